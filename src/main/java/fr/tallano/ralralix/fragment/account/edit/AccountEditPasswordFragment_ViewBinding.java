/*
 * Binds AccountEditPasswordFragment's annotated view fields and click handlers to a view
 * hierarchy, and undoes that binding. The constructor looks up each required view by id and type,
 * assigns it to the fragment, and wires the forgotten-password and validate views to their
 * fragment methods through debouncing click listeners. unbind nulls those fields and removes the
 * listeners, and it can succeed only once per binding object.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

public class AccountEditPasswordFragment_ViewBinding implements Unbinder {

    //==========================
    // Instance variables
    //==========================

    private AccountEditPasswordFragment target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View forgottenPasswordView;
    private View validateButtonView;


    //==========================
    // Constructor
    //==========================

    public AccountEditPasswordFragment_ViewBinding(final AccountEditPasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type; the
        // description string names the field in that error.
        target.pvOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_old_password, "field 'pvOldPassword'", PasswordView.class);
        target.tvOldPasswordError = Utils.findRequiredViewAsType(source, R.id.edit_password_old_password_error, "field 'tvOldPasswordError'", TextView.class);

        View view;
        // Set listeners for click events.
        view = Utils.findRequiredView(source, R.id.edit_password_forgotten_password, "field 'tvForgottenPassword' and method 'forgottenPasswordOnClick'");
        target.tvForgottenPassword = Utils.castView(view, R.id.edit_password_forgotten_password, "field 'tvForgottenPassword'", TextView.class);
        forgottenPasswordView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgottenPasswordOnClick();
            }
        });

        target.pvNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_new_password, "field 'pvNewPassword'", PasswordView.class);
        target.tvNewPasswordError = Utils.findRequiredViewAsType(source, R.id.edit_password_new_password_error, "field 'tvNewPasswordError'", TextView.class);
        target.pvConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm_new_password, "field 'pvConfirmNewPassword'", PasswordView.class);
        target.tvConfirmNewPasswordError = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm_new_password_error, "field 'tvConfirmNewPasswordError'", TextView.class);

        // Set listeners for click events.
        view = Utils.findRequiredView(source, R.id.edit_password_validate, "field 'sbValidate' and method 'validateOnClick'");
        target.sbValidate = Utils.castView(view, R.id.edit_password_validate, "field 'sbValidate'", StateButton.class);
        validateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards to validateOnClick, which validates the form and may start the password
                // request.
                target.validateOnClick();
            }
        });
    }


    //==========================
    // Overridden methods
    //==========================


    @Override
    public void unbind() {

        // target is copied and then cleared before any field is touched, so a second call sees
        // null and throws instead of clearing again.
        AccountEditPasswordFragment localTarget = target;
        if (localTarget == null)
            throw new IllegalStateException("Bindings already cleared.");

        target = null;

        localTarget.pvOldPassword = null;
        localTarget.tvOldPasswordError = null;
        localTarget.tvForgottenPassword = null;
        localTarget.pvNewPassword = null;
        localTarget.tvNewPasswordError = null;
        localTarget.pvConfirmNewPassword = null;
        localTarget.tvConfirmNewPasswordError = null;
        localTarget.sbValidate = null;

        // Listeners are removed so the views no longer call into the fragment.
        forgottenPasswordView.setOnClickListener(null);
        forgottenPasswordView = null;
        validateButtonView.setOnClickListener(null);
        validateButtonView = null;
    }
}
