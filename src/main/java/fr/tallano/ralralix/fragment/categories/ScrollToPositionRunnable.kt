package fr.tallano.ralralix.fragment.categories

internal class ScrollToPositionRunnable(private val owner: CategoriesFragment) : Runnable {

    override fun run() {
        // The owner's last clicked position is read when run, not at construction.
        owner.scrollPosition?.let { owner.categoriesBinding.categoriesRecyclerView.smoothScrollToPosition(it) }
    }
}
