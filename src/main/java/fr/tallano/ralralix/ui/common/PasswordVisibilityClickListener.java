/*
 * Forwards a click on the password visibility control to PasswordView.visibilityOnClick, with the
 * DebouncingOnClickListener base dropping clicks that arrive before its posted re-enable runs.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordVisibilityClickListener extends DebouncingOnClickListener {
  final PasswordView_ViewBinding binding;
  final PasswordView view;

  PasswordVisibilityClickListener(PasswordView_ViewBinding binding, PasswordView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.visibilityOnClick();
  }
}
