/*
 * Shows PositionedItem models in a RecyclerView, with each item's position value serving as both
 * view type and layout. setItems diffs the old and new lists through DiffCallback, refills the
 * backing list in place and dispatches the changes, and bindItems forwards a list to a view's
 * adapter.
 */
package com.ralralix.framework.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.util.PositionedItem

open class ModelAdapter<Model : PositionedItem> : RecyclerView.Adapter<ModelViewHolder<Model>>() {

    private var items: MutableList<Model> = mutableListOf<Model>()

    override fun onBindViewHolder(holder: ModelViewHolder<Model>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item: Model = items[position]
        return getViewType(item)
    }

    // The item's position value is used as the layout resource for its view type.
    public fun getViewType(model: Model): Int {
        return model.position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder<Model> {
        // The view type doubles as the layout id, so it must name a data-binding layout.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return ModelViewHolder<Model>(binding)
    }

    fun getItems(): MutableList<Model> {
        return items
    }

    companion object {
        @JvmStatic
        fun <T : PositionedItem> RecyclerView.bindItems(items: List<T>) {
            val adapter = adapter as ModelAdapter<T>?
            adapter?.setItems(items)
        }
    }

    fun setItems(items: List<Model>) {
        val diffCallback = DiffCallback<Model>()
        diffCallback.updateLists(this.items, items)
        // The diff is computed before the clear below because DiffCallback holds this.items by
        // reference and would otherwise compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Copying first keeps the new contents when a caller passes this adapter's own list, which
        // clear would empty.
        val newItems = items.toList()
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
