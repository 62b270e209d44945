/*
 * Runs the sign-in and alert flows that every concrete screen inherits, and leaves session,
 * offline and refresh handling to abstract hooks in subclasses. Gated actions pass through
 * runIfConnected first, then a check for a current user, then an activation check and, for some
 * entry points, a terms check. When a check fails, the action is replaced by a choice dialog, an
 * alert or the authentication webview. Alerts are throttled by the shared dialogShowing flag. Rx
 * work goes through observeWithLifecycle, so its callbacks run on the main thread and stop when
 * the activity's lifecycle ends.
 */
package fr.tallano.ralralix

import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewDatabase
import android.widget.FrameLayout
import android.widget.Toast

import com.google.android.gms.auth.api.credentials.Credential
import com.ralralix.framework.AppState
import com.ralralix.framework.remoteconfig.AppVersionChecker
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.extension.areTermsOutdated
import com.ralralix.framework.model.voucher.dao.Voucher
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.fragment.AuthenticationWebviewFragment
import fr.tallano.ralralix.fragment.dialog.ChoiceDialogFragment
import fr.tallano.ralralix.fragment.dialog.RalraLixAskPasswordDialogFragment
import fr.tallano.ralralix.fragment.dialog.ShareDialogFragment
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.NetworkUtil
import fr.tallano.ralralix.helper.ShareLinkHelper
import fr.tallano.ralralix.helper.StringHelper
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.ErrorHandler
import fr.tallano.ralralix.manager.InAppMessageManager
import fr.tallano.ralralix.manager.SDKManager
import fr.tallano.ralralix.receiver.NetworkStateReceiver
import fr.tallano.ralralix.ui.common.FavoriteButtonView
import fr.tallano.ralralix.widget.util.WidgetHelper

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Base activity responsible for generic behaviour like displaying popups (errors or share) and authentication.
 */
abstract class BaseAuthActivity : RxAppCompatActivity() {

    /**
     * Created lazily on the first onStart, then enabled in onStart and disabled in onStop on every
     * start/stop cycle.
     */
    private val orientationListener: OrientationEventListener by lazy { OrientationListener(this, this.applicationContext, 2) }
    private val networkStateListener: NetworkStateReceiver.NetworkStateReceiverListener by lazy { NetworkStateListener(this) }
    /**
     * The listener is attached inside the lazy initialiser, so it is added exactly once, even
     * though the receiver is registered and unregistered on each start/stop cycle.
     */
    private val networkStateReceiver: NetworkStateReceiver by lazy { NetworkStateReceiver().apply { addListener(networkStateListener) } }
    /**
     * Registered in onStart for the SHOW_SPONSORSHIP_OPERATION_DIALOG action only, and
     * unregistered in onStop.
     */
    private val connectivityReceiver: BroadcastReceiver = SponsorshipOperationReceiver(this)

    val appInstance: RalraLixApplication
        get() = this.application as RalraLixApplication

    /**
     * In this class, only displayAlertDialog sets this flag. displayAlertDialog,
     * runOnUiThreadIfAlive and showServerTimeDialog do nothing while it is true.
     */
    internal var dialogShowing: Boolean = false
    var choiceDialog: ChoiceDialogFragment? = null
        private set

    var shareDialog: ShareDialogFragment? = null
        private set

    var askPasswordDialog: RalraLixAskPasswordDialogFragment? = null
        private set

    /**
     * Looked up from the layout on the first call to showAuthenticationWebview and cached after
     * that, so a layout without that id leaves it null.
     */
    var authWebviewContainer: FrameLayout? = null
        private set

    /**
     * True when the webview must be displayed when we resume the activity
     */
    var webviewDisplayed: Boolean = false
    /**
     * The origin key last passed to showAuthenticationWebview, kept with webviewDisplayed across
     * saved instance state.
     */
    protected var webviewHeaderKey: String? = null
        private set
    /**
     * One fragment instance per activity, reused for every show and dismiss; its isAdded state
     * decides whether those calls act.
     */
    val authWebviewFragment: AuthenticationWebviewFragment = AuthenticationWebviewFragment()

