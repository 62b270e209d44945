/*
 * Declares the text, button and status views of a transaction detail layout, plus a DetailItem
 * model slot that subclasses bind from. The constructor stores each view it receives in a public
 * final field without checking it, so callers reach the views directly through the binding.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.item.DetailItem;
import fr.tallano.ralralix.ui.common.StatusView;

public abstract class TransactionDetailBinding extends ViewDataBinding {
  public final TextView labelText;

  public final TextView amountText;

  public final TextView dateText;

  public final Button actionButton;

  public final ConstraintLayout rootLayout;

  public final StatusView statusView;

  public final TextView referenceText;

  public final TextView merchantText;

  /**
   * Protected so that an implementing class can store the DetailItem and read it when binding.
   */
  protected DetailItem mModel;

  protected TransactionDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView amountText, TextView dateText, Button actionButton,
      ConstraintLayout rootLayout, StatusView statusView, TextView referenceText,
      TextView merchantText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
    this.referenceText = referenceText;
    this.merchantText = merchantText;
  }
}
