package fr.tallano.ralralix.fragment.categories

internal class ItemClickRunnable(private val position: Int, private val owner: CategoriesFragment) : Runnable {

    // Simulates a tap on the item shown at the given position
    override fun run() {
        // When the lookup returns null, no click happens and no error is raised.
        owner.categoriesBinding.categoriesRecyclerView.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
    }
}
