/*
 * Debounced click handler for the avatar sheet's gallery row: each accepted click calls
 * pickFromGallery, which opens the image picker through AccountFragment and dismisses the sheet.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickFromGalleryClickListener extends DebouncingOnClickListener {
  final EditAvatarBSDialogFragment_ViewBinding binding;

  final EditAvatarBSDialogFragment fragment;

  PickFromGalleryClickListener(EditAvatarBSDialogFragment_ViewBinding binding,
      EditAvatarBSDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.pickFromGallery();
  }
}
