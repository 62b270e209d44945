/*
 * Exposes the views of fragment_review_header, which include an empty-state group and a content
 * group with an action button. It also holds two variables: a ReviewHeaderViewModel state and a
 * ReviewHeaderNavigator actions. The setters are abstract, so only a subclass decides how a new
 * value reaches the views; the getters just return the stored field. Inflate through the static
 * methods, then set both variables.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.review.header.ReviewHeaderNavigator;
import fr.tallano.ralralix.fragment.review.header.ReviewHeaderViewModel;

public abstract class ReviewHeaderBinding extends ViewDataBinding {
  public final View background;

  public final TextView emptyStateDescription;

  public final ImageView emptyStateImage;

  public final TextView emptyStateSubTitle;

  public final TextView emptyStateTitle;

  public final Guideline guidelineCenter;

  public final Button actionButton;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView infoText;

  /**
   * Stays null until setActions runs; the subclass reads it at click time.
   */
  protected ReviewHeaderNavigator actions;

  /**
   * Stays null until setState runs. With no state, the subclass shows the content group and hides
   * the action button.
   */
  protected ReviewHeaderViewModel state;

  protected ReviewHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View background, TextView emptyStateDescription,
      ImageView emptyStateImage, TextView emptyStateSubTitle, TextView emptyStateTitle,
      Guideline guidelineCenter, Button actionButton, TextView primaryText, TextView secondaryText,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateSubTitle = emptyStateSubTitle;
    this.emptyStateTitle = emptyStateTitle;
    this.guidelineCenter = guidelineCenter;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.infoText = infoText;
  }

  public static ReviewHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast expects DataBindingUtil to create a subclass of this type for
    // fragment_review_header.
    return (ReviewHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_review_header, root, attachToRoot, component);
  }

  /**
   * Abstract so that the subclass can mark its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setActions(ReviewHeaderNavigator actions);

  public ReviewHeaderNavigator getActions() {
    return actions;
  }

  public abstract void setState(ReviewHeaderViewModel state);

  public ReviewHeaderViewModel getState() {
    return state;
  }
}
