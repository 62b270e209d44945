/*
 * Copies the Facebook login button from the inflated view into IGAuthFragment, and clears it again
 * on unbind.
 */
package fr.tallano.ralralix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import fr.tallano.ralralix.R;

public class IGAuthFragment_ViewBinding implements Unbinder {

    private IGAuthFragment target;

    public IGAuthFragment_ViewBinding(IGAuthFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a LoginButton.
        target.mIbvFbLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'mIbvFbLoginButton'", LoginButton.class);
    }

    @Override
    public void unbind() {
        IGAuthFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbvFbLoginButton = null;
    }
}
