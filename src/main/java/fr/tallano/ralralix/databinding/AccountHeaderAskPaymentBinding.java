/*
 * Holds the views of the fragment_account_header_ask_payment layout (a balance view, a payment
 * button and two guidelines) as final fields set once in the constructor. The static inflate
 * methods are the entry point. They inflate that layout through DataBindingUtil and return the
 * binding it creates, which a subclass fills through the protected constructor.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.user.UserBalanceView;

public abstract class AccountHeaderAskPaymentBinding extends ViewDataBinding {
  public final UserBalanceView balance;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Button paymentButton;

  protected AccountHeaderAskPaymentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, UserBalanceView balance, Guideline guidelineLeft,
      Guideline guidelineRight, Button paymentButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.paymentButton = paymentButton;
  }

  public static AccountHeaderAskPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent; a caller with its own component uses the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AccountHeaderAskPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the root of the returned
    // binding is not added to it.
    return (AccountHeaderAskPaymentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_account_header_ask_payment, root, attachToRoot, component);
  }
}
