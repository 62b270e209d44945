package fr.tallano.ralralix.fragment.base

import com.trello.rxlifecycle.components.support.RxFragment
import fr.tallano.ralralix.BaseAuthActivity
import fr.tallano.ralralix.RalraLixApplication
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import rx.Observable

/**
 * Base class for the app's fragments.
 *
 */
abstract class BaseFragment : RxFragment() {

    /**
     * @return parent activity
     */
    val baseActivity: BaseAuthActivity
        get() = activity as BaseAuthActivity

    /**
     * @return single activity
     */
    val singleActivity: SingleActivity
        get() = activity as SingleActivity

    /**
     * @return {@link RalraLixApplication} instance
     */
    val app: RalraLixApplication
        get() {
            // baseActivity casts the host activity, so this throws if the fragment is detached or
            // hosted by something other than BaseAuthActivity.
            return baseActivity.appInstance
        }

    /**
     * @return screen name of this fragment, "home" unless overridden
     */
    open fun getScreenName(): String {
        return "home"
    }

    /**
     * @return resource id for fragment's title to be displayed in toolbar.
     *
     * Override this method in each inheriting class
     * if you need to provide custom title for a fragment instance
     * or leave default "app_name" title.
     */
    open fun getTitleResId(): Int {
        return R.string.app_name
    }

    /**
     * The three hooks below do nothing by default; subclasses override only the ones they need.
     */
    open fun onFirstShow() {

    }

    open fun onHidden() {

    }

    open fun onReady() {

    }

    /**
     * Called when the network comes back; does nothing by default.
     */
    open fun doOnNetworkAvailable() {

    }

    /**
     * Drops what the fragment cached for its view; does nothing by default.
     */
    open fun clearCache() {

    }

    /**
     * Hands this fragment's screen name to the single activity.
     */
    fun openStartScreen() {
        singleActivity.trackScreen(getScreenName())
    }

    /**
     * Executes the given function in the scope of the main thread
     *
     * @param doOnMainThread the function to be executed
     */
    fun runOnMainThread(doOnMainThread: () -> Unit) {
        // bindToLifecycle ties the subscription to this fragment, so the work is dropped once the
        // fragment reaches the matching end of its lifecycle.
        baseActivity.observeUserAsync(doOnMainThread, bindToLifecycle())
    }

    /**
     * Executes the given function in the scope of the main thread
     *
     * @param doOnMainThread the function to be executed
     */
    fun runOnMainThreadList(doOnMainThread: (List<Int>) -> Unit) {
        baseActivity.observeUserIds(doOnMainThread, bindToLifecycle())
    }

    /**
     * Hands the given function to the parent activity, bound to this fragment's lifecycle.
     *
     * @param doOnMainThread the function to be run on the main thread
     */
    fun postOnMainThread(doOnMainThread: () -> Unit) {
        baseActivity.observeUserWithDelay(doOnMainThread, bindToLifecycle())
    }

    fun navigateTo(fragment: BaseFragment) {
        // Throws unless the host activity is a SingleActivity.
        singleActivity.navigateToFragment(fragment)
    }

    /**
     * Single-callback form: a trailing lambda or a lone second argument is the onNext callback.
     */
    fun <type> subscribeWithLifecycle(observable: Observable<type>, onResponseReceived: (type) -> Unit) {
        subscribeWithLifecycle(observable, onResponseReceived, {}, {})
    }

    fun <type> subscribeWithLifecycle(observable: Observable<type>, onNext: (type) -> Unit, onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}) {
        // The default handlers do nothing, so a caller that omits onError gets no error callback.
        baseActivity.observeWithLifecycle(observable, {onNext(it)}, {onError(it)}, {onComplete()}, bindToLifecycle())
    }

}
