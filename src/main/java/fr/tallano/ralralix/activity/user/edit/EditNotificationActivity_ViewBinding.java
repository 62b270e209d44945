/*
 * Links EditNotificationActivity's toolbar and its five PreferenceView fields to views found by id
 * in the given tree. findRequiredViewAsType fails if a view is absent or of a different type.
 * unbind nulls all six fields and the stored target.
 */
package fr.tallano.ralralix.activity.user.edit;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.content.PreferenceView;

public class EditNotificationActivity_ViewBinding implements Unbinder {
  private EditNotificationActivity target;

  public EditNotificationActivity_ViewBinding(EditNotificationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwNotifFavorite = Utils.findRequiredViewAsType(source, R.id.account_notifications_favorites_news, "field 'mSwNotifFavorite'", PreferenceView.class);
    target.mSwNotifCashback = Utils.findRequiredViewAsType(source, R.id.account_notifications_new_cashback, "field 'mSwNotifCashback'", PreferenceView.class);
    target.mSwNotifGodson = Utils.findRequiredViewAsType(source, R.id.account_notifications_new_godson, "field 'mSwNotifGodson'", PreferenceView.class);
    target.mSwNotifPayment = Utils.findRequiredViewAsType(source, R.id.account_notifications_payment_available, "field 'mSwNotifPayment'", PreferenceView.class);
    target.mSwPersonalization = Utils.findRequiredViewAsType(source, R.id.account_notifications_personnalization, "field 'mSwPersonalization'", PreferenceView.class);
  }

  @Override
  public void unbind() {
    EditNotificationActivity target = this.target;
    // The target is cleared on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwNotifFavorite = null;
    target.mSwNotifCashback = null;
    target.mSwNotifGodson = null;
    target.mSwNotifPayment = null;
    target.mSwPersonalization = null;
  }
}
