/*
 * Shows a caller-provided list of featured objects, one row per item, or the placeholder count of
 * loading rows while placeholders are active. Layouts come from the ids passed to
 * PlaceholderAdapter, and image loads are cancelled when rows are recycled.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.featured.dao.FeaturedObject;

import fr.tallano.ralralix.adapter.viewholder.IGFeaturedObjectView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.List;

public class FeaturedObjectListAdapter extends PlaceholderAdapter {

	/**
	 * Held as given and possibly null, which getItemCount treats as zero rows; getItems returns
	 * this same list.
	 */
	protected List<FeaturedObject> items;
	protected final Context context;

	public FeaturedObjectListAdapter(List<FeaturedObject> items, Context context, ItemActionListener callbacks, RequestManager
			requestManager, int placeholderId, int normalId, int headerId) {
		// The two constructors differ only in that the second also passes a footer layout id to
		// PlaceholderAdapter.
		super(callbacks, requestManager, placeholderId, normalId, headerId);
		this.items = items;
		this.context = context;
	}

	public FeaturedObjectListAdapter(List<FeaturedObject> items, Context context, ItemActionListener callbacks, RequestManager
			requestManager, int placeholderId, int normalId, int headerId, int footerId) {
		super(callbacks, requestManager, placeholderId, normalId, headerId, footerId);
		this.items = items;
		this.context = context;
	}

	@Override
	public void onViewRecycled(ItemClickViewHolder holder) {
		super.onViewRecycled(holder);
		if (holder instanceof IGFeaturedObjectView) {
			// Both images are cleared, so a reused row shows no leftover picture and gets no late
			// load for its previous item.
			Glide.clear(((IGFeaturedObjectView) holder).ivImageHeader);
			Glide.clear(((IGFeaturedObjectView) holder).ivMerchantLogo);
		}
	}

	@Override
	public void onBindViewHolder(ItemClickViewHolder holder, int position) {
		// During placeholders, positions are not item indexes, so binding is skipped.
		if (placeholderCount > 0)
			return;

		FeaturedObject featuredObject = items.get(position);
		if ((holder instanceof IGFeaturedObjectView) && (position <= items.size())) {
			((IGFeaturedObjectView) holder).bind(context, featuredObject);
		}
	}

	public List<FeaturedObject> getItems() {
		return this.items;
	}

	@Override
	public int getItemCount() {
		if (placeholderCount > 0) {
			return placeholderCount;
		} else {
			if (items == null) {
				return 0;
			} else {
				return items.size();
			}
		}
	}

	@Override
	public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 0 is the placeholder row; every other type builds an item holder.
		if (viewType == 0) {
			return LoadingViewHolder.createForType(
					placeholderId, LayoutInflater.from(parent.getContext()), parent, null);
		}

		View view = LayoutInflater.from(parent.getContext()).inflate(normalId, parent, false);
		// view type 2 uses the alternate layout
		if (viewType == 2) {
			view = LayoutInflater.from(parent.getContext()).inflate(trailingId, parent, false);
		}
		// Either layout is bound by the same holder type.
		return new IGFeaturedObjectView(view, itemListener);
	}
}
