/*
 * Adds scroll-triggered paging to BaseListFragment. After the base setup has run loader.load(), it
 * installs a scroll listener and calls pagingLoader.load(). The listener asks for more only when
 * loading is false and hasMore is true. This class only ever sets loading to true, so other code
 * must reset it.
 */
package fr.tallano.ralralix.fragment.base.paging

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.util.PositionedItem

abstract class PagingFragment<T : PositionedItem> : BaseListFragment<T>() {
    var loading: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    var hasMore: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    abstract val pagingLoader: PagingLoader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val totalItemCount: Int = (binding.recyclerView.layoutManager as LinearLayoutManager).itemCount
                // Needs a LinearLayoutManager. The +2 fires two items early: with 20 items, last
                // visible position 18 gives 20 and loads more; 17 gives 19 and does not.
                val lastVisibleItem: Int = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 2

                if (!loading && totalItemCount <= lastVisibleItem && hasMore) {
                    pagingLoader.loadMore()
                    loading = true
                }
            }
        })

        pagingLoader.load()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
