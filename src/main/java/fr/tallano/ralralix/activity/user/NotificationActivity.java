/*
 * Lists the user's notifications in pages of ten, loading more as the list nears its end. Paging
 * stops at 30 items, after a short page, or when the first result is empty. reload cancels any
 * running load, rebuilds the adapter, the list and the scroll listener, then fetches the first
 * page. The scroll listener reads this class's package fields and calls loadMore. Pull-to-refresh
 * is throttled by a static timestamp, and on destroy the loaded notifications are handed to the
 * app instance.
 */
package fr.tallano.ralralix.activity.user;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.dao.Notification;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.NotificationAdapter;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationActivity extends BaseActivity implements ItemActionListener {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.notifications_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.notification_drawer_no_notification)
    protected TextView mTvNoNotificationsText;

    /**
     * Static, so the refresh throttle outlives a recreated activity. A value of 0 means no swipe
     * refresh has been accepted yet in this process.
     */
    private static long lastRefreshTime;
    /**
     * Package-visible so the scroll listener can count the loaded rows. setupList replaces it with
     * a fresh list on every reload.
     */
    ArrayList<Notification> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    /**
     * Next offset to request. After each page it is set to the number of notifications loaded so
     * far.
     */
    private int offset;
    /**
     * Becomes true after a short page, after reaching 30 items, or when the very first result is
     * empty. While it is true, loadMore does nothing.
     */
    private boolean allLoaded = false;
    /**
     * Prevents overlapping requests. It is set before subscribing and cleared in the success and
     * error callbacks.
     */
    boolean loading;
    private Subscription loadSubscription;
    private RecyclerView.OnScrollListener scrollListener;
    int lastVisiblePosition;
    int totalItemCount;

    /**
     * Any in-flight load is unsubscribed before loading is cleared, so a late page from the old
     * request cannot land in the new list. setupList must run before the fetch, because it resets
     * offset to 0 for the first page.
     */
    private void reload() {
        initViews();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loading = false;
        setupList();
        loadNotifications(offset, 10);
    }

    /**
     * The previous scroll listener is removed before the new one is added, so only one listener
     * ever calls loadMore.
     */
    private void setupList() {
        notifications = new ArrayList<>();
        offset = 0;
        allLoaded = false;
        adapter = new NotificationAdapter(this, this, Glide.with(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new NotificationScrollListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    final void loadMore() {
        if (!allLoaded) {
            loadNotifications(offset, 10);
        }
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.common_notifications));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setupToolbar();
        reload();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.green,
                R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Allow at most one refresh every 60 seconds
                    if (NotificationActivity.lastRefreshTime == 0 ||
                            DateUtils.secondsBetween(new Date().getTime(), NotificationActivity.lastRefreshTime) > 60) {
                        // When the throttle check fails, the else branch only hides the spinner
                        // and does not reload. A swipe soon after an accepted one therefore
                        // changes nothing.
                        NotificationActivity.lastRefreshTime = new Date().getTime();
                        reload();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the notifications loaded during this visit to the app instance, after the base
        // class teardown.
        getAppInstance().syncNotifications(notifications);
    }

    @Override
    protected String getScreenName() {
        return "notifications";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The request is skipped while another load is pending. An empty first result shows the
     * no-notifications text instead of the list. A non-empty page is appended both to the local
     * list and to the adapter.
     */
    private void loadNotifications(int offset, int limit) {
        if (!loading) {
            loading = true;
            loadSubscription = UserManager.Companion.getNotifications(offset, limit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(newNotifications -> {
                        if (notifications.size() == 0 && newNotifications.size() == 0) {
                            allLoaded = true;
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            mTvNoNotificationsText.setVisibility(View.VISIBLE);
                        } else {
                            mTvNoNotificationsText.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            notifications.addAll(newNotifications);
                            // The offset follows the real count; for example, after pages of 10
                            // and 7 it becomes 17.
                            this.offset = notifications.size();
                            adapter.appendNotifications(newNotifications);
                            // Asking for 10 and getting 7 ends paging, and so does reaching 30
                            // after three full pages of 10.
                            if (limit > newNotifications.size() || notifications.size() >= 30) {
                                allLoaded = true;
                            }
                        }
                        loading = false;
                    }, throwable -> {
                        loading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorHandler.handleError(this, throwable);
                    }, () -> {
                        // The spinner is stopped here on completion and in the error callback, not
                        // in the per-page callback.
                        mSwipeRefreshLayout.setRefreshing(false);
                    });
        }
    }

    @Override
    public void onAction(final int position, View view) {
        // Relies on position matching the notifications list, which receives each page in the same
        // callback that appends that page to the adapter.
        handleNotification(notifications.get(position));
    }
}
