/*
 * Connects the close button of AccountEditEmailDialogFragment to its dismiss method, and removes
 * that listener on unbind.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class AccountEditEmailDialogFragment_ViewBinding implements Unbinder {

    private AccountEditEmailDialogFragment target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View closeView;

    public AccountEditEmailDialogFragment_ViewBinding(final AccountEditEmailDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.account_edit_email_close, "method 'dismiss'");
        closeView = view;
        // The debouncing listener drops extra taps that come before the first one is handled, so
        // one double tap does not call dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
