/*
 * Shows the signed-in user's favourite merchants in a grid, with a shimmer placeholder while
 * loading and pull-to-refresh. loadFavorites zips the favourite merchants with twelve suggested
 * merchants, loadMerchants stores the favourites in merchants and up to four suggestions in
 * selectedMerchants, and onDataLoaded hands both lists to the adapter and shows the empty message
 * when nothing is listed. A separate watch on the user stream starts loadFavorites again when the
 * user's favourite ids no longer match the merchants on screen. Starting a drag opens an action
 * mode through the activity and selects items; ending a drag either toggles the selection or,
 * outside action mode, opens the merchant. The adapter, both lists and dataLoaded outlive the
 * view, so a recreated view reuses them instead of loading again.
 */
package fr.tallano.ralralix.fragment.favorites;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.view.ActionMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.trello.rxlifecycle.android.FragmentEvent;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.FavoriteMerchantAdapter;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantFavoriteView;
import fr.tallano.ralralix.entity.enumeration.DeviceType;
import fr.tallano.ralralix.fragment.base.BaseFragment;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.NetworkUtil;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.itemtouch.DragStateListener;
import fr.tallano.ralralix.ui.itemtouch.MoveSwipeCallback;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import rx.Observable;

public class FavoritesTabMerchantFragment extends BaseFragment implements DragStateListener, ItemActionListener {

    @BindView(R.id.favorites_tab_merchant_no_data_layout)
    protected LinearLayout llNoData;

    @BindView(R.id.favorites_tab_merchant_no_data_message)
    protected TextView tvNoData;

