package fr.tallano.ralralix.fragment.godson.list

import androidx.lifecycle.Observer
import com.ralralix.framework.model.user.dao.Godson
import fr.tallano.ralralix.g.godson.GodsonItem

/**
 * Reactive data observer for the godsons list.
 *
 * When the dao sends new data, it is set as the fragment's items,
 * each one wrapped in a [GodsonItem].
 */
internal class GodsonsObserver(private val presenter: GodsonListPresenter) : Observer<List<Godson>> {

    /**
     * Each emission replaces the whole list. loadMore adds no rows itself; they all arrive here.
     */
    override fun onChanged(godsons: List<Godson>) {
        val items = presenter.fragment.items
        items.list = godsons.map { godson -> GodsonItem(godson) }
    }

}
