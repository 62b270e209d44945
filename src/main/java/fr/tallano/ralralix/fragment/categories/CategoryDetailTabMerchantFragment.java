/*
 * Shows the merchants of a category screen as a staggered grid, with a shimmer placeholder while
 * they load. onCreateView reads the category id and type from the hosting CategoryDetailActivity
 * and connects the adapter to the merchants list. onStart either starts a query or, once a result
 * was delivered, shows the retained list again. The query runs on an io thread and showMerchants
 * applies the result on the main thread, switching between the grid and a no-result layout.
 * setFilters lets the activity change the category and sort and reload, and taps come back through
 * onAction.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.FieldNamesKt;
import com.ralralix.framework.model.category.enumeration.CategoryType;
import com.ralralix.framework.model.merchant.dao.Merchant;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.adapter.MerchantListAdapter;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;

import io.realm.Sort;
import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class CategoryDetailTabMerchantFragment extends BaseActivityFragment implements ItemActionListener {

    @BindView(R.id.no_result_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.no_result_text)
    TextView mtextView;

    @BindView(R.id.shimmer_view_container)
    protected ShimmerLayout shimmerViewContainer;


    @BindView(R.id.category_merchant_list)
    protected RecyclerView mRecyclerView;

    /**
     * Current list shown by the adapter; showMerchants replaces it and onAction indexes it by
     * adapter position, so both must refer to the same data.
     */
    private List<Merchant> merchants;

    private Unbinder unbinder;
    private Integer categoryId;
    /**
     * Null until set from the arguments or setFilters; loadMerchants then falls back to
     * popularity, ascending.
     */
    private String sortField;
    private Sort sortOrder;
    private MerchantListAdapter adapter;

    private CategoryDetailActivity activity;
    private String categoryType;

    public CategoryDetailTabMerchantFragment() {
    }

    /**
     * position is an index into merchants; the click is tracked before the activity opens the
     * merchant by its URL name.
     */
    private void openMerchant(int position) {
        Merchant merchant = this.merchants.get(position);
        AnalyticsTracker.getInstance(getActivity()).trackMerchantClick(merchant);
        ((BaseActivity)getActivity()).openMerchant(merchant.getUrlName());
    }

    private void loadMerchants(){

        // Configures and starts the placeholder shimmer, which showMerchants stops when a list
        // arrives. The views must be bound, so this runs only between onCreateView and
        // onDestroyView.
        shimmerViewContainer.setShimmerAngle(AppInfo.mode);
        shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
        shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
        shimmerViewContainer.startShimmerAnimation();

        if (sortField == null) {
            sortField = FieldNamesKt.getFIELD_NAME_POPULARITY();
        }
        if (sortOrder == null) {
            sortOrder = Sort.ASCENDING;
        }
        // STANDARD queries by category id, while LIGHT_OPERATION sorts all merchants and ignores
        // categoryId; any other type starts no query and leaves the shimmer running. In both
        // branches the query runs on an io thread, results arrive on the main thread for
        // showMerchants, and errors that remain after retryWhen go to ErrorHandler.
        if (categoryType.equals(CategoryType.STANDARD.getType()))
        {
            // Get the displayed merchants
            MerchantManager.Companion.getMerchantsByField(this.categoryId, sortField, sortOrder)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .retryWhen(new RetryWithDelay(3, 500))
                    .subscribe(this::showMerchants, error -> ErrorHandler.handleError(getCoreActivity(), error), () -> {
                        Logs.debug("Ready to display Tab CategoryDetail Merchants");
                    });
        }
        else if (categoryType.equals(CategoryType.LIGHT_OPERATION.getType()))
        {
            // Get the displayed merchants
            MerchantManager.Companion.getSortedMerchants(sortField, sortOrder)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .retryWhen(new RetryWithDelay(3, 500))
                    .subscribe(this::showMerchants, error -> ErrorHandler.handleError(getCoreActivity(), error), () -> {
                        Logs.debug("Ready to display Tab CategoryDetail Merchants");
                    });
        }
    }

    /**
     * Column count follows device size, checked largest first: 3 on a large tablet, 2 on a tablet,
     * otherwise 1.
     */
    private IGStaggeredGridLayoutManager createLayoutManager() {
        if(activity.isLargeTablet()){
            return new IGStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        }
        if(activity.isTablet()){
            return new IGStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        return new IGStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    }

    // ------------------------------ Fragment Lifecycle ------------------------------

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Logs.debug("create fragment");

        // Without arguments both sort fields stay null and loadMerchants uses its defaults.
        final Bundle args = getArguments();
        if (args != null) {

            sortField = args.getString("sortField");
            // getBoolean yields false when the key is absent, so arguments holding only a
            // sortField sort descending. When there are no arguments at all, the defaults sort
            // ascending.
            boolean direction = args.getBoolean("sortDirection");
            sortOrder = direction ? Sort.ASCENDING : Sort.DESCENDING;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_category_detail_tab_merchants, container, false);
        this.activity = (CategoryDetailActivity) getCoreActivity();
        this.unbinder = ButterKnife.bind(this, root);
        // Retaining the instance keeps merchants and the delivered flag across configuration
        // changes, which lets onStart reuse the list instead of querying again.
        setRetainInstance(true);
        this.categoryId = this.activity.getCategoryId();
        this.categoryType = this.activity.getCategoryType();
        // Keeps a retained list; otherwise the adapter starts with an empty list until
        // showMerchants fills it.
        if(this.merchants == null) {
            this.merchants = new ArrayList<>();
        }

        // Create and use the recyclerView as a GridView
        this.adapter = new MerchantListAdapter(this.merchants, this.activity, this, Glide.with(getActivity()));
        this.mRecyclerView.setLayoutManager(createLayoutManager());
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        this.mRecyclerView.setHasFixedSize(true);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinding a second time throws IllegalStateException.
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Queries only until a result has been delivered; after that, the retained list is pushed
        // back into the fresh adapter built by onCreateView.
        if (!isResultDelivered()) {
            loadMerchants();
        } else {
            this.adapter.replaceMerchants(this.merchants);
        }
        setHasOptionsMenu(true);
    }

    private void showMerchants(final List<Merchant> merchants) {
        // Marks delivery first so that a later onStart reuses this list. Scrolling to 0 shows the
        // top after a re-sort. An empty list swaps the grid for the no-result layout, so a
        // category with 0 merchants shows only that layout.
        markResultDelivered();
        shimmerViewContainer.stopShimmerAnimation();
        this.merchants = merchants;
        this.adapter.replaceMerchants(this.merchants);
        this.mRecyclerView.scrollToPosition(0);
        if(merchants.size() == 0)
        {
            mRelativeLayout.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);

        }
        else
        {
            this.mRecyclerView.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Overwrites all three filters and reloads at once, even if they are unchanged; a null sort
     * falls back to popularity ascending. Call this only while the view is bound.
     */
    public void setFilters(final Integer categoryId, final String sortField, final Sort sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.categoryId = categoryId;
        loadMerchants();
    }

    // ------------------------------ Actions ------------------------------

    @Override
    public void onAction(int position, View view) {
        // A tap on a FavoriteButtonView toggles the favorite; a tap on any other view opens the
        // merchant at that position.
        if (view instanceof FavoriteButtonView) {
            activity.toggleFavoriteMerchant((FavoriteButtonView) view, false);
        } else {
            openMerchant(position);
        }
    }

}
