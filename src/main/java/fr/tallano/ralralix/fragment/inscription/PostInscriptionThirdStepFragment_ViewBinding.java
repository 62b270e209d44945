/*
 * Fills the third-step fragment's view fields by id and installs the debounced click listener on
 * the notification button. unbind clears those fields and the listener. The constructor must run
 * before the fragment touches any of these fields, and unbind can run only once.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public class PostInscriptionThirdStepFragment_ViewBinding implements Unbinder {
    private PostInscriptionThirdStepFragment target;
    private View buttonView;

    /**
     * Each required lookup throws if the id is missing from source or has another type. The quoted
     * text names the field in that error.
     */
    public PostInscriptionThirdStepFragment_ViewBinding(final PostInscriptionThirdStepFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_subtitle, "field 'tvSubtitle'", TextView.class);
        target.llNotifications = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_notifications_activated, "field 'llNotifications'", LinearLayout.class);
        target.ivNotifications = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_notifications_activated_image, "field 'ivNotifications'", ImageView.class);
        target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_notifications_activated_text, "field 'tvNotifications'", TextView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.post_inscription_third_step_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
        // The button is looked up as a plain view first, so the same instance serves both the
        // typed field and the click listener.
        View view = Utils.findRequiredView(source, R.id.post_inscription_third_step_button, "field 'btNotification' and method 'clickActivateNotifications'");
        target.btNotification = Utils.castView(view, R.id.post_inscription_third_step_button, "field 'btNotification'", Button.class);
        // Kept so unbind can detach the listener after the target has been released.
        buttonView = view;
        view.setOnClickListener(new NotificationButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        PostInscriptionThirdStepFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.llNotifications = null;
        target.ivNotifications = null;
        target.tvNotifications = null;
        target.lottieAnimationView = null;
        target.btNotification = null;

        // Removing the listener drops its references to the fragment and to this binding.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
