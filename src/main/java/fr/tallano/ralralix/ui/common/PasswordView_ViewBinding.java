/*
 * Binder for PasswordView that fills the text field and icon fields from source. It installs a
 * PasswordVisibilityClickListener, built from this binder and the target, as the icon's click
 * listener. unbind clears both fields, removes that listener and may run only once.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PasswordView_ViewBinding implements Unbinder {
    private PasswordView target;

    /**
     * Kept so unbind can still remove the click listener after the target's icon field is nulled.
     */
    private View visibilityView;

    public PasswordView_ViewBinding(PasswordView target, View source) {
        this.target = target;

        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'mEtPassword'", EditText.class);
        // The description names both the field and the click method, because this one view serves
        // both.
        View visibilityIcon = Utils.findRequiredView(source, R.id.visibility_icon, "field 'mIvVisibility' and method 'visibilityOnClick'");
        target.mIvVisibility = Utils.castView(visibilityIcon, R.id.visibility_icon, "field 'mIvVisibility'", ImageView.class);
        visibilityView = visibilityIcon;
        visibilityIcon.setOnClickListener(new PasswordVisibilityClickListener(this, target));
    }

    @Override
    public void unbind() {
        PasswordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword = null;
        target.mIvVisibility = null;

        visibilityView.setOnClickListener(null);
        visibilityView = null;

    }
}
