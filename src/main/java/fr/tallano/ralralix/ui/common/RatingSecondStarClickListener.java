/*
 * Forwards a click on the second rating star to RatingView.secondStarClick; the
 * DebouncingOnClickListener base drops repeat clicks that arrive before its re-enable runs.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RatingSecondStarClickListener extends DebouncingOnClickListener {
  final RatingView_ViewBinding binding;
  final RatingView view;

  RatingSecondStarClickListener(RatingView_ViewBinding binding, RatingView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.secondStarClick();
  }
}
