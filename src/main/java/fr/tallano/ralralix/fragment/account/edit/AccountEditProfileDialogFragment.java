/*
 * Shows AccountEditProfileFragment inside a dialog. The layout is inflated in onCreateView and the
 * close button is bound in onViewCreated. The child fragment is added in onStart only if its
 * container holds none, so a restored child is reused. dismiss, which is also the close button's
 * handler, closes the dialog and then removes the child through the child fragment manager.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;

public class AccountEditProfileDialogFragment extends BaseDialogFragment {

    //==========================
    // Instance variables
    //==========================

    private AccountEditProfileFragment profileFragment;

    //==========================
    // Overridden methods
    //==========================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_account_edit_profile, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Tapping outside cancels the dialog; the window resizes for the soft keyboard so the form
        // stays usable.
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new AccountEditProfileFragment is created only when the container holds none yet and
        // given with the container id to a child transaction.
        profileFragment = (AccountEditProfileFragment) getChildFragmentManager().findFragmentById(R.id.account_edit_profile_fragment_dialog);
        if (profileFragment == null) {
            profileFragment = new AccountEditProfileFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.account_edit_profile_fragment_dialog, profileFragment);
            // commitNow adds the child at once, so a later onStart finds it by id and adds no
            // second one.
            transaction.commitNow();
        }
    }

    /**
     * Because dismiss itself is overridden, the close button and any programmatic call to dismiss
     * take the same path that removes the child.
     */
    @OnClick(R.id.account_edit_profile_close)
    @Override
    public void dismiss() {
        super.dismiss();
        Logs.debug("Click on close dialog");
        // Removal uses commit, which is scheduled rather than run at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(profileFragment);
        transaction.commit();
    }
}
