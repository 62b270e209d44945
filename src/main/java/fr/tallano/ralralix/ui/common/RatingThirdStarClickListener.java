/*
 * Forwards a click on the third rating star to RatingView.thirdStarClick; the
 * DebouncingOnClickListener base drops clicks arriving before its re-enable runs.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RatingThirdStarClickListener extends DebouncingOnClickListener {
  final RatingView_ViewBinding binding;
  final RatingView view;

  RatingThirdStarClickListener(RatingView_ViewBinding binding, RatingView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.thirdStarClick();
  }
}
