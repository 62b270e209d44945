/*
 * Declares the views and model slot of a card layout: a card container, title and subtitle texts,
 * and a merchant image, plus the ReviewableItem that subclasses read when binding. Subclasses pass
 * in views they have already located, and the constructor keeps them in public final fields
 * without checking them.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.review.ReviewableItem;
import fr.tallano.ralralix.ui.common.MerchantImageView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView titleText;

  public final MerchantImageView merchantImage;

  public final TextView subtitleText;

  /**
   * Protected so that the implementing class can store the item in setModel and read it in
   * executeBindings and on click.
   */
  protected ReviewableItem mModel;

  protected CardItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleText, MerchantImageView merchantImage,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.merchantImage = merchantImage;
    this.subtitleText = subtitleText;
  }
}
