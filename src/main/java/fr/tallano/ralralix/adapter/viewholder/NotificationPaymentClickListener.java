/*
 * Debounced click handler that calls askPayment on an IGNotificationViewHolder; it keeps a
 * reference to the holder itself rather than to a view.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationPaymentClickListener extends DebouncingOnClickListener {
  final IGNotificationViewHolder_ViewBinding binding;

  final IGNotificationViewHolder holder;

  NotificationPaymentClickListener(IGNotificationViewHolder_ViewBinding binding,
      IGNotificationViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View v) {
    holder.askPayment();
  }
}
