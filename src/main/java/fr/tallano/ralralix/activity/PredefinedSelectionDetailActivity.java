/*
 * Shows either the merchants of a predefined selection or the featured objects of the current
 * special operation, depending on the boolean intent extra "mSelection". onCreate reads the intent
 * extras and builds the list with the adapter for that mode. onStart starts the shimmer, then
 * loads the data for the mode: the special op leads to a featured-object fetch, and the selection
 * fetch leads to a merchant fetch. Each successful fetch fills the adapter, stops the shimmer and
 * calls markSessionReady. The sort field and direction are shared by the sort dialog's clicks, the
 * merchant query and the saved instance state, and item taps come back through onAction.
 */
package fr.tallano.ralralix.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.ConfigurationManager;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.FieldNamesKt;
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.FeaturedPagingAdapter;
import fr.tallano.ralralix.adapter.MerchantListAdapter;
import fr.tallano.ralralix.fragment.merchant.MerchantSortDialogFragment;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import io.realm.Sort;
import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PredefinedSelectionDetailActivity extends BaseActivity implements View.OnClickListener, ItemActionListener {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.shimmer_view_container)
    ShimmerLayout shimmerViewContainer;

    @BindView(R.id.predefined_selection_merchant_list)
    protected RecyclerView mRecyclerView;

    private MerchantListAdapter merchantAdapter;
    private FeaturedPagingAdapter featuredAdapter;

    /**
     * Read from the "selectionId" intent extra, which defaults to -1. It is the key for both the
     * selection fetch and the merchant query.
     */
    private int selectionId = -1;
    private ConfigurationPredefinedSelection selection;
    private ConfigurationSpecialOp specialOp;
    private List<Merchant> merchants;
    private List<FeaturedObject> featuredObjects;
    /**
     * When true, the screen lists featured objects through FeaturedPagingAdapter and hides the
     * sort menu item. When false, it lists merchants through MerchantListAdapter.
     */
    private boolean isSelectionMode;

    /**
     * Defaults to popularity, descending, whenever either value is null. The sort dialog changes
     * them, and they are written to and read from the saved instance state.
     */
    private String sortField;
    private Sort sortDirection;

    /**
     * Kept so that onClick can dismiss the dialog after a sort option is picked.
     */
    private MerchantSortDialogFragment sortDialog;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same resource; -1 is the ARGB int 0xFFFFFFFF.
        upArrow.mutate().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setupRecyclerView() {
        // The toolbar is set up here as well, so onCreate needs only this one call.
        setupToolbar();

        if (merchants == null) {
            merchants = new ArrayList<>();
        }

        // In onCreate, specialOp is still null because loadSpecialOp runs later in onStart. The
        // featured list therefore always starts empty until loadFeaturedObjects replaces it.
        if (specialOp == null) {
            featuredObjects = new ArrayList<>();
        }

        // Only the adapter for the current mode is created. Each loader uses only its own adapter:
        // loadMerchants uses merchantAdapter, and loadFeaturedObjects uses featuredAdapter.
        if (isSelectionMode) {
            featuredAdapter = new FeaturedPagingAdapter(
                    featuredObjects,
                    this,
                    mRecyclerView,
                    this,
                    null,
                    Glide.with(this),
                    R.layout.view_featured_object_offers_item,
                    R.layout.view_featured_object_item,
                    10,
                    1
            );

            mRecyclerView.setAdapter(featuredAdapter);
        } else {
            merchantAdapter = new MerchantListAdapter(merchants, this, this, Glide.with(this));

            mRecyclerView.setAdapter(merchantAdapter);
        }

        final IGStaggeredGridLayoutManager mLayoutManager = createLayoutManager();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item change animations use AppInfo.timeoutShort as their duration.
        mRecyclerView.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not re-measure it.
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Column count depends on layout: 3 on tablet landscape, 2 when isTablet() is
     * true, otherwise 1.
     */
    private IGStaggeredGridLayoutManager createLayoutManager() {
        if (isTabletLandscape()) {
            final IGStaggeredGridLayoutManager mLayoutManager
                    = new IGStaggeredGridLayoutManager(3, 1);
            mLayoutManager.setGapStrategy(2);

            return mLayoutManager;
        } else if (isTablet()) {
            final IGStaggeredGridLayoutManager mLayoutManager
                    = new IGStaggeredGridLayoutManager(2, 1);
            mLayoutManager.setGapStrategy(2);

            return mLayoutManager;
        } else {
            // The single-column case sets no gap strategy.
            return new IGStaggeredGridLayoutManager(1, 1);
        }
    }

    /**
     * Fetches the selection off the main thread and handles the result on the main thread, bound
     * to the activity lifecycle. On success, the selection is stored first, because initViews
     * (title) and getScreenName read it. The menu is then rebuilt, and the merchant query runs
     * last. Errors go to ErrorHandler.
     */
    private void loadSelection() {
        final PredefinedSelectionDetailActivity activity = this;

        ConfigurationManager.Companion.getPredefinedSelectionById(selectionId)
           .subscribeOn(rx.schedulers.Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(activity.bindToLifecycle())
           .subscribe(predefinedSelection -> {
               activity.selection = predefinedSelection;

               activity.initViews();
               activity.invalidateOptionsMenu();
               activity.loadMerchants();
           }, throwable -> {
               ErrorHandler.handleError(activity, throwable);
            });
    }

    /**
     * The special op comes synchronously from the AppState singleton, so the title and menu are
     * updated right away, before the featured objects are fetched.
     */
    private void loadSpecialOp() {
        specialOp = AppState.Companion.getInstance().getSpecialOp();

        initViews();
        invalidateOptionsMenu();
        loadFeaturedObjects();
    }

    private void loadMerchants(){
        // The defaults are repeated here because onRestoreInstanceState can put back a null
        // sortField, for example when none was saved. getString then returns null.
        if ((sortField == null) || (sortDirection == null)) {
            sortField = FieldNamesKt.getFIELD_NAME_POPULARITY();
            sortDirection = Sort.DESCENDING;
        }

        final PredefinedSelectionDetailActivity activity = this;

        MerchantManager.Companion.getMerchantsByFieldSort(selectionId, sortField, sortDirection)
           .subscribeOn(rx.schedulers.Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle())
           .subscribe(merchantList -> {
               activity.merchants = merchantList;
               // The field and the adapter get the same list, so openMerchant's position lookup
               // matches what is displayed.
               activity.merchantAdapter.replaceMerchants(merchantList);

               activity.shimmerViewContainer.stopShimmerAnimation();

               // Called after each successful load in either mode.
               activity.markSessionReady();
           }, throwable -> {
               ErrorHandler.handleError(activity, throwable);
            });
    }

    private void loadFeaturedObjects() {
        final PredefinedSelectionDetailActivity activity = this;

        // Failures go through RetryWithDelay(3, 500) first; only an error that gets past it
        // reaches ErrorHandler. Results are delivered on the main thread.
        FeaturedObjectManager.Companion.getSpecialOpSalesFeatured()
           .observeOn(AndroidSchedulers.mainThread())
           .subscribeOn(rx.schedulers.Schedulers.io())
           .compose(activity.bindToLifecycle())
           .retryWhen(new RetryWithDelay(3, 500))
           .subscribe(featuredList -> {
               activity.featuredObjects = featuredList;
               // featuredObjects and the adapter hold the same list, so openFeaturedObject can
               // index it by adapter position.
               activity.featuredAdapter.setItems(activity.featuredObjects);

               activity.shimmerViewContainer.stopShimmerAnimation();

               activity.markSessionReady();
           }, throwable -> {
               ErrorHandler.handleError(activity, throwable);
           });
    }

    /**
     * The dialog starts with the current sort selected. Because this activity is its click
     * listener, radio clicks arrive in onClick.
     */
    private void showSortDialog() {
        final FragmentManager fm = getSupportFragmentManager();

        sortDialog = new MerchantSortDialogFragment();
        sortDialog.setSort(sortField, sortDirection);
        sortDialog.setClickListener(this);
        sortDialog.show(fm, "fragment_dialog_locale");
    }

    @Override
    protected void initViews() {
        // The selection's name is used first, then the special op's navbar button text. If both
        // are null, the title is left unchanged.
        if (selection != null) {
            setTitle(selection.getName());
        } else if (specialOp != null) {
            setTitle(specialOp.getNavbarBtn());
        }
    }

    @Override
    public void onClick(View view) {
        // The alphabet option sorts by name, ascending; "top" sorts by popularity, descending;
        // cashback sorts by the cashback sort field, descending. Any other id keeps the current
        // sort but still reloads and dismisses the dialog.
        switch (view.getId()) {
            case R.id.dialog_sort_merchant_radio_alphabet:
                sortField = FieldNamesKt.getFIELD_NAME_NAME();
                sortDirection = Sort.ASCENDING;

                break;
            case R.id.dialog_sort_merchant_radio_top:
                sortField = FieldNamesKt.getFIELD_NAME_POPULARITY();
                sortDirection = Sort.DESCENDING;

                break;
            case R.id.dialog_sort_merchant_radio_cashback:
                sortField = FieldNamesKt.getFIELD_NAME_CASHBACK_RATE_FOR_SORT();
                sortDirection = Sort.DESCENDING;

                break;
        }

        // In featured mode, loadFeaturedObjects is called, but its query does not use sortField or
        // sortDirection.
        if (isSelectionMode) {
            loadFeaturedObjects();
        } else {
            loadMerchants();
        }

        sortDialog.dismiss();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_predefined_selection);

        ButterKnife.bind(this);

        // A missing extra gives -1 for the id and false for the mode, and false means merchant
        // mode.
        selectionId = getIntent().getIntExtra("selectionId", -1);
        isSelectionMode = getIntent().getBooleanExtra("mSelection", false);

        // Both fields are always null in a new instance, so this always sets the defaults. Android
        // calls onRestoreInstanceState after onStart, so saved sort values replace these only
        // after onStart has begun loading.
        if ((sortField == null) || (sortDirection == null)) {
            sortField = FieldNamesKt.getFIELD_NAME_POPULARITY();
            sortDirection = Sort.DESCENDING;
        }

        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_predefined_selection, menu);

        // Sorting applies only to merchants, so the item is hidden in featured mode.
        if (isSelectionMode) {
            menu.findItem(R.id.menu_sort_merchant).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_sort_merchant:
                showSortDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns null until the selection has loaded. After that, it returns the template with its
     * predefined-name placeholder filled with the selection's name by
     * StringUtils.replacePlaceholders.
     */
    @Override
    protected String getScreenName() {
        HashMap<String, String> replacements = new HashMap<>();
        String networkListener = null;

        if (selection != null) {
            replacements.put("predefined-name", selection.getName());
            networkListener = StringUtils.replacePlaceholders("categories - predefined selection %%predefined-name%%", replacements);
        }

        return networkListener;
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            selectionId = savedInstanceState.getInt("selectionId");

            sortField = savedInstanceState.getString("sortField");
            // Reverses onSaveInstanceState, where Sort.getValue() is true for ASCENDING. So a
            // saved ASCENDING comes back as ASCENDING, and a missing key reads as false, which
            // gives DESCENDING.
            sortDirection = savedInstanceState.getBoolean("sortDirection") ? Sort.ASCENDING : Sort.DESCENDING;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        savedInstanceState.putInt("selectionId", selectionId);

        savedInstanceState.putString("sortField", sortField);
        // onCreate sets sortDirection, and onClick and onRestoreInstanceState only assign
        // constants, so it is non-null by the time state is saved.
        savedInstanceState.putBoolean("sortDirection", sortDirection.getValue());

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When isFinishing() is true, the shimmer is not started and nothing is
        // loaded.
        if (isFinishing()) {
            return;
        }

        // The angle, duration and colour all come from AppInfo constants.
        shimmerViewContainer.setShimmerAngle(AppInfo.mode);
        shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
        shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
        shimmerViewContainer.startShimmerAnimation();

        // Featured mode reads the special op; merchant mode fetches the selection. The shimmer
        // keeps running until the matching fetch succeeds.
        if (isSelectionMode) {
            loadSpecialOp();
        } else {
            loadSelection();
        }
    }

    /**
     * position is an adapter position. It is valid because the list handed to the adapter is the
     * same one kept in featuredObjects.
     */
    private void openFeaturedObject(int position) {
        FeaturedObject featuredObject = featuredObjects.get(position);

        useFeaturedObject(featuredObject);
    }

    private void openMerchant(int position) {
        Merchant merchant = merchants.get(position);

        openMerchant(merchant.getUrlName());
    }

    /**
     * A tap on a FavoriteButtonView toggles the favorite: the merchant in merchant mode, the
     * voucher in featured mode. Any other view opens the item at that position.
     */
    @Override
    public void onAction(int position, View view) {
        if (!isSelectionMode) {
            if (view instanceof FavoriteButtonView) {
                toggleFavoriteMerchant((FavoriteButtonView) view, false);
            } else {
                openMerchant(position);
            }
        } else {
            if (view instanceof FavoriteButtonView) toggleFavoriteVoucher((FavoriteButtonView) view);
            else openFeaturedObject(position);
        }
    }
}
