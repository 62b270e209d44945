/*
 * Holds the views of a review detail card and the ReviewItem bound to them. The fields cover the
 * title, subtitle, explanation and footer texts, a rating view, a status view, an action button, a
 * guideline and a ConstraintLayout. ReviewDetailBindingImpl fills them from mapped views and
 * writes the item into them.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.review.ReviewItem;
import fr.tallano.ralralix.ui.common.RatingView;
import fr.tallano.ralralix.ui.common.StatusView;

public abstract class ReviewDetailBinding extends ViewDataBinding {

  /**
   * Set by setReviewModel. Click handling reads it at click time, so while it is null, clicks do
   * nothing.
   */
  protected ReviewItem mReviewModel;

  public final TextView titleText;

  public final Button actionButton;

  public final TextView subtitleText;

  public final Guideline centerGuideline;

  public final RatingView ratingView;

  public final TextView explanationText;

  /**
   * This is not the binding's root. It is the layout in slot 6 whose visibility the subclass sets
   * from isDenied; the root is a CardView.
   */
  public final ConstraintLayout rootLayout;

  public final StatusView statusView;

  public final TextView footerText;

  protected ReviewDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button actionButton, TextView subtitleText, Guideline centerGuideline,
      RatingView ratingView, TextView explanationText, ConstraintLayout rootLayout,
      StatusView statusView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.centerGuideline = centerGuideline;
    this.ratingView = ratingView;
    this.explanationText = explanationText;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
    this.footerText = footerText;
  }
}
