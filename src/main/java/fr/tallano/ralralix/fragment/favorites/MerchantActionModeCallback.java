/*
 * Runs the contextual edit mode of the favorite merchants tab. Starting the mode sets its title
 * and delete menu, logs the edit screen and locks the parent fragment's tabs. The delete action
 * confirms the adapter's deletion and finishes the mode. Ending the mode, by delete or otherwise,
 * unlocks the tabs and saves the favorites list without the marked merchants while fetching 12
 * suggestions; the fragment reloads once both calls succeed. The fragment's parent must be a
 * FavoritesLoggedFragment, because both lock and unlock cast to it.
 */
package fr.tallano.ralralix.fragment.favorites;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;

class MerchantActionModeCallback implements ActionMode.Callback {
    final FavoritesTabMerchantFragment fragment;

    MerchantActionModeCallback(final FavoritesTabMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        mode.setTitle(fragment.getString(R.string.favorites_merchant_edit_title));
        mode.getMenuInflater().inflate(R.menu.actions_favorites_merchants, menu);
        fragment.getSingleActivity().trackScreen("favorites - merchant edition");

        // Prohibit tab navigation
        ((FavoritesLoggedFragment) fragment.getParentFragment()).lockTabs();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // Returning false tells the action mode that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actions_merchants_delete_favorites:
                fragment.adapter.confirmDeletion();
                fragment.mSwipeRefreshLayout.setEnabled(true);
                // finish leads to onDestroyActionMode, which is where the save request is sent.
                mode.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(final ActionMode mode) {
        fragment.getSingleActivity().setActionMode((ActionMode) null);
        fragment.mSwipeRefreshLayout.setEnabled(true);

        final List<Merchant> toDeleteList = fragment.adapter.getMerchantsToDelete();

        // Allow tab navigation
        ((FavoritesLoggedFragment) fragment.getParentFragment()).unlockTabs();

        // With nothing marked, ids stays empty and the save and suggestion requests still run.
        final ArrayList<Integer> ids = new ArrayList<>();
        for (final Merchant merchant : toDeleteList) {
            ids.add(merchant.getId());
        }

        // zip emits once both the save and the suggestion fetch have emitted, passing the marked
        // list to finishRemoveMerchant. retryWhen resubscribes to the whole zip, so a retry
        // repeats both requests.
        Observable.zip(
                UserManager.Companion.setFavoriteMerchants(fragment.favoriteIdsWithout(ids)),
                UserManager.Companion.getSuggestedMerchants(12),
                (user, merchantPages) -> fragment.finishRemoveMerchant(toDeleteList, merchantPages)
        )
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(
                        g -> fragment.onDataLoaded(),
                        e -> ErrorHandler.handleError(fragment.getSingleActivity(), e)
                );

        // This runs right away, before the requests above complete.
        fragment.adapter.clearSelection();
        fragment.getSingleActivity().trackScreen("favorites - merchants");
    }
}
