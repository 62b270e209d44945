/*
 * Shows featured objects as a list that falls back to one empty-state row when there are none, and
 * to loading rows while placeholders are active. updateItems replaces the contents. It uses a full
 * refresh when placeholders or the empty row are involved, and a DiffUtil diff otherwise, so rows
 * of matched items keep their views.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.featured.dao.FeaturedObject;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.IGFeaturedObjectView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.NoResultFoundView;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class FeaturedObjectAdapter2 extends PlaceholderAdapter {
	private final Context context;
	/**
	 * This one instance is cleared and refilled by updateItems and never replaced.
	 */
	private List<FeaturedObject> featuredObjects = new ArrayList<>();

	public FeaturedObjectAdapter2(Context context, ItemActionListener callbacks, RequestManager requestManager, int placeholderId,
                                  int leadingId, int trailingId) {
		super(callbacks, requestManager, placeholderId, leadingId, trailingId);
		this.context = context;
	}

	@Override
	public void onBindViewHolder(ItemClickViewHolder holder, int position) {
		if (placeholderCount > 0)
			return;

		if (holder instanceof IGFeaturedObjectView) {
			IGFeaturedObjectView view = (IGFeaturedObjectView) holder;
			FeaturedObject featuredObject = featuredObjects.get(position);
			// A null element leaves the row showing whatever the recycled holder last displayed.
			if (featuredObject != null) {
				view.bind(context, featuredObject);
			}
		} else if (holder instanceof NoResultFoundView) {
			((NoResultFoundView) holder).bind(context.getResources().getDrawable(R.drawable.ic_no_result_offers),
					context.getResources().getString(R.string.favorites_tab_wishlist_no_data));
		}
	}

	@Override
	public int getItemCount() {
		if (placeholderCount > 0) {
			return placeholderCount;
		} else if (featuredObjects.size() > 0) {
			return featuredObjects.size();
		}
		// An empty list still yields one row, the empty state that getItemViewType types as 212.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (placeholderCount > 0) {
			return super.getItemViewType(position);
		} else if (featuredObjects.size() == 0 && position == 0) {
			// empty state
			return 212;
		}
		// featured object item
		return 211;
	}

	@Override
	public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 0 is the placeholder row; item rows use the normalId layout from
		// PlaceholderAdapter.
		if (viewType == 0) {
			return LoadingViewHolder.createForType(
					placeholderId, LayoutInflater.from(parent.getContext()), parent, null);
		} else if (viewType == 212) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.view_no_result_found, parent, false);
			return new NoResultFoundView(view, itemListener);
		}

		View view = LayoutInflater.from(parent.getContext()).inflate(normalId, parent, false);
		return new IGFeaturedObjectView(view, itemListener);
	}

	public void updateItems(List<FeaturedObject> featuredObjects) {
		// Read before clearPlaceholders resets the count, so the branch below still knows that
		// placeholders were showing.
		boolean hadPlaceholders = placeholderCount > 0;
		clearPlaceholders();
		// When placeholder rows or the empty-state row are shown on either side, the diff sizes
		// do not match the displayed rows, so a full refresh is used instead.
		if (hadPlaceholders || featuredObjects.size() == 0 || this.featuredObjects.size() == 0) {
			this.featuredObjects.clear();
			this.featuredObjects.addAll(featuredObjects);
			notifyDataSetChanged();
		} else {
			// The diff must be computed before the clear below. The callback holds
			// this.featuredObjects itself as its old list, so after clearing it would see the new
			// contents.
			DiffCallback callback = new DiffCallback();
			callback.setLists(this.featuredObjects, featuredObjects);
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
			this.featuredObjects.clear();
			this.featuredObjects.addAll(featuredObjects);
			// Dispatching after the refill means that rebinding reads the new items at the
			// notified positions.
			diffResult.dispatchUpdatesTo(this);
		}
	}

	class DiffCallback extends DiffUtil.Callback {

		private List<FeaturedObject> oldItems = new ArrayList<>();
		private List<FeaturedObject> newItems = new ArrayList<>();

		public void setLists(List<FeaturedObject> oldItems, List<FeaturedObject> newItems) {
			this.oldItems = oldItems;
			this.newItems = newItems;
		}

		@Override
		public int getOldListSize() {
			return oldItems.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Items match when compareTo returns 0, so the ordering that FeaturedObject defines
			// also serves as its identity here.
			return oldItems.get(oldItemPosition).compareTo(newItems.get(newItemPosition)) == 0;
		}

		@Override
		public int getNewListSize() {
			return newItems.size();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			// Matched items are always reported as unchanged, so only inserts, removals and moves
			// are notified, and a matched row is not rebound.
			return true;
		}
	}
}
