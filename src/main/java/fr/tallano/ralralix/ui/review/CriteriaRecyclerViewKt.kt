/*
 * Binding-style accessors on CriteriaRecyclerView. Reading gets the item models from its
 * ModelAdapter, or an empty list when no adapter is set. Writing replaces the adapter.
 */
package fr.tallano.ralralix.ui.review

import com.ralralix.framework.adapter.ModelAdapter
import fr.tallano.ralralix.g.review.ReviewCriteriaItem

@Suppress("UNCHECKED_CAST")
val CriteriaRecyclerView.items: List<ReviewCriteriaItem>
    get() = (adapter as ModelAdapter<ReviewCriteriaItem>?)?.getItems() ?: listOf()

@Suppress("UNCHECKED_CAST")
fun CriteriaRecyclerView.setItems(items: List<ReviewCriteriaItem>) {
    // Items are filled before the assignment, so CriteriaRecyclerView.setAdapter sees them and
    // passes its listener to each new item.
    adapter = ModelAdapter<ReviewCriteriaItem>().apply {
        setItems(items)
    }
}
