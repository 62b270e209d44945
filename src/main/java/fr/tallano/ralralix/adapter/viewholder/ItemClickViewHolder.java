package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Row holder whose whole item view is a click target: a tap is forwarded to the listener with the
 * holder's adapter position and the tapped view.
 */
public abstract class ItemClickViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

  protected ItemActionListener listener;

  public ItemClickViewHolder(View itemView, ItemActionListener listener) {
    super(itemView);
    this.listener = listener;
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // NO_POSITION (-1) while the item is being removed or layout is pending.
    if (listener != null) {
      listener.onAction(getAdapterPosition(), view);
    }
  }
}
