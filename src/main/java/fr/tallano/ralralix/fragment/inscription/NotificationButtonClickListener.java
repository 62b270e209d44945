/*
 * Click handler the view binding puts on the notification button. The debouncing base class drops
 * clicks that follow too closely on an accepted one, and each accepted click calls the fragment's
 * clickActivateNotifications.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationButtonClickListener extends DebouncingOnClickListener {
  final PostInscriptionThirdStepFragment_ViewBinding binding;
  final PostInscriptionThirdStepFragment fragment;
  NotificationButtonClickListener(PostInscriptionThirdStepFragment_ViewBinding binding, PostInscriptionThirdStepFragment target) { this.binding = binding; this.fragment=target; }

  @Override public void doClick(View p0) {
    fragment.clickActivateNotifications();
  }
}
