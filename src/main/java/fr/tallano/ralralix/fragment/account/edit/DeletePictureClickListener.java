/*
 * Debounced click handler for the avatar sheet's delete row: each click that passes ButterKnife's
 * debounce calls the fragment's deleteProfilePicture, which first asks the user to confirm.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeletePictureClickListener extends DebouncingOnClickListener {
  final EditAvatarBSDialogFragment_ViewBinding binding;

  final EditAvatarBSDialogFragment fragment;

  DeletePictureClickListener(EditAvatarBSDialogFragment_ViewBinding binding,
      EditAvatarBSDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.deleteProfilePicture();
  }
}