    @BindView(R.id.favorites_tab_merchant_no_data_message_second_line)
    protected TextView tvNoDataSecondLine;

    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.shimmer_view_container)
    protected ShimmerLayout shimmerViewContainer;

    @BindView(R.id.favorite_merchants)
    protected RecyclerView favoritesRecyclerView;

    /**
     * Built once, on the first onViewCreated; later views reuse it and only swap its context.
     */
    FavoriteMerchantAdapter adapter;
    /**
     * Favourite merchants on screen; replaced, not mutated, by loadMerchants.
     */
    private List<Merchant> merchants = new ArrayList<>();
    /**
     * Filled by loadMerchants with up to four suggested merchants that are not favourites, and
     * only while there are fewer than twelve favourites; passed to the adapter next to merchants.
     */
    private List<Merchant> selectedMerchants = new ArrayList<>();
    private MoveSwipeCallback merchantSelectionAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set by onDataLoaded; once true, a recreated view re-feeds the stored lists and skips the
     * network load.
     */
    private boolean dataLoaded = false;
    /**
     * One instance, so the action mode can be reopened with the same callback after the view is
     * recreated.
     */
    private ActionMode.Callback callback = new MerchantActionModeCallback(this);
    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager so the column count follows the new device type, for example
        // four columns for TABLET_LANDSCAPE instead of three for TABLET.
        favoritesRecyclerView.setLayoutManager(createLayoutManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_favorites_tab_merchant, container, false);

        // The @BindView fields stay null until this call, so it must come before the swipe layout
        // is configured.
        this.unbinder = ButterKnife.bind(this, view);

        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.blue);
        // The refresh redraws the adapter from the stored lists once the user has been refreshed;
        // see refreshFavorites.
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> FavoritesTabMerchantFragment.this.refreshFavorites());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        if (this.favoritesRecyclerView != null) {
            this.favoritesRecyclerView.removeAllViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new view needs a new layout manager even when the adapter is reused.
        this.favoritesRecyclerView.setLayoutManager(createLayoutManager());
        // Adapter survives from an earlier view: if an action mode is still open it is recreated
        // with the same callback and its title rebuilt from the current selection count.
        if (this.adapter != null) {
            // Adjust context
            this.adapter.setContext(getContext());

            if (getSingleActivity().getActionMode() != null) {
                getSingleActivity().createActionMode(this.callback);
                getSingleActivity().getActionMode().setTitle(selectedNumberText());
            }
        } else {
            // First creation: MoveSwipeCallback drives the adapter from the ItemTouchHelper, and
            // attachItemTouch hooks the helper to this RecyclerView right away.
            this.merchants = new ArrayList<>();
            this.adapter = new FavoriteMerchantAdapter(getContext(), this, this, Glide.with(getContext()));
            this.merchantSelectionAdapter = new MoveSwipeCallback(this.adapter);
            this.itemTouchHelper = new ItemTouchHelper(this.merchantSelectionAdapter);
            this.attachItemTouch();
        }
        this.favoritesRecyclerView.setAdapter(this.adapter);
        this.favoritesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.favoritesRecyclerView.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        this.favoritesRecyclerView.getItemAnimator().setRemoveDuration(AppInfo.timeoutShort);

        // On a reused adapter the touch helper is only re-attached here, so a view recreated
        // without network gets no drag; on first creation it was already attached above.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // Attach drag behaviour
            this.itemTouchHelper.attachToRecyclerView(this.favoritesRecyclerView);
        }

        // First load: start the shimmer and fetch, and also watch the user so later changes to the
        // favourites trigger a reload.
        if (!this.dataLoaded) {
            this.shimmerViewContainer.setShimmerAngle(AppInfo.mode);
            this.shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
            this.shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
            this.shimmerViewContainer.startShimmerAnimation();

            this.loadFavorites();

            // Emits true when the favourite count differs or a shown merchant id is missing from
            // the user's favourites; for example favourites [3, 5] against merchants 3 and 7 have
            // equal sizes, but containsAll([3, 7]) fails, so the list reloads. A null user never
            // reloads. While merchants is still empty, any user with favourites counts as changed.
            AppState.Companion.getObservableUser().flatMap(user -> {
                if (user == null) {
                    return Observable.just(false);
                } else {
                    if (user.getFavorites().size() != this.merchants.size()) {
                        return Observable.just(true);
                    } else {
                        List<Integer> ids = new ArrayList<>();
                        for (Merchant merchant : this.merchants) {
                            ids.add(merchant.getId());
                        }

                        if (!user.getFavorites().containsAll(ids)) {
                            return Observable.just(true);
                        }
                    }
                }
                return Observable.just(false);
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe((changed) -> {
                        if (changed) {
                            // Needs reload
                            loadFavorites();
                        }
                    });
        } else {
            // Already loaded: only redraw from the stored lists, no network call.
            this.adapter.setMerchants(this.merchants, this.selectedMerchants);
        }
    }

    /**
     * Zip combiner for loadFavorites. With ten favourites and twelve suggestions whose first three
     * are favourites, the next four non-favourites are kept and the loop stops. Membership uses
     * List.contains, that is Merchant.equals.
     */
    private Observable<Boolean> loadMerchants(List<Merchant> favoritesMerchants, List<Merchant> suggestions) {
        // Reset on every call, so with twelve or more favourites no suggestions are kept.
        this.selectedMerchants = new ArrayList<>();

        if (favoritesMerchants.size() < 12) {
            for (Merchant merchant : suggestions) {
                if (!favoritesMerchants.contains(merchant)) {
                    this.selectedMerchants.add(merchant);
                }
                if (this.selectedMerchants.size() == 4) {
                    break;
                }
            }
        }
        this.merchants = favoritesMerchants;
        // The value is always true; it only tells the subscriber that the lists are ready.
        return Observable.just(true);
    }

    /**
     * Ids of the favourite merchants on screen, less the given ones; the order is kept.
     */
    List<Integer> favoriteIdsWithout(List<Integer> removedIds) {
        List<Integer> ids = new ArrayList<>();
        for (Merchant merchant : this.merchants) {
            // For example merchants with ids [4, 9, 2] and removedIds [9] give [4, 2].
            if (!removedIds.contains(merchant.getId())) {
                ids.add(merchant.getId());
            }
        }
        return ids;
    }

    /**
     * Drops the removed merchants from the favourites, then rebuilds the lists with the new
     * suggestions through loadMerchants.
     */
    Observable<Boolean> finishRemoveMerchant(List<Merchant> removed, List<Merchant> suggestions) {
        // Works on a copy so this.merchants is left as it is until loadMerchants replaces it;
        // removeAll drops every element equal to one in removed.
        List<Merchant> favorites = new ArrayList<>(this.merchants);
        favorites.removeAll(removed);
        // Only the two lists are rebuilt here; the adapter is not updated.
        return loadMerchants(favorites, suggestions);
    }

    @Override
    public void onReady() {
        if (this.favoritesRecyclerView != null) {
            // The RecyclerView is null once the view is unbound.
            this.favoritesRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void clearItemTouch() {
        // Passing null detaches the helper and ends drag handling until attachItemTouch runs.
        this.itemTouchHelper.attachToRecyclerView(null);
    }

    public void attachItemTouch() {
        this.itemTouchHelper.attachToRecyclerView(this.favoritesRecyclerView);
    }

    @Override
    public void onDragEnded(RecyclerView.ViewHolder viewHolder) {
        // Assumes every view holder from this adapter is an IGMerchantFavoriteView; any other
        // holder would throw ClassCastException.
        IGMerchantFavoriteView merchantFavoriteView = (IGMerchantFavoriteView)viewHolder;
        // In action mode, a finished drag toggles the item's selection in the adapter and in the
        // view; outside it, the drag acts as a tap and opens the merchant page by its URL name.
        if (getSingleActivity().getActionMode() != null) {
            if (merchantFavoriteView.isSelected()) {
                adapter.deselectMerchant(viewHolder.getAdapterPosition());
            } else {
                adapter.selectMerchant(viewHolder.getAdapterPosition());
            }
            merchantFavoriteView.toggleSelected();

            // Unselecting the last item closes the action mode instead of showing a count of zero.
            if (adapter.getSelectedCount() == 0) {
                this.hideSelection();
            } else {
                getSingleActivity().getActionMode().setTitle(selectedNumberText());
            }
        } else {
            Merchant merchant = merchantFavoriteView.getMerchant();
            Navigator.openMerchantByUrlName(getSingleActivity(), merchant.getUrlName());
        }
    }

    /**
     * Turns swipe refresh back on, since onDragStarted turned it off when the action mode opened.
     */
    public void hideSelection() {
        if (getSingleActivity().getActionMode() != null) {
            this.mSwipeRefreshLayout.setEnabled(true);
            getSingleActivity().getActionMode().finish();
        }
    }

    @Override
    public void onAction(int action, View v) {
        // Only taps on a favourite button are handled; the action code is not read.
        if (v instanceof FavoriteButtonView) {
            getSingleActivity().toggleFavoriteMerchant((FavoriteButtonView) v, false);
        }
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // The selection work runs inside the ensureLoggedIn callback. A first drag turns off swipe
        // refresh, opens the action mode and selects the item; a drag during an open action mode
        // resets the selection to just that item.
        getSingleActivity().ensureLoggedIn(() -> {
            if (getSingleActivity().getActionMode() == null) {
                this.mSwipeRefreshLayout.setEnabled(false);
                getSingleActivity().createActionMode(this.callback);
                this.adapter.selectMerchant(viewHolder.getAdapterPosition());
            } else {
                this.adapter.clearSelection();
                this.adapter.selectMerchant(viewHolder.getAdapterPosition());
            }

            getSingleActivity().getActionMode().setTitle(selectedNumberText());
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDragEvent(RecyclerView.ViewHolder viewHolder, DragEvent dragEvent) {
    }

    private void updateNoDataView() {
        // Shows the empty message only when the adapter holds no item at all, favourites and
        // suggestions together.
        if (this.adapter.getItemCount() == 0) {
            this.favoritesRecyclerView.setVisibility(View.GONE);
            this.llNoData.setVisibility(View.VISIBLE);
            String noDataMessage = getString(R.string.favorites_tab_merchants_no_data);
            // The string must contain the %%icon%% marker; text such as "A%%icon%%B" gives the two
            // lines "A" and "B", while a string without it leaves split with one element and
            // split[1] throws.
            String[] split = noDataMessage.split("%%icon%%");
            this.tvNoData.setText(split[0]);
            this.tvNoDataSecondLine.setText(split[1]);
        }
    }

    private void loadFavorites() {
        // zip waits for both sources and then runs loadMerchants; bindUntilEvent ends the
        // subscription with the view, since onDataLoaded writes to view fields.
        Observable.zip(
                UserManager.Companion.getFavoriteMerchants(false),
                UserManager.Companion.getSuggestedMerchants(12),
                this::loadMerchants
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(v -> onDataLoaded(), e -> ErrorHandler.handleError(this.getSingleActivity(), e));
    }

    private void refreshFavorites() {
        // The refreshed user is not read; success only redraws from the stored lists, and a
        // failure goes to ErrorHandler.
        UserManager.Companion.refreshUser()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(user -> {
                    onDataLoaded();
                }, e -> {
                    ErrorHandler.handleError(getSingleActivity(), e);
                });
    }

    private IGGridLayoutManager createLayoutManager() {
        // TABLET gets three columns, TABLET_LANDSCAPE four, and MOBILE and every other type two,
        // through the default label falling into MOBILE.
        int mode = DeviceTypeUtils.getDeviceType(getContext());
        DeviceType deviceType = DeviceType.getDeviceType(mode);
        final IGGridLayoutManager layoutManager;
        final int spanCount;
        switch (deviceType) {
            case TABLET:
                spanCount = 3;
                layoutManager = new IGGridLayoutManager(getContext(), spanCount);
                break;
            case TABLET_LANDSCAPE:
                spanCount = 4;
                layoutManager = new IGGridLayoutManager(getContext(), spanCount);
                break;
            default:
            case MOBILE:
                spanCount = 2;
                layoutManager = new IGGridLayoutManager(getContext(), spanCount);
                break;
        }
        // The lookup gets the chosen span count so item widths can match the column count.
        layoutManager.setSpanSizeLookup(new MerchantSpanSizeLookup2(this, spanCount));

        return layoutManager;
    }

    private String selectedNumberText() {
        HashMap<String, String> map = new HashMap<>();
        // The count is given as text for the nb-merchant placeholder; three selected items put "3"
        // in the title.
        map.put("nb-merchant", adapter.getSelectedCount() + "");
        return StringUtils.replacePlaceholders(getString(R.string.favorites_merchant_selected_number), map);
    }

    /**
     * Marks the data loaded, stops the refresh spinner and shimmer, pushes both lists to the
     * adapter, shows the empty message if needed, and asks WidgetHelper to fetch "favorites" data
     * if it is stale.
     */
    final void onDataLoaded() {
        this.dataLoaded = true;
        this.mSwipeRefreshLayout.setRefreshing(false);
        this.shimmerViewContainer.stopShimmerAnimation();

        adapter.setMerchants(this.merchants, this.selectedMerchants);
        this.updateNoDataView();

        WidgetHelper.fetchIfStale(FavoritesTabMerchantFragment.this.getContext(), "favorites");
    }
}
