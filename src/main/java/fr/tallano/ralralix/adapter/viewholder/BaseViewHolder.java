/*
 * Row holder that forwards each click to the inherited ItemActionListener with the row's adapter
 * position.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class BaseViewHolder extends ItemClickViewHolder {

  public BaseViewHolder(View itemView, ItemActionListener listener) {
    super(itemView, listener);
  }

  @Override
  public void onClick(View view) {
    // The position can be RecyclerView.NO_POSITION if the row was removed before the click is
    // handled.
    listener.onAction(getAdapterPosition(), view);
  }
}
