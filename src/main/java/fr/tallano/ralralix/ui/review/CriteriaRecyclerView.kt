/*
 * RecyclerView for review criteria that hands a stored InverseBindingListener to each item model
 * of a ModelAdapter at the moment an adapter is attached.
 */
package fr.tallano.ralralix.ui.review

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.adapter.ModelAdapter
import fr.tallano.ralralix.g.review.ReviewCriteriaItem

class CriteriaRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This is read only inside setAdapter. It stays null until setItemModelsChangeListener is
     * called, and while null it is assigned to items as null.
     */
    private var listener: InverseBindingListener? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Hands the change listener to every item model of the new adapter
        (adapter as ModelAdapter<ReviewCriteriaItem>?)?.apply {
            items?.forEach { item ->
                item.binding = listener
            }
        }
    }

    /**
     * Only items already in the adapter when setAdapter runs receive the listener, so call this
     * before the adapter is set.
     */
    fun setItemModelsChangeListener(listener: InverseBindingListener) {
        this.listener = listener
    }
}
