/*
 * Binds the password dialog's title, password field and validate button into the fragment's public
 * fields and sends debounced clicks on the validate button to validateOnClick; unbind clears all
 * three fields and that listener.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

public class RalraLixAskPasswordDialogFragment_ViewBinding implements Unbinder {
    private RalraLixAskPasswordDialogFragment target;

    private View validateView;

    public RalraLixAskPasswordDialogFragment_ViewBinding(final RalraLixAskPasswordDialogFragment target, View source) {
        this.target = target;


        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_ask_password_title, "field 'tvTitle'", TextView.class);
        target.pvField = Utils.findRequiredViewAsType(source, R.id.dialog_ask_password_field, "field 'pvField'", PasswordView.class);
        // The validate view serves both as the typed sbValidate field and as the click source, and
        // is also kept in validateView for unbind.
        view = Utils.findRequiredView(source, R.id.dialog_ask_password_validate, "field 'sbValidate' and method 'validateOnClick'");
        target.sbValidate = Utils.castView(view, R.id.dialog_ask_password_validate, "field 'sbValidate'", StateButton.class);
        validateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.validateOnClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target is cleared; a second unbind
        // throws instead.
        RalraLixAskPasswordDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.tvTitle = null;
        target.pvField = null;
        target.sbValidate = null;



        validateView.setOnClickListener(null);
        validateView = null;


    }
}
