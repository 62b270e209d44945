/*
 * Gives typed access to every view of fragment_account_header and to its two variables, the header
 * view model and the actions handler. The views are fixed in the constructor. The variables live
 * in protected fields that only a subclass's setState and setActions write, since those setters
 * are abstract here. Callers get an instance through inflate, then set state and actions so the
 * subclass can bind values and route clicks.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.account.header.AccountHeaderActions;
import fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel;
import fr.tallano.ralralix.ui.common.SeparatorView;
import fr.tallano.ralralix.ui.user.UserAvatar;

/**
 * Views of fragment_account_header plus the state and actions variables, each with its getter and
 * setter.
 */
public abstract class AccountHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout accountContainer;

  public final View background;

  public final TextView nameText;

  public final TextView emailText;

  public final Guideline guidelineCenter;

  public final CardView headerCardView;

  public final ImageView editButton;

  public final FrameLayout paymentFragmentContainer;

  public final TextView changePasswordText;

  public final SeparatorView separator;

  public final UserAvatar avatar;

  public final TextView phoneText;

  public final TextView statusText;

  public final TextView balanceText;

  /**
   * Written by the subclass's setState; it is null until set, and getState returns it as is.
   */
  protected AccountHeaderViewModel state;

  /**
   * Written by the subclass's setActions; in AccountHeaderBindingImpl the click handling reads it
   * at the moment a click happens.
   */
  protected AccountHeaderActions actions;

  protected AccountHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout accountContainer, View background,
      TextView nameText, TextView emailText, Guideline guidelineCenter, CardView headerCardView,
      ImageView editButton, FrameLayout paymentFragmentContainer, TextView changePasswordText,
      SeparatorView separator, UserAvatar avatar, TextView phoneText, TextView statusText,
      TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContainer = accountContainer;
    this.background = background;
    this.nameText = nameText;
    this.emailText = emailText;
    this.guidelineCenter = guidelineCenter;
    this.headerCardView = headerCardView;
    this.editButton = editButton;
    this.paymentFragmentContainer = paymentFragmentContainer;
    this.changePasswordText = changePasswordText;
    this.separator = separator;
    this.avatar = avatar;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.balanceText = balanceText;
  }

  public static AccountHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; to pass a different one, use the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract so that the subclass can also register for the model's change notifications and mark
   * the views for rebinding when the model is replaced.
   */
  public abstract void setState(AccountHeaderViewModel state);

  public AccountHeaderViewModel getState() {
    return state;
  }

  public abstract void setActions(AccountHeaderActions actions);

  public AccountHeaderActions getActions() {
    return actions;
  }

  public static AccountHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast assumes DataBindingUtil maps R.layout.fragment_account_header to a subclass of this
    // type; any other mapping fails here with a ClassCastException.
    return (AccountHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_account_header, root, attachToRoot, component);
  }
}
