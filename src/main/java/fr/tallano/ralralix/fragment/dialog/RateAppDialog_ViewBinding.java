/*
 * Wires the rate dialog's three buttons to its yes, no and later handlers. It keeps each button so
 * unbind can detach the listeners. Unbind must be called only once. It nulls the target first, so
 * a second call throws.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class RateAppDialog_ViewBinding implements Unbinder {
  private RateAppDialog target;

  /**
   * These three views are kept only so unbind can reach them. The dialog itself has no fields for
   * the buttons.
   */
  private View viewYes;

  private View viewNo;

  private View viewLater;

  public RateAppDialog_ViewBinding(final RateAppDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_rate_yes_btn, "method 'rateAppYes'");
    viewYes = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. This keeps a double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateAppYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_rate_no_btn, "method 'rateAppNo'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateAppNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_rate_later_btn, "method 'showRateAppMessageLater'");
    viewLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRateAppMessageLater();
      }
    });
  }

  @Override
  public void unbind() {
    // Here the target field itself is checked and nulled, with no local copy, because no fields on
    // the dialog need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the dialog, and it happens
    // before the view reference is released.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewLater.setOnClickListener(null);
    viewLater = null;
  }
}
