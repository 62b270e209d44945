/*
 * Builds placeholder rows shown while list content loads: createForType turns a view type number
 * into a loading layout, inflates it and wraps it in a holder that ignores clicks.
 */
package fr.tallano.ralralix.adapter.viewholder.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.BaseViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class LoadingViewHolder extends BaseViewHolder {

	private LoadingViewHolder(View view, ItemActionListener itemActionListener) {
		super(view, itemActionListener);
	}

	public static LoadingViewHolder createForType(int viewType, LayoutInflater inflater, ViewGroup parent,
												  ItemActionListener itemActionListener) {
		int layoutId;

		// Unknown view types, such as 0 or anything above 5, fall through the default label into
		// case 1, so they get the voucher loading layout instead of failing.
		switch (viewType) {
			default:
			case 1:
				layoutId = R.layout.view_loading_voucher_item;
				break;
			case 2:
				layoutId = R.layout.view_loading_featured_object_item;
				break;
			case 3:
				layoutId = R.layout.view_loading_merchant_voucher_item;
				break;
			case 4:
				layoutId = R.layout.view_loading_merchant_item;
				break;
			case 5:
				layoutId = R.layout.view_loading_favorite_merchant_item;
				break;
		}

		// Passing false for attachToRoot leaves attaching to the RecyclerView, and parent only
		// supplies layout parameters for the row.
		return new LoadingViewHolder(inflater.inflate(layoutId, parent, false),
									 itemActionListener);
	}

	@Override
	public void onClick(View v) {

	}

}
