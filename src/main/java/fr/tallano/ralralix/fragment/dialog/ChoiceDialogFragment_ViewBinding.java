/*
 * Binds the choice dialog's four views into its fields and makes the cancel text, the only control
 * given a listener here, forward debounced clicks to cancelClick; the yes and no buttons get their
 * listeners from the fragment itself.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class ChoiceDialogFragment_ViewBinding implements Unbinder {
    private ChoiceDialogFragment target;

    private View cancelView;

    public ChoiceDialogFragment_ViewBinding(final ChoiceDialogFragment target, View source) {
        this.target = target;


        View view;
        target.mBtnYes = Utils.findRequiredViewAsType(source, R.id.dialog_choice_btn_yes, "field 'mBtnYes'", Button.class);
        target.mBtnNo = Utils.findRequiredViewAsType(source, R.id.dialog_choice_btn_no, "field 'mBtnNo'", Button.class);
        // The cancel view is looked up once and kept both as the typed field and as cancelView,
        // which unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.dialog_choice_cancel, "field 'mTvCancel' and method 'cancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.dialog_choice_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClick();
            }
        });


        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.dialog_choice_description, "field 'mTvDescription'", TextView.class);

    }

    @Override
    public void unbind() {
        ChoiceDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Nulling the fields stops the fragment from referencing views of a destroyed layout; only
        // the cancel view had a listener set by this class.
        target.mBtnYes = null;
        target.mBtnNo = null;
        target.mTvCancel = null;
        target.mTvDescription = null;



        cancelView.setOnClickListener(null);
        cancelView = null;


    }
}
