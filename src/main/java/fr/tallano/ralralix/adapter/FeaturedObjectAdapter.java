/*
 * Shows featured objects in a RecyclerView, first as placeholder rows and then as real items once
 * replaceFeaturedObjects is called. While the inherited placeholderCount is above zero, the item
 * count and view type come from the placeholders and binding does nothing. Otherwise each position
 * indexes featuredObjects directly. A replacement that follows placeholders refreshes the whole
 * list; later replacements go through DiffUtil with the inner DiffCallback, so only inserted,
 * removed or moved rows are redrawn.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.ralralix.framework.model.featured.dao.FeaturedObject;

import fr.tallano.ralralix.adapter.viewholder.IGFeaturedObjectView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.adapter.viewholder.loading.LoadingViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class FeaturedObjectAdapter extends PlaceholderAdapter {

    private final Context context;
    /**
     * Owned by the adapter: replaceFeaturedObjects refills this same list instance rather than
     * swapping in the caller's list.
     */
    private List<FeaturedObject> featuredObjects;

    public FeaturedObjectAdapter(Context context, ItemActionListener callbacks, com.bumptech.glide.RequestManager glide, int spanCount,
                                 int resId, int resIdFooter) {
        super(callbacks, glide, spanCount, resId, resIdFooter);
        this.context = context;
        featuredObjects = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder viewHolder, int position) {
        // Placeholder rows carry no data, and their positions do not index featuredObjects, so
        // nothing is bound.
        if( placeholderCount > 0 ) {
            return;
        }

        // Only featured-object holders are bound; the loading holders created for type 0 fall
        // through.
        Object holder = viewHolder;
        if (holder instanceof IGFeaturedObjectView) {
            IGFeaturedObjectView featuredObjectViewHolder = (IGFeaturedObjectView) viewHolder;

            FeaturedObject featuredObject = featuredObjects.get(position);
            // A null entry leaves the recycled holder showing whatever it last bound.
            if( featuredObject != null ) {
                featuredObjectViewHolder.bind(context, featuredObject);
            }
        }
    }

    @Override
    public int getItemCount() {
        /* Display placeholders if any */
        if( placeholderCount > 0 ) return placeholderCount;

        return featuredObjects.size();
    }

    /**
     * Every real item shares type 211, which onCreateViewHolder maps to IGFeaturedObjectView
     * because every nonzero type does.
     */
    @Override
    public int getItemViewType(int position) {
        /* If placeholders are displayed, return the placeholder type */
        if( placeholderCount > 0 ) return super.getItemViewType(position);

        /* Otherwise return the featured object type */
        return 211;
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 yields a loading holder; every other type, 211 included, inflates the layout id
        // held in leadingCount.
        if (viewType != 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(leadingCount, viewGroup, false);
            return new IGFeaturedObjectView(v, callbacks);
        }
        return LoadingViewHolder.createForType(spanCount, LayoutInflater.from(viewGroup.getContext()), viewGroup, null);
    }

    public void replaceFeaturedObjects(List<FeaturedObject> newFeaturedObjects) {
        // Recorded before clearPlaceholders is called, so the choice below reflects whether
        // placeholders were showing when this method was entered.
        boolean hadPlaceholders = placeholderCount > 0;
        clearPlaceholders();
        // The placeholder rows are not in the list the diff compares, so they are swapped by a
        // full refresh.
        if (hadPlaceholders) {
            featuredObjects.clear();
            featuredObjects.addAll( newFeaturedObjects );
            notifyDataSetChanged();
            return;
        }
        final DiffCallback diffCallback = new DiffCallback();
        // setLists keeps references, so oldItems is this.featuredObjects itself. The diff must
        // therefore be calculated before that list is cleared below; otherwise both sides would
        // hold the new items.
        diffCallback.setLists( this.featuredObjects, newFeaturedObjects );
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        featuredObjects.clear();
        featuredObjects.addAll( newFeaturedObjects );
        // Dispatched after the list is updated, so the bind calls these notifications trigger read
        // the new items.
        result.dispatchUpdatesTo( this );
    }

    /*
     * *** DiffUtil.Callback ***
     */

    class DiffCallback extends DiffUtil.Callback {

        private List<FeaturedObject> oldItems;
        private List<FeaturedObject> newItems;

        /**
         * Empty lists let the sizes be read safely before setLists is called.
         */
        DiffCallback() {
            oldItems = new ArrayList<>();
            newItems = new ArrayList<>();
        }

        /**
         * Set lists to be used for diffing
         * @param oldItems old list of featured objects
         * @param newItems new list of featured objects
         */
        public void setLists( List<FeaturedObject> oldItems, List<FeaturedObject> newItems ) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        /* Size of the old list */
        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        /* Size of the new list */
        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * Identity comes from FeaturedObject.compareTo: a result of 0 makes two entries the same
         * item.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            /* Compare featured objects from both lists and return result of comparison */
            return oldItems.get(oldItemPosition).compareTo(newItems.get(newItemPosition)) == 0;
        }

        /**
         * Always true, so items matched by areItemsTheSame are never reported as changed and keep
         * their bound content; only inserts, removals and moves are dispatched.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return true;
        }
    }
}
