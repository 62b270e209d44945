/*
 * Binds the rating fragment's header image, logo layer, toolbar, rating card and list from an
 * inflated view into the fragment's fields, and nulls them again on unbind.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.merchant.MerchantRatingView;

public class MerchantRatingFragment_ViewBinding implements Unbinder {
  private MerchantRatingFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or, for
   * typed lookups, if the view has another class; mLogoLayout is taken as a plain View.
   */
  public MerchantRatingFragment_ViewBinding(MerchantRatingFragment target, View source) {
    this.target = target;

    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImageView'", ImageView.class);
    target.mLogoLayout = Utils.findRequiredView(source, R.id.header_layer, "field 'mLogoLayout'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.merchant_rating_card, "field 'mRatingView'", MerchantRatingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_rating_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantRatingFragment target = this.target;
    // Clearing the target first makes a second unbind throw. The fragment fields are nulled so the
    // fragment no longer holds these views once unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImageView = null;
    target.mLogoLayout = null;
    target.mToolbar = null;
    target.mRatingView = null;
    target.mRecyclerView = null;
  }
}
