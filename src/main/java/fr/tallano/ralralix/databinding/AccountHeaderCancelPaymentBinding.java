/*
 * Holds the three views of fragment_account_header_cancel_payment (a cancel StateButton plus title
 * and description texts) as final fields fixed at construction. It declares no variables or
 * setters, so nothing is bound; the static inflate methods create it from that layout.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StateButton;

public abstract class AccountHeaderCancelPaymentBinding extends ViewDataBinding {
  public final StateButton cancelButton;

  public final TextView titleText;

  public final TextView descriptionText;

  protected AccountHeaderCancelPaymentBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, StateButton cancelButton, TextView titleText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public static AccountHeaderCancelPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AccountHeaderCancelPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast expects DataBindingUtil to return this type for
    // fragment_account_header_cancel_payment. With attachToRoot true, the inflated view is added
    // to root.
    return (AccountHeaderCancelPaymentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_account_header_cancel_payment, root, attachToRoot, component);
  }
}
