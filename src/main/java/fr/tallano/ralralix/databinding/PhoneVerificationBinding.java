/*
 * Holds the views of the phone verification layout: a submit button, a timer label, a phone input
 * field and a circular timer. All are final and set once by the constructor. It declares no
 * variable and no inflate method.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.ui.certification.PhoneEditTextView;
import fr.tallano.ralralix.ui.common.CircleTimer;

public abstract class PhoneVerificationBinding extends ViewDataBinding {

  public final Button submitButton;

  public final TextView timerText;

  public final PhoneEditTextView phoneInput;

  public final CircleTimer circleTimer;

  protected PhoneVerificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView timerText, PhoneEditTextView phoneInput,
      CircleTimer circleTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.timerText = timerText;
    this.phoneInput = phoneInput;
    this.circleTimer = circleTimer;
  }
}
