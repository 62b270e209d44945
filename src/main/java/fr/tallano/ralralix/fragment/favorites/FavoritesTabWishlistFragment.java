/*
 * Shows the user's wishlisted featured objects in one list and up to six suggested objects in a
 * second list below a section header, with a shimmer while loading and pull-to-refresh.
 * loadSuggestions zips the user's featured objects with a featured selection, keeps suggestions
 * whose voucher is not already wishlisted, and returns a Runnable that stores both lists on the
 * main thread before onDataLoaded pushes them to the two adapters. A watch on the user stream
 * reloads when the wishes change or after a favourite button was tapped. Taps on other item views
 * open the item's voucher through the activity.
 */
package fr.tallano.ralralix.fragment.favorites;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.featured.dao.FeaturedObject;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.FeaturedObjectAdapter;
import fr.tallano.ralralix.adapter.FeaturedObjectAdapter2;
import fr.tallano.ralralix.fragment.base.BaseFragment;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FavoritesTabWishlistFragment extends BaseFragment {

    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.suggestion_title)
    protected SectionHeaderView sectionHeaderView;

    @BindView(R.id.favorite_wishlist)
    protected RecyclerView wishListRecyclerview;

    @BindView(R.id.suggestions_wishlist)
    protected RecyclerView suggestionsRecyclerview;

    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;

    @BindView(R.id.shimmer_view_container)
    protected ShimmerLayout shimmerViewContainer;

    /**
     * Read by MerchantSpanSizeLookup to size wishlist items on tablets.
     */
    FeaturedObjectAdapter2 wishlistAdapter;
    private FeaturedObjectAdapter suggestionsAdapter;
    private List<FeaturedObject> wishes = new ArrayList<>();
    private List<FeaturedObject> suggestions = new ArrayList<>();
    /**
     * Set when a favourite button is tapped; the user watcher clears it and forces one reload.
     */
    private boolean offerClicked = false;
    /**
     * Once true, a recreated view re-feeds the stored lists instead of loading.
     */
    private boolean dataLoaded = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        wishListRecyclerview.setLayoutManager(createWishlistLayoutManager());
        suggestionsRecyclerview.setLayoutManager(createSuggestionsLayoutManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_favorites_tab_wishlist, container, false);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshWishlist);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String suggestionTitle;
        // A user with a civility gets the offers header when isPerso is true and the top-offers
        // header otherwise; with no user or no civility the top-offers header is used.
        if (AppState.Companion.getUser() != null && AppState.Companion.getUser().getCivility() != null) {
            if (AppState.Companion.getUser().getCivility().isPerso()) {
                suggestionTitle = getString(R.string.search_section_header_offers);
            } else {
                suggestionTitle = getString(R.string.top_offers);
            }

            sectionHeaderView.setText(suggestionTitle);
        } else {
            sectionHeaderView.setText(getString(R.string.top_offers));
        }

        // Both adapters are rebuilt on every onViewCreated. The click position indexes wishes, so
        // it relies on updateItems getting that same list in that order.
        wishlistAdapter = new FeaturedObjectAdapter2(getContext(),
                (position, v) -> {
                    if (v instanceof FavoriteButtonView) {
                        offerClicked = true;
                        getSingleActivity().toggleFavoriteVoucher((FavoriteButtonView) v);
                    } else {
                        FeaturedObject wish = wishes.get(position);
                        getSingleActivity().useVoucher(wish.getVoucher());
                    }
                },
                Glide.with(getContext()),
                R.layout.view_featured_object_offers_item,
                10,
                1);

        // Same handling as the wishlist, but positions index the suggestions list.
        suggestionsAdapter = new FeaturedObjectAdapter(getContext(),
                (position, v) -> {
                    if (v instanceof FavoriteButtonView) {
                        offerClicked = true;
                        getSingleActivity().toggleFavoriteVoucher((FavoriteButtonView) v);
                    } else {
                        FeaturedObject suggestion = suggestions.get(position);
                        getSingleActivity().useVoucher(suggestion.getVoucher());
                    }
                },
                Glide.with(getContext()),
                R.layout.view_featured_object_offers_item,
                10,
                1);

        // Both lists use the same animation timings: short for changes, long for removals, medium
        // for additions.
        wishListRecyclerview.setHasFixedSize(false);
        wishListRecyclerview.setLayoutManager(createWishlistLayoutManager());
        wishListRecyclerview.setItemAnimator(new DefaultItemAnimator());
        wishListRecyclerview.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        wishListRecyclerview.getItemAnimator().setRemoveDuration(AppInfo.timeoutLong);
        wishListRecyclerview.getItemAnimator().setAddDuration(AppInfo.timeoutMedium);
        wishListRecyclerview.setAdapter(wishlistAdapter);

        suggestionsRecyclerview.setHasFixedSize(false);
        suggestionsRecyclerview.setLayoutManager(createSuggestionsLayoutManager());
        suggestionsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        suggestionsRecyclerview.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        suggestionsRecyclerview.getItemAnimator().setRemoveDuration(AppInfo.timeoutLong);
        suggestionsRecyclerview.getItemAnimator().setAddDuration(AppInfo.timeoutMedium);
        suggestionsRecyclerview.setAdapter(suggestionsAdapter);

        // First load: start the shimmer and fetch, and watch the user so wishlist changes trigger
        // a reload.
        if (!dataLoaded) {
            shimmerViewContainer.setShimmerAngle(AppInfo.mode);
            shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
            shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
            shimmerViewContainer.startShimmerAnimation();

            this.loadSuggestions();

            // Emits true when the wish count differs or a shown id is missing from the user's
            // wishes, or, once both match, when offerClicked is set. For example, tapping a
            // favourite button that changes the count reloads through the size test and leaves
            // offerClicked set, so the next emission with matching lists also reloads.
            AppState.Companion.getObservableUser().flatMap(currentUser -> {
                if (currentUser == null) {
                    return Observable.just(false);
                } else {
                    if (currentUser.getWishes().size() != this.wishes.size()) {
                        return Observable.just(true);
                    } else {
                        List<Integer> ids = new ArrayList<>();
                        for (FeaturedObject featuredObject : this.wishes) {
                            ids.add(featuredObject.getId());
                        }

                        if (!currentUser.getWishes().containsAll(ids)) {
                            return Observable.just(true);
                        }

                        if (this.offerClicked) {
                            this.offerClicked = false;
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
                            loadSuggestions();
                        }
                    });
        } else {
            // Already loaded: feed the new adapters from the stored lists.
            wishlistAdapter.updateItems(this.wishes);
            suggestionsAdapter.replaceFeaturedObjects(this.suggestions);
        }
    }

    @Override
    public void onReady() {
        if (nestedScrollView != null) {
            // The scroll view is null after the view is gone, so the check keeps this a no-op
            // then.
            nestedScrollView.fullScroll(View.FOCUS_UP);
        }
    }

    private IGGridLayoutManager createWishlistLayoutManager() {
        // Tablets get two columns, with MerchantSpanSizeLookup letting some items span both;
        // phones get one column.
        if (DeviceTypeUtils.isTablet(getContext())) {
            IGGridLayoutManager layoutManager = new IGGridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new MerchantSpanSizeLookup(this));

            return layoutManager;
        } else {
            return new IGGridLayoutManager(getContext(), 1);
        }
    }

    private IGGridLayoutManager createSuggestionsLayoutManager() {
        // Tablets get two columns with one item per column; phones get one column.
        if (DeviceTypeUtils.isTablet(getContext())) {
            IGGridLayoutManager layoutManager = new IGGridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new WishlistSpanSizeLookup(this));

            return layoutManager;
        } else {
            return new IGGridLayoutManager(getContext(), 1);
        }
    }

    private void onDataLoaded() {
        // Runs after both lists are stored; it stops the spinner and shimmer and redraws both
        // adapters.
        this.dataLoaded = true;
        mSwipeRefreshLayout.setRefreshing(false);
        this.shimmerViewContainer.stopShimmerAnimation();

        this.wishlistAdapter.updateItems(this.wishes);
        suggestionsAdapter.replaceFeaturedObjects(this.suggestions);

        // Update visibility on suggestions and header
        if (suggestionsAdapter.getItemCount() == 0) {
            sectionHeaderView.setVisibility(View.GONE);
            suggestionsRecyclerview.setVisibility(View.GONE);
        } else {
            sectionHeaderView.setVisibility(View.VISIBLE);
            suggestionsRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success only redraws from the stored lists; failure also stops the spinner before reporting
     * the error.
     */
    private void refreshWishlist() {
        UserManager.Companion.refreshUser()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(v -> this.onDataLoaded(), e -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ErrorHandler.handleError(this.getSingleActivity(), e);
                });
    }

    private void loadSuggestions() {
        // zip waits for both sources; the combiner builds the suggestion list off the main thread
        // and touches no field.
        Observable.zip(
                UserManager.Companion.getFeaturedObjects(),
                FeaturedObjectManager.Companion.getFeaturedObjectsSelection(0),
                (favoriteObjects, allObjects) -> {
                    List<FeaturedObject> newSuggestions = new ArrayList<>();

                    // Suggestions are only built while the user has fewer than six favourites;
                    // otherwise the list is empty and onDataLoaded hides the section. With
                    // favourite vouchers 7 and 9 and all objects with vouchers 9, 4, 7 and 5, the
                    // suggestions are the objects with vouchers 4 and 5.
                    if (favoriteObjects.size() < 6) {
                        boolean isNotInFavorites;
                        for (FeaturedObject suggestedObject : allObjects) {
                            isNotInFavorites = true;
                            for (FeaturedObject favoriteObject : favoriteObjects) {
                                // intValue compares the ids as numbers rather than as boxed
                                // objects.
                                if (suggestedObject.getVoucher().getId().intValue() == favoriteObject.getVoucher().getId().intValue()) {
                                    isNotInFavorites = false;
                                    break;
                                }
                            }

                            if (isNotInFavorites) {
                                newSuggestions.add(suggestedObject);
                            }
                            // Stops as soon as six suggestions are found.
                            if (newSuggestions.size() == 6) {
                                break;
                            }
                        }
                    }
                    // Stored only on the main thread; onDataLoaded passes both lists to the adapters.
                    return (Runnable) () -> {
                        this.suggestions = newSuggestions;
                        this.wishes = favoriteObjects;
                    };
                }
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(v -> {
                    // The Runnable must run before onDataLoaded, which reads the fields it sets.
                    v.run();
                    onDataLoaded();
                }, e -> ErrorHandler.handleError(this.getSingleActivity(), e));
    }
}
