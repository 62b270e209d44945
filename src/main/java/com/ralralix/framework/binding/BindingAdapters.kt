package com.ralralix.framework.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.adapter.ModelAdapter.Companion.bindItems
import com.ralralix.framework.util.PositionedItem

/**
 * Binding adapters shared by the app's layouts.
 */
object BindingAdapters {

    /**
     * `app:items="@{...}"` on a RecyclerView: hands the list to the view's ModelAdapter, which
     * diffs it against the rows shown. A null list clears the rows; a view without a ModelAdapter
     * is left as it is.
     */
    @JvmStatic
    @BindingAdapter("items")
    fun <T : PositionedItem> setItems(recyclerView: RecyclerView, items: List<T>?) {
        recyclerView.bindItems(items ?: emptyList())
    }
}
