/*
 * Forwards a click on the fifth rating star to RatingView.fifthStarClick; the
 * DebouncingOnClickListener base drops clicks arriving before its re-enable runs.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RatingFifthStarClickListener extends DebouncingOnClickListener {
  final RatingView_ViewBinding binding;
  final RatingView view;

  RatingFifthStarClickListener(RatingView_ViewBinding binding, RatingView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.fifthStarClick();
  }
}
