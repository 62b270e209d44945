/*
 * Connects a RatingView to its inflated layout. The constructor looks up three star layouts into
 * the view's fields and gives each of the five star views its own debouncing listener, which
 * forwards to the matching RatingView click method. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once per binding.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class RatingView_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the binding as already cleared.
   */
  private RatingView target;

  /**
   * The star views are kept only so that unbind can detach their listeners.
   */
  private View firstStarView;

  private View secondStarView;

  private View thirdStarView;

  private View fourthStarView;

  private View fifthStarView;

  public RatingView_ViewBinding(final RatingView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a LinearLayout, and the quoted
    // text names the member in that error.
    target.mPrimaryColorStars = Utils.findRequiredViewAsType(source, R.id.primary_color_stars, "field 'mPrimaryColorStars'", LinearLayout.class);
    target.mBackgroundStarLayout = Utils.findRequiredViewAsType(source, R.id.background_star_layout, "field 'mBackgroundStarLayout'", LinearLayout.class);
    target.mClickableStars = Utils.findRequiredViewAsType(source, R.id.clickable_stars, "field 'mClickableStars'", LinearLayout.class);
    // The same local variable is reused for each star: the view is found, stored for unbind, then
    // given a listener tied to target.
    view = Utils.findRequiredView(source, R.id.view_rating_first_star, "method 'firstStarClick'");
    firstStarView = view;
    view.setOnClickListener(new RatingFirstStarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_rating_second_star, "method 'secondStarClick'");
    secondStarView = view;
    view.setOnClickListener(new RatingSecondStarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_rating_third_star, "method 'thirdStarClick'");
    thirdStarView = view;
    view.setOnClickListener(new RatingThirdStarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_rating_fourth_star, "method 'fourthStarClick'");
    fourthStarView = view;
    view.setOnClickListener(new RatingFourthStarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_rating_fifth_star, "method 'fifthStarClick'");
    fifthStarView = view;
    view.setOnClickListener(new RatingFifthStarClickListener(this, target));
  }

  @Override
  public void unbind() {
    RatingView target = this.target;
    // A second unbind call fails here instead of dereferencing the star views that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrimaryColorStars = null;
    target.mBackgroundStarLayout = null;
    target.mClickableStars = null;

    firstStarView.setOnClickListener(null);
    firstStarView = null;
    secondStarView.setOnClickListener(null);
    secondStarView = null;
    thirdStarView.setOnClickListener(null);
    thirdStarView = null;
    fourthStarView.setOnClickListener(null);
    fourthStarView = null;
    fifthStarView.setOnClickListener(null);
    fifthStarView = null;
  }
}
