/*
 * Binds CompetitorView's logo and favorite button fields to views found by id under a source view
 * and clears them on unbind. Both lookups are required, so a missing or mistyped view throws. A
 * second unbind throws IllegalStateException because the target is already cleared.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;

public class CompetitorView_ViewBinding implements Unbinder {
    private CompetitorView target;

    public CompetitorView_ViewBinding(CompetitorView target, View source) {
        this.target = target;

        target.mMerchantLogo = Utils.findRequiredViewAsType(source, R.id.competitor_merchant_logo, "field 'mMerchantLogo'", ImageView.class);
        target.mFbvMerchant = Utils.findRequiredViewAsType(source, R.id.competitor_favorite_button, "field 'mFbvMerchant'", FavoriteButtonView.class);
    }

    @Override
    public void unbind() {
        CompetitorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMerchantLogo = null;
        target.mFbvMerchant = null;
    }
}
