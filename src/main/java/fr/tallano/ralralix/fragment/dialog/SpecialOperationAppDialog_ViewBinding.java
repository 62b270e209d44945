/*
 * Binds the special-operation dialog's three display views and its two buttons. It also routes the
 * buttons' clicks to clickOnYes and clickOnNo. Unbind nulls the dialog's fields and detaches both
 * listeners, and a second call throws.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StateButton;

public class SpecialOperationAppDialog_ViewBinding implements Unbinder {
  private SpecialOperationAppDialog target;

  /**
   * Kept in addition to the dialog's own button fields so unbind can remove listeners after those
   * fields are nulled.
   */
  private View viewYes;

  private View viewNo;

  public SpecialOperationAppDialog_ViewBinding(final SpecialOperationAppDialog target, View source) {
    this.target = target;

    View view;
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.specialop_dialog_textview, "field 'messageTitleTv'", TextView.class);
    target.operationNameTv = Utils.findRequiredViewAsType(source, R.id.specialop_dialog_operation_name, "field 'operationNameTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.specialop_dialog_imageview, "field 'imageView'", ImageView.class);
    // One lookup serves both the field and the click handler. castView checks that the view is a
    // StateButton and throws with the quoted name if it is not.
    view = Utils.findRequiredView(source, R.id.specialop_dialog_yes_button, "field 'yesBtn' and method 'clickOnYes'");
    target.yesBtn = Utils.castView(view, R.id.specialop_dialog_yes_button, "field 'yesBtn'", StateButton.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.specialop_dialog_no_button, "field 'noBtn' and method 'clickOnNo'");
    target.noBtn = Utils.castView(view, R.id.specialop_dialog_no_button, "field 'noBtn'", StateButton.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing ignores a second tap that lands before the first is handled, so dismiss is not
      // reached twice from one double tap.
      @Override
      public void doClick(View p0) {
        target.clickOnNo();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps access to the dialog's fields after the target field is cleared.
    // Clearing it first makes a repeated unbind throw.
    SpecialOperationAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitleTv = null;
    target.operationNameTv = null;
    target.imageView = null;
    target.yesBtn = null;
    target.noBtn = null;

    // Listeners are removed after the fields are nulled. This uses the views held here, which the
    // field clearing does not touch.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
