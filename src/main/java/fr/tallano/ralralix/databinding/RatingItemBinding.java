/*
 * Gives typed access to the score label and rating view of one review criterion row, and keeps the
 * ReviewCriteriaItem bound to them.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.common.RatingView;

public abstract class RatingItemBinding extends ViewDataBinding {

  /**
   * Set by setViewModel in the subclass and read by RatingScoreListener to write the score back;
   * it may be null.
   */
  protected ReviewCriteriaItem mViewModel;

  public final TextView scoreText;

  public final RatingView ratingView;

  protected RatingItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView scoreText, RatingView ratingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreText = scoreText;
    this.ratingView = ratingView;
  }
}