    /**
     * Starts true and is cleared in onResume only when the network is unavailable.
     */
    var resumeCheckPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SDKManager(this).restoreTracking(this)
    }


    /**
     * Android calls this after onStart, and only when there is saved state, so before that both
     * fields keep their defaults (false and null).
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        this.webviewDisplayed = savedInstanceState.getBoolean(AUTHENTICATION_WEBVIEW_DISPLAYED)
        this.webviewHeaderKey = savedInstanceState.getString(AUTHENTICATION_WEBVIEW_HEADER_KEY)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * When offline, the subclass's handleOfflineState runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isNetworkAvailable(this)) {
            handleOfflineState()
            resumeCheckPending = false
        }
    }

    /**
     * Uses the same two keys that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(AUTHENTICATION_WEBVIEW_DISPLAYED, webviewDisplayed)
        outState.putString(AUTHENTICATION_WEBVIEW_HEADER_KEY, webviewHeaderKey)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        intentFilter.addAction(SHOW_SPONSORSHIP_OPERATION_DIALOG)

        orientationListener.enable()
        registerReceiver(connectivityReceiver, intentFilter)
        // Both registrations must be matched by the unregisterReceiver calls in onStop;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        orientationListener.disable()
        unregisterReceiver(connectivityReceiver)
        unregisterReceiver(networkStateReceiver)
        super.onStop()
    }

    /**
     * Because && binds tighter than ||, this reads: not in foreground AND (no consent OR (elapsed
     * > 33696000000 ms AND lastShown != 0)). Example: with consent given and lastShown = 0, the
     * result is false however much time has passed. Without consent and in the background, the
     * result is true whatever the timestamp.
     */
    protected fun isAccountPromptDue(): Boolean {
        return !appInstance.isForeground &&
                (!AppPreferences(appInstance).isUserConsent
                        || DateUtils.currentTimeMillis() - AppPreferences(appInstance).userConsentLastShown > 33696000000L && AppPreferences(appInstance).userConsentLastShown != 0L)
    }

    abstract fun onSessionStarted()
    abstract fun onSessionEnded()
    abstract fun handleOfflineState()
    abstract fun refreshContent()

    /**
     * Marks consent as synced only when the call emits true. An emission of false changes nothing,
     * and an error clears the sync flag.
     */
    fun sendUserConsent2() {
        observeWithLifecycle(SDKManager(this).sendUserConsent(), {
            if (it) {
                AppPreferences(this).isUserConsentSync = true
                AppPreferences(this).setUserConsentV2(true)
            }
        }, { AppPreferences(this).isUserConsentSync = false })
    }


    fun showPendingPaymentDialog() {

        val currentUser = AppState.getCurrentUser()
        val pendingPayment = currentUser?.getPendingPayment()
        // Returns early when there is no user, no pending payment or no amount. The amount goes
        // through Float, so an amount of 12 appears as "12.0" in the dialog text.
        val amount = pendingPayment?.getAmount()?.toFloat() ?: return
        askPasswordDialog = RalraLixAskPasswordDialogFragment()

        askPasswordDialog?.let {

            // The three-argument overload passes title, listener and the "amount" replacement. The
            // second show adds the fragment under its tag.
            it.show(
                    getString(R.string.user_cancel_payment_ask_password),
                    DeletePaymentClickListener(this),
                    hashMapOf(Pair("amount", amount.toString()))
            )

            it.show(supportFragmentManager, "ask_password_dialog_fragment")
        }
    }

    /**
     * Signed-out users get the authentication webview instead of the alert. For signed-in users,
     * the logout text goes to the negative button and the resend text to the positive one.
     */
    fun showUnactiveAccountDialog() {
        runIfConnected {
            if (AppState.getCurrentUser() == null) {
                showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type)
            } else {
                displayAlertDialog(getString(R.string.common_dialog_unactive_account),
                        SettingsClickListener(this@BaseAuthActivity),
                        CancelClickListener(this@BaseAuthActivity),
                        getString(R.string.common_logout),
                        getString(R.string.common_resend)
                )
            }
        }
    }

    /**
     * Posts the session-expired runnable without setting dialogShowing, so two calls in a row can
     * both post it.
     */
    fun runOnUiThreadIfAlive() {
        if (!isFinishing && !dialogShowing) {
            this@BaseAuthActivity.runOnUiThread(SessionExpiredDialogRunnable(this@BaseAuthActivity))
        }
    }

    /**
     * The subscriber gets a no-op consumer, so doOnMainThread is passed only to the filter;
     * whether and when it runs depends on NotificationsChangeFilter.
     */
    fun observeUserOnMainThread(doOnMainThread: () -> Unit, bindToLifecycle: LifecycleTransformer<User>) {
        AppState.getObservableUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(NotificationsChangeFilter(doOnMainThread))
                .compose(bindToLifecycle)
                .subscribe(
                        NoOpUserConsumer,
                        WishesErrorLogger(this)
                )
    }

    /**
     * Same pipeline shape as observeUserOnMainThread, but with PresenceChangeFilter deciding when
     * doOnMainThread is handed emissions.
     */
    fun observeUserWithDelay(doOnMainThread: () -> Unit, bindToLifecycle: LifecycleTransformer<User>) {
        AppState.getObservableUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(PresenceChangeFilter(doOnMainThread))
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle)
                .subscribe(NoOpWishesConsumer, WishesErrorHandler(this))
    }

    /**
     * The callback takes a List<Int>, and only UserIdsFilter can supply that list, since the
     * consumer is a no-op.
     */
    fun observeUserIds(doOnMainThread: (List<Int>) -> Unit, bindToLifecycle: LifecycleTransformer<User>) {
        AppState.getObservableUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(UserIdsFilter(doOnMainThread))
                .compose(bindToLifecycle)
                .subscribe(NoOpUserIdsConsumer, UserIdsErrorLogger(this))
    }

    /**
     * Emissions, errors and completion are delivered on the main thread, and work is subscribed on
     * the io scheduler. By default the subscription ends at the lifecycle event matching the one
     * it started in. Errors are swallowed unless onError is given.
     */
    fun <T> observeWithLifecycle(observable: Observable<T>, onNext: (T) -> Unit,
                                 onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {},
                                 bindToLifecycle: LifecycleTransformer<T> = this.bindToLifecycle<T>()) {
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle)
                .subscribe({ onNext(it) },
                        { onError(it) },
                        { onComplete() })
    }

    /**
     * Unlike the filtered variants, every user emission reaches UserActionAdapter with
     * doOnMainThread.
     */
    fun observeUserAsync(doOnMainThread: () -> Unit, bindToLifecycle: LifecycleTransformer<User>) {
        AppState.getObservableUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle)
                .subscribe(
                        UserActionAdapter(doOnMainThread),
                        UserErrorLogger(this)
                )

    }


    /**
     * The later text sits on the positive button, which does nothing. The terms text sits on the
     * negative button, which gets CguLinkClickListener.
     */
    private fun showTermsUpdatedAlert() {
        displayAlertDialog(
                getString(R.string.common_alert_terms_updated),
                NoOpDialogClickListener,
                CguLinkClickListener(this),
                getString(R.string.plus_cgu),
                getString(R.string.common_later)
        )
    }

    /**
     * When offline, shows the connection-lost alert and skips the action. That alert, too, is
     * dropped if dialogShowing is already true.
     */
    fun runIfConnected(action: () -> Unit) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            displayAlertDialog(getString(R.string.common_connection_lost));
            return
        }
        action()
    }

    /**
     * A null activation state counts as not activated, because the check is != true.
     */
    fun runIfLoggedIn(hasToBeLoggedDescription: String,
                      origin: IGAuthenticationWebviewOriginType,
                      action: (() -> Unit)) {
        runIfConnected {
            val currentUser = AppState.getCurrentUser()
            if (currentUser == null) {
                showChoiceDialog(hasToBeLoggedDescription, origin.type)
                return@runIfConnected
            }
            if (currentUser.isActivated() != true) {
                showUnactiveAccountDialog()
                return@runIfConnected
            }
            action.invoke()
        }
    }

    /**
     * The branches are checked in order, so a signed-out user sees the choice dialog, never the
     * terms alert. The action runs only when the user is present, activated and has current terms.
     */
    fun requireLoginForTerms(hasToBeLoggedDescription: String,
                             origin: IGAuthenticationWebviewOriginType,
                             action: () -> Unit) {
        runIfConnected {
            val currentUser = AppState.getCurrentUser()

            when {
                currentUser == null -> showChoiceDialog(hasToBeLoggedDescription, origin.type)
                currentUser.isActivated() != true -> showUnactiveAccountDialog()
                currentUser.areTermsOutdated() -> showTermsUpdatedAlert()
                else -> action()
            }
        }
    }

    /**
     * The terms check applies only to a signed-in user. With no user, the link is still built,
     * passing a null user.
     */
    fun copySponsorshipLink(screenName: String) {
        val currentUser = AppState.getCurrentUser()
        if (currentUser != null && currentUser.areTermsOutdated()) {
            showTermsUpdatedAlert()
            return
        }
        val link = ShareLinkHelper.buildSponsorshipLink(AppState.getCurrentUser(),
                getString(R.string.common_link_sponsorship_onelink), screenName)
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", link))
        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsTracker.sponsorshipCopyLink)
        Toast.makeText(this, getString(R.string.common_share_copied_link), Toast.LENGTH_LONG).show()
    }

    /**
     * After a sign-up, the new member's sponsorship link is put on the clipboard once the
     * authentication webview has had time to close.
     */
    fun scheduleDelayedClipboard() {
        // Checked again when the delay fires, so nothing is copied if the activity began finishing
        // during that second.
        window.decorView.postDelayed({ if (!isFinishing) copySponsorshipLink("register") }, 1000L)
    }

    /**
     * Opening a merchant requires current terms, not just a login.
     */
    fun requireLoginForMerchant(merchant: Merchant) {
        requireLoginForTerms(
                getString(R.string.common_dialog_must_be_logged_to_cashback),
                IGAuthenticationWebviewOriginType.USE_OFFER
        ) { Navigator.openMerchantWithChecks(this@BaseAuthActivity, merchant) }
    }

    fun requireLoginForUmc(umc: Umc) {
        requireLoginForTerms(
                getString(R.string.common_dialog_must_be_logged_to_cashback),
                IGAuthenticationWebviewOriginType.USE_OFFER
        ) {
            AnalyticsTracker.getInstance(this).trackUmcClick(umc)
            umc.getMerchant()?.let { Navigator.openMerchantWithChecks(this@BaseAuthActivity, it) }
        }
    }

    /**
     * The click is tracked before the voucher id is checked, so a voucher with a null id is
     * counted but opens nothing.
     */
    private fun requireLoginForVoucher(voucher: Voucher?, merchantId: Int?) {
        if (voucher == null || merchantId == null) return
        requireLoginForTerms(
                getString(R.string.common_dialog_must_be_logged_to_cashback),
                IGAuthenticationWebviewOriginType.USE_OFFER
        ) {
            AnalyticsTracker.getInstance(this).trackVoucherClick(voucher);
            voucher.merchant
            val voucherId = voucher.id

            if (voucherId != null) {
                Navigator.launchMerchant(this@BaseAuthActivity, voucher.merchant, voucherId, merchantId)
            }
        }
    }

    fun useVoucher(voucher: Voucher) {
        // Passes -1 as the merchant id, so the null guard in requireLoginForVoucher passes and -1
        // reaches Navigator.launchMerchant.
        requireLoginForVoucher(voucher, -1)
    }

    fun useFeaturedObject(featureObject: FeaturedObject) {
        // A voucher-type featured object uses its voucher, a merchant-type one opens its merchant;
        // every other type is ignored.
        if (featureObject.objectType == MarketObjectType.Voucher.type) {
            // The featured object's own id is passed as the merchant id.
            requireLoginForVoucher(featureObject.voucher, featureObject.id)
        } else if (featureObject.objectType == MarketObjectType.Merchant.type) {
            featureObject.merchant?.let { requireLoginForMerchant(it) }
        }
    }

    fun toggleFavoriteVoucher(fbView: FavoriteButtonView) {
        // Ignores taps while a request is in flight.
        if (fbView.isLoading) return
        runIfLoggedIn(
                getString(R.string.common_dialog_must_be_logged_to_add_favorites),
                IGAuthenticationWebviewOriginType.ADD_TO_FAVORITES
        ) {
            fbView.setIsLoading(true)
            // The loading state is set before this check, so a view without a voucher id stays in
            // loading.
            val id = fbView.voucher?.id ?: return@runIfLoggedIn
            val observable = if (fbView.isFavorite) {
                UserManager.removeOfferFromWishlist(id)
            } else {
                UserManager.addOfferToWishlist(id)
            }
            // On success the state is flipped locally from the value read at emission time. On
            // error, loading is cleared and the icon redrawn from the unchanged state.
            observeWithLifecycle(observable, {
                fbView.isFavorite = !fbView.isFavorite
                AnalyticsTracker.getInstance(this).trackVoucherWishlist(fbView.voucher, fbView.isFavorite)
            }, {
                fbView.setIsLoading(false)
                fbView.updateIcon()
                ErrorHandler.handleError(this, it)
            })
        }
    }

    /**
     * The add flag is forwarded only when adding; removal ignores it.
     */
    fun toggleFavoriteMerchant(fbView: FavoriteButtonView, add: Boolean) {
        if (fbView.isLoading) return
        runIfLoggedIn(
                getString(R.string.common_dialog_must_be_logged_to_add_favorites),
                IGAuthenticationWebviewOriginType.ADD_TO_FAVORITES
        ) {
            fbView.setIsLoading(true)
            val id = fbView.merchant?.id
            if (id != null) {
                val observable = if (fbView.isFavorite) {
                    UserManager.removeMerchantFromFavorites(id)
                } else {
                    UserManager.addMerchantToFavorites(id, add)
                }
                observeWithLifecycle(observable, {
                    fbView.isFavorite = !fbView.isFavorite
                    // On success, the favorites widget is also refreshed, if it is stale, before
                    // the change is tracked.
                    WidgetHelper.fetchIfStale(this, "favorites")
                    AnalyticsTracker.getInstance(this).trackMerchantFavorite(fbView.merchant, fbView.isFavorite)
                }, {
                    fbView.setIsLoading(false)
                    fbView.updateIcon()
                    ErrorHandler.handleError(this, it)
                })
            }
        }
    }


    /**
     * An alert with the default buttons: the action button runs [onAction], the other [onCancel].
     */
    fun showAlertWithListeners(message: String, onCancel: DialogInterface.OnClickListener?,
                               onAction: DialogInterface.OnClickListener?) =
            displayAlertDialog(message, onAction, onCancel)

    /**
     * While dialogShowing is true, later calls are dropped silently rather than queued. The flag
     * is set before the runnable is posted, so a second call made before the post runs is also
     * dropped.
     */
    @JvmOverloads
    fun displayAlertDialog(message: String, onPositiveClick: DialogInterface.OnClickListener? = null,
                                  onNegativeClick: DialogInterface.OnClickListener? = null,
                                  negativeText: String? = null,
                                  positiveText: String? = null,
                                  onDismiss: () -> Unit = {}) {
        if (!isFinishing && !dialogShowing) {
            dialogShowing = true
            this@BaseAuthActivity.runOnUiThread(AlertDialogRunnable(this,
                    message, onPositiveClick, onNegativeClick, positiveText, negativeText, onDismiss))
        }
    }

    /**
     * The next callback is passed as onDismiss in both branches. The screen is tracked even when
     * displayAlertDialog drops the dialog.
     */
    fun showAppUpdateDialog(next: () -> Unit) {
        if (AppVersionChecker.isOsVersionTooLow()) {
            val dialogMessage = StringHelper.formatWithParams(getString(R.string.dialog_new_app_os_update_message),
                    hashMapOf(Pair("os", getString(R.string.os_name_android))))
            displayAlertDialog(dialogMessage, onDismiss = next)
        } else {
            // The "yes" text goes to the positive button with UpdateClickListener, and the "no"
            // text to the negative button with DismissClickListener.
            displayAlertDialog(getString(R.string.dialog_new_app_update_message),
                    UpdateClickListener(this@BaseAuthActivity),
                    DismissClickListener(this@BaseAuthActivity),
                    getString(R.string.dialog_new_app_update_no_action), getString(R.string.dialog_new_app_update_yes_action),
                    next
            )
        }
        AnalyticsTracker.getInstance(this)
                .trackScreen(this@BaseAuthActivity, "In app message - update")


    }

    /**
     * Checks dialogShowing but, unlike displayAlertDialog, does not set it.
     */
    fun showServerTimeDialog(timestamp: Long) {
        if (!isFinishing && !dialogShowing) {
            runOnUiThread(ServerTimeDialog(this, timestamp))
        }
    }

    /**
     * Tries to open the webview and displays connection component in it.
     */
    open fun showAuthenticationWebview(headerKey: String, action: String = "login") {
        if (isFinishing) return
        // The flag and key are recorded even if the container is never found, so a later state
        // restore still reports the webview as displayed.
        webviewDisplayed = true
        webviewHeaderKey = headerKey

        if (authWebviewContainer == null) {
            authWebviewContainer = findViewById<View>(R.id.ralralix_abstract_authentication_webview) as FrameLayout?
            authWebviewContainer?.setOnClickListener(ToggleClickListener(this@BaseAuthActivity))
        }
        authWebviewContainer?.visibility = View.VISIBLE
        // Only on devices that are not mobile is the container background expected to be a
        // TransitionDrawable; it is faded in over 100 ms.
        if (!DeviceTypeUtils.isMobile(this)) {
            (authWebviewContainer?.background as TransitionDrawable?)?.startTransition(100)
        }
        // The origin and tab are set before the replace runnable is posted. If the fragment is
        // already added, a new header key updates only webviewHeaderKey, not the fragment.
        if (!authWebviewFragment.isAdded) {
            authWebviewFragment.setOriginAndTab(headerKey, action)
            runOnUiThread(ReplaceFragmentRunnable(this@BaseAuthActivity))
        }
    }

    /**
     * Hides current webview
     */
    @JvmOverloads
    open fun dismissConnectionDialog(toHome: Boolean = false) {
        // Nothing happens when the fragment was never added.
        if (!authWebviewFragment.isAdded || isFinishing) {
            return
        }
        runOnUiThread(ShowFragmentTask(this@BaseAuthActivity, toHome))
    }


    /**
     * Each call builds a new fragment and replaces the stored choiceDialog reference. The login
     * action goes on the "no" button and register on the "yes" button, and both carry the origin.
     */
    private fun showChoiceDialog(headerMessage: String?, origin: String) {
        if (isFinishing) {
            return
        }
        val choiceDialogBuilder = ChoiceDialogFragment.Builder()
        choiceDialogBuilder.withDescription(headerMessage)
        choiceDialogBuilder.withCancelText(getString(R.string.common_later))
        choiceDialogBuilder.withNoButton(
                getString(R.string.common_login),
                LoginClickListener(this@BaseAuthActivity, origin))
        choiceDialogBuilder.withYesButton(
                getString(R.string.common_register),
                RegisterClickListener(this@BaseAuthActivity, origin))

        choiceDialog = choiceDialogBuilder.build()
        choiceDialog?.show(supportFragmentManager, "fragment_dialog_choice")

    }

    /**
     * A signed-in user whose terms are outdated gets the terms alert instead of the share dialog.
     */
    fun showShareDialog(onClickListener: View.OnClickListener) {
        if (isFinishing) {
            return
        }
        if (AppState.getCurrentUser()?.areTermsOutdated() == true) {
            showTermsUpdatedAlert()
            return
        }
        shareDialog = ShareDialogFragment()
        shareDialog?.setClickListener(onClickListener)
        shareDialog?.show(supportFragmentManager, "share_dialog_fragment")
    }

    fun requestPasswordReset() {
        // A false result shows the default error text. On success the user's email is substituted,
        // or an empty string if there is no current user.
        val onResult: (Boolean) -> Unit = {
            var message = getString(R.string.error_default)
            if (it) {
                val params = HashMap<String, String>()
                params["email"] = AppState.getCurrentUser()?.getEmail() ?: ""
                message = StringHelper.formatWithParams(getString(R.string.dialog_password_forgotten_message_success), params)
            }
            displayAlertDialog(message)
        }
        observeWithLifecycle(UserManager.requestNewPassword(), onResult, { ErrorHandler.handleError(this, it) })
    }

    fun dismissShareDialog() {
        shareDialog?.dismiss()
    }

    fun toggleMenu() {
        // Opens the options menu 500 ms later on the main thread; the timer is cancelled if the
        // lifecycle ends first.
        observeWithLifecycle(Observable.timer(500, TimeUnit.MILLISECONDS), { openOptionsMenu() })
    }

    /**
     * Tries to disconnect current user and clears local data as well as the webview's
     *
     * @param showWebview if true, will display webview login component
     */
    @JvmOverloads
    open fun disconnectUser(showWebview: Boolean = false, doAfter: () -> Unit = {}) {
        runIfConnected {
            // Local cleanup runs only when logout emits. If logout fails, the error is reported,
            // and alarms, widgets and webview data are left as they were.
            val onComplete: (Boolean) -> Unit = {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(InAppMessageManager.buildNotification(this, "", 1));
                alarmManager.cancel(InAppMessageManager.buildNotification(this, "", 2));
                AppPreferences(this).sponsorshipHalfWayNotification = 0L;
                AppPreferences(this).sponsorshipDayBeforeNotification = 0L;

                AnalyticsTracker.getInstance(this@BaseAuthActivity).setCurrentUser(null)
                appInstance.createShortcuts()
                WidgetHelper.signOutWidgets(this)
                clearWebViewData()
                if (showWebview) {
                    // After logout the webview always opens with the DASHBOARD origin, whatever
                    // origin was used before.
                    showAuthenticationWebview(IGAuthenticationWebviewOriginType.DASHBOARD.type, "login")
                }
                Toast.makeText(this@BaseAuthActivity, getString(R.string.common_dialog_user_unlogged), Toast.LENGTH_LONG).show()
                doAfter()
            }
            // The cleanup runs on the main thread through observeWithLifecycle, which the WebView
            // created in clearWebViewData requires.
            observeWithLifecycle(UserManager.unlinkUserTokens(), onComplete, { ErrorHandler.handleError(this, it) })
        }
    }

    fun clearWebViewData() {
        // A temporary WebView is created only to clear the cache, form data and history, and is
        // destroyed straight away. Cookie removal is asynchronous, with no callback.
        val webView = WebView(this);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.destroy();
        val webViewDatabase = WebViewDatabase.getInstance(this);
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
        val cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The credential is used only if the fragment is still added. A missing intent or extra
        // ends the handling quietly.
        if (requestCode == AUTHENTICATION_WEBVIEW_REQUEST_RESULT && resultCode == Activity.RESULT_OK && authWebviewFragment.isAdded) {
            data ?: return
            val credential: Credential = data.getParcelableExtra(Credential.EXTRA_KEY) ?: return
            // The picked credential is handed to the webview component
            authWebviewFragment.fillCredentials(credential)
        }else if (requestCode == SHOW_INCOGNITO_DIALOG_REQUEST_RESULT ){
            // The connection dialog is dismissed for this request code whatever the result code.
            dismissConnectionDialog(false)
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        const val AUTHENTICATION_WEBVIEW_DISPLAYED = "AUTHENTICATION_WEBVIEW_DISPLAYED"
        const val AUTHENTICATION_WEBVIEW_HEADER_KEY = "AUTHENTICATION_WEBVIEW_HEADER_KEY"
        /**
         * The only action in the filter registered for connectivityReceiver in onStart.
         */
        private const val SHOW_SPONSORSHIP_OPERATION_DIALOG = "showSponsorshipOperationDialog"
        /**
         * Request codes compared against requestCode in onActivityResult.
         */
        private const val AUTHENTICATION_WEBVIEW_REQUEST_RESULT = 125
        private const val SHOW_INCOGNITO_DIALOG_REQUEST_RESULT = 124
    }
}
