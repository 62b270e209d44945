package fr.tallano.ralralix.fragment.base.paging

/**
 * Loader that can also fetch the next page on scroll.
 */
abstract class PagingLoader : Loader() {
    abstract fun loadMore()
}
