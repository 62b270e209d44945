/*
 * Debounced click handler for the avatar sheet's camera row: each accepted click calls
 * pickFromCamera, which launches the camera through AccountFragment and always dismisses the
 * sheet.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickFromCameraClickListener extends DebouncingOnClickListener {
  final EditAvatarBSDialogFragment_ViewBinding binding;

  final EditAvatarBSDialogFragment fragment;

  PickFromCameraClickListener(EditAvatarBSDialogFragment_ViewBinding binding,
      EditAvatarBSDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.pickFromCamera();
  }
}
