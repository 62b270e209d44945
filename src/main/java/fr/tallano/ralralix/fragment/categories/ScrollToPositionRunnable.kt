package fr.tallano.ralralix.fragment.categories

internal class ScrollToPositionRunnable(private val owner: CategoriesScrollHandler) : Runnable {

    override fun run() {
        // Owner's fragment and position are read when run, not at construction.
        owner.fragment.binding.recyclerView.smoothScrollToPosition(owner.position)
    }
}
