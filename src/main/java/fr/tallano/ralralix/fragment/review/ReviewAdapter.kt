/*
 * Builds the card view holders for the horizontal list of items awaiting review. It inflates the
 * layout given by the view type and sizes each card as a share of the list's width.
 */
package fr.tallano.ralralix.fragment.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.adapter.ModelViewHolder
import fr.tallano.ralralix.ViewIds
import fr.tallano.ralralix.databinding.CardItemBinding
import fr.tallano.ralralix.g.review.ReviewableItem
import fr.tallano.ralralix.helper.DeviceTypeUtils

class ReviewAdapter : ModelAdapter<ReviewableItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder<ReviewableItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is passed to DataBindingUtil.inflate as the layout resource id, and the
        // cast throws unless that layout produces a CardItemBinding.
        val binding: CardItemBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false) as CardItemBinding
        val viewHolder = ModelViewHolder<ReviewableItem>(binding)
        // Largeur de la carte : part de la largeur de la liste selon le type d'appareil
        val itemWidthMultiplier = if (DeviceTypeUtils.isMobile(parent.context)) 0.45 else 0.20
        // The !! throws if the inflated layout has no view with this id.
        val cardView = viewHolder.getBinding().root.findViewById<CardView>(ViewIds.cardView)!!

        // measuredWidth comes from the list's last measure pass. On a phone, a 1080-pixel list
        // gives 486-pixel cards; otherwise the cards are 216 pixels wide.
        cardView.layoutParams.width = (parent.measuredWidth * itemWidthMultiplier).toInt()
        return viewHolder
    }
}
