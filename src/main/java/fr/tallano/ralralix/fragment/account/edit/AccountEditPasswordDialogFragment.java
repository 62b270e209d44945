/*
 * Dialog that shows an AccountEditPasswordFragment as a child inside its own layout. onCreateView
 * inflates the layout. onViewCreated binds the close button to dismiss and lets a tap outside
 * cancel the dialog. onStart finds the child or adds it. dismiss closes the dialog and then
 * removes that same child.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;

public class AccountEditPasswordDialogFragment extends BaseDialogFragment {

    private AccountEditPasswordFragment mPasswordFragment;

    //
    // Lifecycle
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.dialog_account_edit_password, container);

        // Return view
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the dialog exists before getDialog() is configured.
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        ButterKnife.bind(this, view);

        // Setup dialog
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Add password fragment
        mPasswordFragment = (AccountEditPasswordFragment) getChildFragmentManager()
                .findFragmentById(R.id.account_edit_password_fragment_dialog);
        // An AccountEditPasswordFragment is placed in the container only when none is there yet;
        // mPasswordFragment refers to the one in the container, which dismiss() removes.
        if (mPasswordFragment == null) {
            // Only reached on the first start, while the container is still empty.
            mPasswordFragment = new AccountEditPasswordFragment();
            FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
            fragTransaction.add(R.id.account_edit_password_fragment_dialog, mPasswordFragment);
            // commitNow attaches the child at once, so a later onStart finds it by id and no
            // second copy is added.
            fragTransaction.commitNow();
        }
    }

    //
    // Action methods
    //

    @Override
    @OnClick(R.id.account_edit_password_close)
    public void dismiss() {
        // The dialog is dismissed before its child is removed.
        super.dismiss();

        // Remove PasswordFragment
        FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
        fragTransaction.remove(mPasswordFragment);
        // A plain commit runs asynchronously, unlike the commitNow used when adding.
        fragTransaction.commit();
    }

}
