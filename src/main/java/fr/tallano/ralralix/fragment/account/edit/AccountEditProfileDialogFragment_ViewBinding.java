/*
 * Connects the dialog's close view to its dismiss method and disconnects it again. The constructor
 * finds the required close view and sets a debouncing click listener that calls dismiss. unbind
 * clears the target and that listener, and throws if it is called a second time.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class AccountEditProfileDialogFragment_ViewBinding implements Unbinder {

    //==========================
    // Instance variables
    //==========================

    private AccountEditProfileDialogFragment target;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View closeButtonView;


    //==========================
    // Constructor
    //==========================

    public AccountEditProfileDialogFragment_ViewBinding(final AccountEditProfileDialogFragment target, View source) {
        this.target = target;

        View view;
        // Set listeners for click events.
        view = Utils.findRequiredView(source, R.id.account_edit_profile_close, "method 'dismiss'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }


    //==========================
    // Overridden methods
    //==========================


    @Override
    public void unbind() {

        // Clearing target before anything else makes any later unbind throw.
        AccountEditProfileDialogFragment localTarget = target;
        if (localTarget == null)
            throw new IllegalStateException("Bindings already cleared.");

        target = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
