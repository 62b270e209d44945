/*
 * Fills the nine view fields of AccountEditEmailFragment from its inflated layout. It also sets
 * click listeners that call forgottenPasswordOnClick and validate. unbind sets every one of those
 * fields to null and removes both listeners.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

public class AccountEditEmailFragment_ViewBinding implements Unbinder {

    private AccountEditEmailFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View forgottenPasswordView;
    private View validateView;

    public AccountEditEmailFragment_ViewBinding(final AccountEditEmailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field involved.
        target.tvConfirmMessage = Utils.findRequiredViewAsType(source, R.id.edit_email_confirm_message, "field 'tvConfirmMessage'", TextView.class);
        target.etNewEmailAddress = Utils.findRequiredViewAsType(source, R.id.edit_email_new_address, "field 'etNewEmailAddress'", EditText.class);
        target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.edit_email_email_error, "field 'tvEmailError'", TextView.class);
        target.tvEmailPlannedError = Utils.findRequiredViewAsType(source, R.id.edit_email_email_planned_error, "field 'tvEmailPlannedError'", TextView.class);
        target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_email_confirm_password, "field 'tvConfirmPassword'", TextView.class);
        target.pvPassword = Utils.findRequiredViewAsType(source, R.id.edit_email_password, "field 'pvPassword'", PasswordView.class);
        target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.edit_email_password_error, "field 'tvPasswordError'", TextView.class);
        // One view serves as both a bound field and a click target: it is found once here and then
        // cast to its field type.
        view = Utils.findRequiredView(source, R.id.edit_email_forgotten_password, "field 'tvForgottenPassword' and method 'forgottenPasswordOnClick'");
        target.tvForgottenPassword = Utils.castView(view, R.id.edit_email_forgotten_password, "field 'tvForgottenPassword'", TextView.class);
        forgottenPasswordView = view;
        // The debouncing listener ignores extra taps that come before the first one is handled, so
        // one burst of taps opens password reset only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgottenPasswordOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_email_validate, "field 'sbValidate' and method 'validate'");
        target.sbValidate = Utils.castView(view, R.id.edit_email_validate, "field 'sbValidate'", StateButton.class);
        validateView = view;
        // The same debouncing applies here, so a quick double tap on the button does not start
        // validate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.validate();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for clearing its fields after this.target has
        // been set to null. A second unbind throws.
        AccountEditEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirmMessage = null;
        target.etNewEmailAddress = null;
        target.tvEmailError = null;
        target.tvEmailPlannedError = null;
        target.tvConfirmPassword = null;
        target.pvPassword = null;
        target.tvPasswordError = null;
        target.tvForgottenPassword = null;
        target.sbValidate = null;

        // Removing the listeners stops taps from reaching a fragment that is no longer bound.
        forgottenPasswordView.setOnClickListener(null);
        forgottenPasswordView = null;
        validateView.setOnClickListener(null);
        validateView = null;
    }
}
