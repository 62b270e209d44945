package fr.tallano.ralralix.fragment.categories

/**
 * Runnable wrapper for function
 */
internal class FunctionRunnable(private val action: () -> Unit) : Runnable {
    /**
     * Adapts a Kotlin lambda for Handler.postDelayed, which takes a Runnable.
     */
    override fun run() {
        action()
    }
}
