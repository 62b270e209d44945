/*
 * Dialog that shows an AccountEditEmailFragment as a child inside its own layout. onCreateView
 * inflates the layout. onViewCreated binds the close button to dismiss and lets a tap outside
 * cancel the dialog. onStart finds the child or adds it. dismiss closes the dialog and then
 * removes that child through the child fragment manager.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;

public class AccountEditEmailDialogFragment extends BaseDialogFragment {

    private AccountEditEmailFragment mEmailFragment;

    //
    // Lifecycle
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.dialog_account_edit_email, container);

        // Return view
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the dialog exists before getDialog() is configured below.
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        ButterKnife.bind(this, view);

        // Setup dialog
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Add email fragment
        mEmailFragment = (AccountEditEmailFragment) getChildFragmentManager()
                .findFragmentById(R.id.account_edit_email_fragment_dialog);
        // An AccountEditEmailFragment is placed in the container only when none is there yet;
        // mEmailFragment always refers to the one shown, which dismiss() removes.
        if (mEmailFragment == null) {
            // Only reached on the first start, when the container is still empty.
            mEmailFragment = new AccountEditEmailFragment();
            FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
            fragTransaction.add(R.id.account_edit_email_fragment_dialog, mEmailFragment);
            // commitNow attaches the child at once, so the findFragmentById call on a later
            // onStart finds it and no second copy is added.
            fragTransaction.commitNow();
        }
    }

    //
    // Action methods
    //

    @Override
    @OnClick(R.id.account_edit_email_close)
    public void dismiss() {
        // The dialog is dismissed before its child is removed.
        super.dismiss();

        Logs.debug("Clic on  close dialog");

        // Remove email fragment
        FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
        fragTransaction.remove(mEmailFragment);
        // A plain commit runs asynchronously, unlike the commitNow used when adding.
        fragTransaction.commit();
    }

}
