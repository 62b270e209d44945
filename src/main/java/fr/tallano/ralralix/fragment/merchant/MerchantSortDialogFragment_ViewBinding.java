/*
 * Binds the sort dialog's title and three radio buttons from the inflated view into the fragment's
 * fields, and nulls them on unbind.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantSortDialogFragment_ViewBinding implements Unbinder {
  private MerchantSortDialogFragment target;

  /**
   * A missing id or a view of another class makes the lookup fail with an exception naming the
   * field.
   */
  public MerchantSortDialogFragment_ViewBinding(MerchantSortDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_sort_merchant_title, "field 'tvTitle'", TextView.class);
    target.rbTop = Utils.findRequiredViewAsType(source, R.id.dialog_sort_merchant_radio_top, "field 'rbTop'", AppCompatRadioButton.class);
    target.rbAlphabet = Utils.findRequiredViewAsType(source, R.id.dialog_sort_merchant_radio_alphabet, "field 'rbAlphabet'", AppCompatRadioButton.class);
    target.rbCashback = Utils.findRequiredViewAsType(source, R.id.dialog_sort_merchant_radio_cashback, "field 'rbCashback'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    MerchantSortDialogFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbTop = null;
    target.rbAlphabet = null;
    target.rbCashback = null;
  }
}
