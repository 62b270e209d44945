/*
 * Lists featured offers for a category screen in a staggered grid, with a shimmer placeholder
 * while they load. On first display, onStart picks one of three loaders by category type;
 * otherwise it shows the retained list again. Each loader hands its result to showOffers on the
 * main thread. Only STANDARD categories get a load-more callback, which appends pages by offset
 * until a page is empty or 30 items are held. Taps go to onAction, which acts according to the
 * item's object type.
 */
package fr.tallano.ralralix.fragment.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.model.category.enumeration.CategoryType;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.featured.enumeration.MarketObjectType;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.adapter.FeaturedPagingAdapter;
import fr.tallano.ralralix.adapter.OnLoadMoreListener;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class CategoryDetailTabOffersFragment extends BaseActivityFragment implements ItemActionListener {

    @BindView(R.id.shimmer_view_container)
    ShimmerLayout shimmerViewContainer;


    @BindView(R.id.no_result_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.no_result_text)
    TextView mtextView;

    @BindView(R.id.category_voucher_list)
    protected RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Offers in adapter order; onAction indexes it by position and the page callback appends to
     * it, so it must stay in step with the adapter.
     */
    private List<FeaturedObject> featuredObjects;

    private FeaturedPagingAdapter adapter;
    private Integer categoryId;
    /**
     * Paging state for STANDARD categories: the offset of the next page, and whether more pages
     * may be requested.
     */
    private int offset = 0;
    private boolean hasMore = true;
    private String categoryType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_category_detail_tab_offers, container, false);
        this.unbinder = ButterKnife.bind(this, root);
        // Retaining the instance keeps featuredObjects, offset and hasMore across configuration
        // changes, so onStart can reuse them.
        setRetainInstance(true);
        this.mRecyclerView.setHasFixedSize(true);
        CategoryDetailActivity activity =  ((CategoryDetailActivity)getCoreActivity());
        categoryId = activity.getCategoryId();
        categoryType = activity.getCategoryType();

        this.mRecyclerView.setLayoutManager(createLayoutManager());

        List<FeaturedObject> featuredObjects =  this.featuredObjects;
        BaseActivity activity1 = getCoreActivity();
        RecyclerView recyclerView = mRecyclerView;
        // Stays null for non-standard types, so those categories show a single load with no
        // further paging.
        OnLoadMoreListener onLoadMoreListener = null;
        if(categoryType.equals(CategoryType.STANDARD.getType()))
        {
            onLoadMoreListener = () -> {
                // Offset moves by 10 before hasMore is checked. For example, the first page loads
                // at 0 and later pages at 10 and 20; once 30 items are held, hasMore turns false
                // and further calls return without a query.
                offset += 10;
                if (!hasMore) {
                    return;
                }
                // Load the next page of offers
                FeaturedObjectManager.Companion.getRandomFeaturedObjects(categoryId, offset)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .retryWhen(new RetryWithDelay(3, 500))
                        .subscribe(featuredObjects1 -> {
                            // show the data
                            this.featuredObjects.addAll(featuredObjects1);
                            // The page is added both to featuredObjects and to the adapter so that
                            // positions in onAction keep matching; the adapter's loading state is
                            // then reset.
                            adapter.appendItems(featuredObjects1);
                            adapter.resetLoading();
                            // An empty page or a total of 30 or more ends paging; for example, 10
                            // + 10 + 10 reaches 30 after two extra pages.
                            if (featuredObjects1.size() == 0 || this.featuredObjects.size() >= 30) {
                                hasMore = false;
                            }
                        }, error -> ErrorHandler.handleError(getCoreActivity(), error), () -> {
                            Logs.debug("Ready to display Tab CategoryDetail vouchers");
                        });
            };
        }
        // The adapter receives featuredObjects as it stands at this point, the recycler it pages,
        // this fragment for item actions, and the load-more callback built above.
        adapter = new FeaturedPagingAdapter(featuredObjects, activity1, recyclerView, this, onLoadMoreListener, Glide.with(this), R.layout.view_featured_object_offers_item,R.layout.view_featured_object_item, 10, 1);
        this.mRecyclerView.setAdapter(adapter);

        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        // Guarantees a non-null list once the view is built; showOffers later replaces it with the
        // loaded result.
        if (this.featuredObjects == null) {
            this.featuredObjects = new ArrayList<>();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        // On first display this starts the shimmer and runs the loader for the category type; a
        // type other than these three leaves the shimmer running without a query. After delivery,
        // the retained list goes back into the new adapter.
        if (!isResultDelivered()) {
            shimmerViewContainer.setShimmerAngle(AppInfo.mode);
            shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
            shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
            shimmerViewContainer.startShimmerAnimation();


            if(categoryType.equals(CategoryType.STANDARD.getType())){
               loadStandardOffers();
            }
            else if(categoryType.equals(CategoryType.LIGHT_OPERATION.getType())){
               loadLightOperationOffers();
            }
            else if(categoryType.equals(CategoryType.SPECIAL_OPERATION.getType()))
            {
                loadSpecialOperationOffers();
            }

        } else {
            this.adapter.setItems(this.featuredObjects);
        }
        // This tab contributes no options menu items.
        setHasOptionsMenu(false);
    }

    private void showOffers(final List<FeaturedObject> offers) {
        // Marks delivery so that later onStart calls reuse the list instead of querying again.
        markResultDelivered();
        shimmerViewContainer.stopShimmerAnimation();
        // With no offers, the activity's ViewPager moves one tab forward and the no-result layout
        // replaces the shimmer; for example, an empty offers tab at index 0 sends the user to
        // index 1.
        if(offers.size() == 0)
        {
            ViewPager viewPager = ((CategoryDetailActivity)getActivity()).getViewPager();
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            mRelativeLayout.setVisibility(View.VISIBLE);
            shimmerViewContainer.setVisibility(View.GONE);
        }
        this.featuredObjects = offers;
        this.adapter.setItems(this.featuredObjects);
        // Sets the initial paging state: an empty first result, or 30 or more items, stops further
        // page requests.
        if(offers.size() == 0 || this.featuredObjects.size() >= 30){
            hasMore = false;
        }
    }

    // ------------------------------ Actions ------------------------------

    @Override
    public void onAction(int position, View view) {
        // position indexes featuredObjects. Voucher items either toggle a favorite or use the
        // offer, merchant items either toggle a favorite or go through requireLoginForMerchant,
        // and any other object type is ignored.
        FeaturedObject item = featuredObjects.get(position);
        if (item.getObjectType().equals(MarketObjectType.Voucher.getType())) {

            if (view instanceof FavoriteButtonView) {
                getCoreActivity().toggleFavoriteVoucher((FavoriteButtonView) view);
            } else {
                getCoreActivity().useFeaturedObject(item);
            }

        } else if (item.getObjectType().equals(MarketObjectType.Merchant.getType())) {
            if (view instanceof FavoriteButtonView) {
                getCoreActivity().toggleFavoriteMerchant((FavoriteButtonView) view, false);
            } else {
                getCoreActivity().requireLoginForMerchant(item.getMerchant());
            }
        }
    }


    private IGStaggeredGridLayoutManager createLayoutManager() {
        BaseActivity activity = getCoreActivity();
        IGStaggeredGridLayoutManager layoutManager;
        // Tablets get two columns with a gap strategy set, and other devices get one column;
        // unlike the merchant tab, there is no three-column case.
        if (activity.isTablet()) {
            layoutManager = new IGStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(2);
        }else {
            layoutManager = new IGStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }
        return layoutManager;
    }


    private void loadStandardOffers(){
        // Requests the page at the current offset, which is 0 on a fresh instance. It uses the
        // same io-to-main-thread chain, retry and ErrorHandler routing as the paging callback.
        FeaturedObjectManager.Companion.getRandomFeaturedObjects(categoryId, offset)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(this::showOffers, error -> ErrorHandler.handleError(getCoreActivity(), error), () ->
                {
                    Logs.debug("Ready to display Tab CategoryDetail vouchers");
                });
    }

    private void loadLightOperationOffers(){
        // Light operations use a single feed that does not depend on categoryId.
        FeaturedObjectManager.Companion.getOpLightSalesFeatured()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(this::showOffers, error -> ErrorHandler.handleError(getCoreActivity(), error), () ->
                {
                    Logs.debug("Ready to display Tab opelight vouchers");
                });
    }

    private void loadSpecialOperationOffers(){
        // Special operations load the sales feed for this category id.
        FeaturedObjectManager.Companion.getSalesCategoryFeatured(categoryId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(this::showOffers, error -> ErrorHandler.handleError(getCoreActivity(), error), () ->
                {
                    Logs.debug("Ready to display Tab specialop vouchers");
                });
    }

}
