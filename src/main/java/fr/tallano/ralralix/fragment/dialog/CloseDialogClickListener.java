/*
 * A debounced click listener that forwards each accepted click to closeDialog on the
 * user-authenticated dialog fragment passed to its constructor.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseDialogClickListener extends DebouncingOnClickListener {
    final UserAuthenticatedDialogFragment_ViewBinding binding;
    final UserAuthenticatedDialogFragment target;

    @Override
    public void doClick(View view) {
        target.closeDialog();
    }
    CloseDialogClickListener(UserAuthenticatedDialogFragment_ViewBinding binding, UserAuthenticatedDialogFragment target) {
        super();
        this.binding = binding;
        this.target = target;
    }

}
