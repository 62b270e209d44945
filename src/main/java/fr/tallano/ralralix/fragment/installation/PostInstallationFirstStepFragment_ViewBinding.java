/*
 * Fills the first-step fragment's fields from the inflated layout and clears them in unbind. Both
 * buttons are required. The animation view is optional and stays null when the layout lacks it.
 */
package fr.tallano.ralralix.fragment.installation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public class PostInstallationFirstStepFragment_ViewBinding implements Unbinder {
    private PostInstallationFirstStepFragment target;

    public PostInstallationFirstStepFragment_ViewBinding(PostInstallationFirstStepFragment target, View source) {
        this.target = target;

        target.btnDiscover = Utils.findRequiredViewAsType(source, R.id.post_installation_discover, "field 'btnDiscover'", Button.class);
        target.btnConnection = Utils.findRequiredViewAsType(source, R.id.post_installation_connection, "field 'btnConnection'", TextView.class);
        // Unlike the required lookups, a missing id here yields null instead of an exception, and
        // the fragment touches this view only on mobile.
        target.animationView = Utils.findOptionalViewAsType(source, R.id.first_step_animation, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PostInstallationFirstStepFragment target = this.target;
        // A repeated unbind throws, because the target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDiscover = null;
        target.btnConnection = null;
        target.animationView = null;
    }
}
