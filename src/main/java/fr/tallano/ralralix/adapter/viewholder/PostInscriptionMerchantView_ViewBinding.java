/*
 * Connects the merchant tile's layout, logo and animation view to required views under the given
 * root, and clears all three on unbind. The logo and animation fields are package-private, and
 * this class can set them because it shares the holder's package.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public class PostInscriptionMerchantView_ViewBinding implements Unbinder {
  private PostInscriptionMerchantView target;

  public PostInscriptionMerchantView_ViewBinding(PostInscriptionMerchantView target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.rlMerchantView = Utils.findRequiredViewAsType(source, R.id.post_inscription_merchant_view, "field 'rlMerchantView'", RelativeLayout.class);
    target.iVMerchantLogo = Utils.findRequiredViewAsType(source, R.id.post_inscription_merchant_logo, "field 'iVMerchantLogo'", ImageView.class);
    target.lottieFavoriteAnimation = Utils.findRequiredViewAsType(source, R.id.post_inscription_merchant_view_favorite_animation, "field 'lottieFavoriteAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    PostInscriptionMerchantView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMerchantView = null;
    target.iVMerchantLogo = null;
    target.lottieFavoriteAnimation = null;
  }
}
