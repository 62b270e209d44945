/*
 * Binds the five views of the first post-inscription step into the fragment's fields with Butter
 * Knife, and clears them again on unbind so the fragment stops referring to its layout.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public class PostInscriptionFirstStepFragment_ViewBinding implements Unbinder {
   private PostInscriptionFirstStepFragment target;

   public PostInscriptionFirstStepFragment_ViewBinding(PostInscriptionFirstStepFragment target,
                                                       View source) {
      this.target = target;

      // Each lookup throws, naming the quoted field, if the layout lacks the id or the view has a
      // different type.
      target.flCertification = Utils.findRequiredViewAsType(source, R.id.certification_framelayout, "field 'flCertification'", FrameLayout.class);
      target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.first_step_animation, "field 'lottieAnimation'", LottieAnimationView.class);
      target.llCashbackLayout = Utils.findRequiredViewAsType(source, R.id.cashback_gift_layout, "field 'llCashbackLayout'", RelativeLayout.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.first_step_title, "field 'tvTitle'", TextView.class);
      target.tvCashbackAmount = Utils.findRequiredViewAsType(source, R.id.cashback_gift_on_your_account, "field 'tvCashbackAmount'", TextView.class);
   }

   @Override
   public void unbind() {
      PostInscriptionFirstStepFragment target = this.target;
      // A binder unbinds only once; the cleared target makes a second call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared before its fields, which are then reached through the local copy.
      this.target = null;

      target.flCertification = null;
      target.lottieAnimation = null;
      target.llCashbackLayout = null;
      target.tvTitle = null;
      target.tvCashbackAmount = null;
   }
}
