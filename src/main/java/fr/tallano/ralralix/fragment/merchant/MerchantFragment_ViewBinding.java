/*
 * Fills the six view fields of MerchantFragment from its inflated content and nulls them in
 * unbind. The app bar and the merchant card use optional lookups, which leave the field null when
 * the layout has no such id. The other four fields are required: the lookup throws an
 * IllegalStateException naming the field when the view is missing or of another type. As in the
 * dialog binding, a second unbind throws because target is already null.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.merchant.MerchantCardView;

public class MerchantFragment_ViewBinding implements Unbinder
{
    private MerchantFragment target;

    @UiThread
    public MerchantFragment_ViewBinding(MerchantFragment target, View source)
    {
        this.target = target;

        // Optional: appBarLayout stays null if this layout lacks app_bar_layout, so code that uses
        // it must be able to handle that.
        target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImageView'", ImageView.class);
        target.mMerchantCard = Utils.findOptionalViewAsType(source, R.id.merchant_card, "field 'mMerchantCard'", MerchantCardView.class);
        target.mLogoLayout = Utils.findRequiredView(source, R.id.header_layer, "field 'mLogoLayout'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_offers_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MerchantFragment target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.appBarLayout = null;
        target.mHeaderImageView = null;
        target.mMerchantCard = null;
        target.mLogoLayout = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
    }
}
