/*
 * Binds the autofill explanation dialog: the later control is stored in the fragment's tvLater
 * field and also gets a click handler, while the yes control only gets a click handler; unbind
 * clears the field and both listeners.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class AutofillExplanationDialogFragment_ViewBinding implements Unbinder {
    private AutofillExplanationDialogFragment target;

    private View laterView;

    private View yesView;

    public AutofillExplanationDialogFragment_ViewBinding(final AutofillExplanationDialogFragment target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.dialog_autofill_explanation_later, "field 'tvLater' and method 'autofillExplanationLaterOnClick'");
        // castView checks that the view found above is a TextView, so one lookup serves both the
        // field and the listener.
        target.tvLater = Utils.castView(view, R.id.dialog_autofill_explanation_later, "field 'tvLater'", TextView.class);
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autofillExplanationLaterOnClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.dialog_autofill_explanation_yes, "method 'autofillExplanationYesOnClick'");
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autofillExplanationYesOnClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled on the fragment after this.target is cleared,
        // and a second call throws because target is already null.
        AutofillExplanationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvLater = null;


        laterView.setOnClickListener(null);
        laterView = null;


        yesView.setOnClickListener(null);
        yesView = null;



    }
}
