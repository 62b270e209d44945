/*
 * Binds the sponsorship dialog's five display views to its fields and its two answer buttons to
 * actionYes and actionNo. The buttons are kept here only so unbind can detach them. A second
 * unbind call throws.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class SponsorshipSpecialOperationDialog_ViewBinding implements Unbinder {
  private SponsorshipSpecialOperationDialog target;

  private View viewYes;

  private View viewNo;

  public SponsorshipSpecialOperationDialog_ViewBinding(final SponsorshipSpecialOperationDialog target,
      View source) {
    this.target = target;

    View view;
    // The top and bottom views need only View, so no type cast is applied. The dot must be a
    // RelativeLayout and the two texts TextViews.
    target.vOrange = Utils.findRequiredView(source, R.id.dialog_sponsorship_special_operation_orange_view, "field 'vOrange'");
    target.rlDot = Utils.findRequiredViewAsType(source, R.id.dialog_sponsorship_special_operation_dot_view, "field 'rlDot'", RelativeLayout.class);
    target.vWhite = Utils.findRequiredView(source, R.id.dialog_sponsorship_special_operation_white_view, "field 'vWhite'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.dialog_sponsorship_special_operation_value, "field 'tvValue'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.dialog_sponsorship_special_operation_description, "field 'tvDescription'", TextView.class);
    // The answer buttons have no field on the dialog. The view is kept here only to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.dialog_sponsorship_special_operation_yes, "method 'actionYes'");
    viewYes = view;
    // Debouncing drops a rapid second tap, so the deep link is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sponsorship_special_operation_no, "method 'actionNo'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionNo();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is used to null the dialog's fields after the target field is cleared, which
    // makes any later call fail fast.
    SponsorshipSpecialOperationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrange = null;
    target.rlDot = null;
    target.vWhite = null;
    target.tvValue = null;
    target.tvDescription = null;

    // Detaching the listeners releases the anonymous classes' references to the dialog.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
