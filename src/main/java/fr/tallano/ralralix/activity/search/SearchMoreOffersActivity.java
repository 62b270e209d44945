/*
 * Shows a paged, staggered grid of offers. With no search term it pulls a featured selection;
 * otherwise it searches vouchers for the term and wraps each voucher in a featured object.
 * onCreate builds the grid and the adapter, and onStart resets the offset and loads the first page
 * behind a shimmer placeholder. The adapter's load-more callback then fetches further pages until
 * the list holds 30 items. The search term and merchant ids come from the launching intent and are
 * kept across state restore, and a tap either toggles a favorite or opens the tapped offer.
 */
package fr.tallano.ralralix.activity.search;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.manager.VoucherRepository;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.FeaturedPagingAdapter;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchMoreOffersActivity extends BaseActivity implements ItemActionListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.search_more_offers_results)
    public RecyclerView rvMoreOffers;
    @BindView(R.id.shimmer_view_container)
    protected ShimmerLayout shimmerViewContainer;

    private ArrayList<Integer> merchantIds;
    private String searchTerm;
    private FeaturedPagingAdapter adapter;
    /**
     * Paging offset read by both fetch paths. onStart resets it to 0, each load-more step advances
     * it by 10, and a failed step moves it back by 10.
     */
    private int offset = 0;

    /**
     * Chooses the source from the search term. A null or empty term uses the featured selection at
     * the current offset; any other term searches vouchers with a page size of 10. Each voucher
     * becomes a FeaturedObject built with -1 and 0, so both branches emit the same list type to
     * the adapter.
     */
    private Observable<List<FeaturedObject>> fetchOffers() {
        if (searchTerm == null || searchTerm.equals("")) {
            return FeaturedObjectManager.Companion.getFeaturedObjectsSelection(this.offset);
        } else {
            return VoucherRepository.Companion.searchVouchers(searchTerm, offset, 10)
                    .flatMap(vouchers -> {
                        List<FeaturedObject> objects = new ArrayList<FeaturedObject>();
                        for (Voucher voucher : vouchers) {
                            objects.add(new FeaturedObject(voucher, -1, 0));
                        }
                        return Observable.<List<FeaturedObject>>just(objects);
                    });
        }
    }

    /**
     * Installs the toolbar as the action bar and tints a mutated copy of the back arrow white, so
     * other users of that drawable keep their own color.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.search_section_footer_offers));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_offers);
        ButterKnife.bind(this);
        setupToolbar();
        searchTerm = getIntent().getStringExtra("search_term_field");
        // Unchecked cast of the intent extra; if the extra is absent, merchantIds stays null.
        merchantIds = (ArrayList<Integer>) getIntent().getSerializableExtra("search_merchants_field");
        // Three columns on a landscape tablet; otherwise 2 or 1, depending on
        // isTablet().
        int spanCount = isTabletLandscape() ? 3 : isTablet() ? 2 : 1;
        StaggeredGridLayoutManager staggeredGridLayoutManager = new IGStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvMoreOffers.setLayoutManager(staggeredGridLayoutManager);
        // The lambda passed here is the adapter's load-more callback. It appends the next page on
        // the main thread, and resetLoading runs on both success and failure so the adapter can
        // ask again later.
        adapter = new FeaturedPagingAdapter(
                new ArrayList<>(),
                this,
                rvMoreOffers,
                this,
                () -> {
                    // Paging stops once the adapter holds 30 or more items. With 20 items shown,
                    // offset has already reached 10, so this step moves it to 20 and requests one
                    // more page of up to 10.
                    if (adapter.getItemCount() < 30) {
                        offset += 10;
                        fetchOffers()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(objects -> {
                                            adapter.appendItems(objects);
                                            adapter.resetLoading();
                                        },
                                        throwable -> {
                                            // Undoes the advance, so the next trigger asks for the
                                            // same page again instead of skipping it.
                                            offset -= 10;
                                            adapter.resetLoading();
                                            ErrorHandler.handleError(this, throwable);
                                        });
                    }
                },
                Glide.with(this),
                R.layout.view_featured_object_selected_for_you_item, 10, 1);
        rvMoreOffers.setHasFixedSize(true);
        rvMoreOffers.setItemAnimator(new DefaultItemAnimator());
        rvMoreOffers.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        rvMoreOffers.setAdapter(adapter);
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the values written in onSaveInstanceState. The merchant ids are stored under a
        // different key from the intent extra read in onCreate.
        if (savedInstanceState != null) {
            searchTerm = savedInstanceState.getString("search_term_field");
            merchantIds = (ArrayList<Integer>) savedInstanceState.getSerializable("search_offers_field");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_term_field", searchTerm);
        outState.putSerializable("search_offers_field", merchantIds);
    }

    @Override
    protected String getScreenName() {
        return "search - offer results";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When isFinishing() returns true, this start neither shows nor fetches
        // anything.
        if (isFinishing()) {
            return;
        }
        shimmerViewContainer.setShimmerAngle(AppInfo.mode);
        shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
        shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
        shimmerViewContainer.startShimmerAnimation();
        // Every start reloads from offset 0, and showOffers replaces the adapter's items rather
        // than appending. Coming back to the screen therefore refreshes the first page and drops
        // any pages loaded earlier.
        offset = 0;
        fetchOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(featuredObjects -> {
                            showOffers(featuredObjects);
                        },
                        throwable -> {
                            ErrorHandler.handleError(this, throwable);
                        });
    }

    /**
     * Stops the placeholder animation, swaps in the first page, and only then calls
     * markSessionReady.
     */
    private void showOffers(List<FeaturedObject> items) {
        shimmerViewContainer.stopShimmerAnimation();
        adapter.setItems(items);
        markSessionReady();
    }

    /**
     * A tap on a FavoriteButtonView toggles that favorite. A tap on any other view in the row
     * opens the offer at position, after tracking the search term together with that offer's
     * voucher.
     */
    @Override
    public void onAction(final int position, View view) {
        if (view instanceof FavoriteButtonView) {
            toggleFavoriteVoucher((FavoriteButtonView) view);
        } else {
            FeaturedObject obj = (FeaturedObject) adapter.getItems().get(position);
            AnalyticsTracker.getInstance(this).trackSearchWithVoucher(searchTerm, obj.getVoucher());
            useFeaturedObject(obj);
        }
    }
}
