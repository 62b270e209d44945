/*
 * Contract for whatever starts a list fragment's data load.
 */
package fr.tallano.ralralix.fragment.base.paging

abstract class Loader {
    abstract fun load()
}
