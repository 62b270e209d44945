/*
 * Assigns NotificationActivity's toolbar, swipe container, notification list and empty-state text
 * fields from views looked up by id under a source view, and sets those fields back to null on
 * unbind.
 */
package fr.tallano.ralralix.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class NotificationActivity_ViewBinding implements Unbinder {

    private NotificationActivity target;

    /**
     * Each lookup requires a view with that id and type, and the quoted field name identifies
     * which binding failed.
     */
    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoNotificationsText = Utils.findRequiredViewAsType(source, R.id.notification_drawer_no_notification, "field 'mTvNoNotificationsText'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared before the
        // fields are. After unbind, all four fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoNotificationsText = null;
    }
}
