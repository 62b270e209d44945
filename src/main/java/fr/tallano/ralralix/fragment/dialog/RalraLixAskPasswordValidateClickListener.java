package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the validate click, with the clicked view, to RalraLixAskPasswordDialogFragment. It is
 * debounced through DebouncingOnClickListener.
 */
class RalraLixAskPasswordValidateClickListener extends DebouncingOnClickListener {
  final RalraLixAskPasswordDialogFragment_ViewBinding binding;

  final RalraLixAskPasswordDialogFragment fragment;

  RalraLixAskPasswordValidateClickListener(RalraLixAskPasswordDialogFragment_ViewBinding binding,
      RalraLixAskPasswordDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.validateOnClick(view);
  }
}
