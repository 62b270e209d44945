/*
 * Declares a dialog fragment whose three click handlers are tied by resource id to the yes, never
 * and later controls of the permission layout; the matching binding class installs those
 * listeners.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.OnClick;

import fr.tallano.ralralix.R;

public class AskSMSPermissionDialogFragment extends BaseDialogFragment {


    @OnClick(R.id.dialog_ask_permission_yes)
    public void askPermissionYesOnClick(View view) {
        throw null;
    }

    @OnClick(R.id.dialog_ask_permission_never)
    public void askPermissionNeverOnClick(View view) {
        throw null;
    }

    @OnClick(R.id.dialog_ask_permission_later)
    public void askPermissionLaterOnClick(View view) {
        throw null;
    }
}
