/*
 * Forwards a debounced click to the edit-avatar fragment by calling pickFacebookProfilePicture;
 * the superclass decides when doClick runs, and the constructor keeps the view binding and the
 * fragment it serves.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FacebookPictureClickListener extends DebouncingOnClickListener {
    final EditAvatarBSDialogFragment_ViewBinding binding;
    final EditAvatarBSDialogFragment fragment;

    FacebookPictureClickListener(EditAvatarBSDialogFragment_ViewBinding binding, EditAvatarBSDialogFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.pickFacebookProfilePicture();
    }
}
