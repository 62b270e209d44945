/*
 * Hosts the app's tab and screen navigation in one activity, swapping fragments inside one
 * container and keeping the toolbar, bottom navigation, menu, title and analytics in step with
 * whichever fragment is current. It starts on a splash fragment. onStartupComplete then marks the
 * activity ready, picks the first real screen and replays what the launching intent carried: a
 * deep link URL, a push bundle or a widget bundle. Intents that arrive earlier are only stored by
 * readIntent and wait for that point. Forward moves through navigateToFragment and back presses
 * handled in onBackPressed both end in updateNavigationState, which derives bars, menu and
 * tracking from currentFragment. The activity also wraps its base context with the saved app
 * locale and owns the offline snackbar and the consent banner.
 */
package fr.tallano.ralralix

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.listener.PendingListener
import com.batch.android.Batch
import com.batch.android.BatchMessage
import com.batch.android.BatchPushPayload
import com.facebook.applinks.AppLinkData
import com.google.android.material.snackbar.Snackbar
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.signing.animateBackgroundColor
import com.ralralix.framework.signing.animateStatusBarColor
import fr.tallano.ralralix.bundle.BatchBundleTypes
import fr.tallano.ralralix.bundle.BundleTypes
import fr.tallano.ralralix.bundle.WidgetBundleTypes
import fr.tallano.ralralix.databinding.HomeContentBinding
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.entity.enumeration.InAppMessageType
import fr.tallano.ralralix.fragment.AuthenticationWebviewFragment
import fr.tallano.ralralix.fragment.SplashFragment
import fr.tallano.ralralix.fragment.forceupdate.ForceAppUpdateFragment
import fr.tallano.ralralix.fragment.account.AccountFragment
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.fragment.categories.CategoriesFragment
import fr.tallano.ralralix.fragment.favorites.FavoritesFragment
import fr.tallano.ralralix.fragment.home.HomeFragment
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import fr.tallano.ralralix.fragment.plus.PlusFragment
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.manager.DeepLinkRouter
import fr.tallano.ralralix.manager.InAppMessageManager
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager
import fr.tallano.ralralix.ui.common.padNavigationLabels
import fr.tallano.ralralix.widget.util.WidgetHelper
import com.ralralix.framework.remoteconfig.AppVersionChecker
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable
import app.log.Logs

class SingleActivity : BaseAuthActivity() {
    /**
     * Null until onCreateOptionsMenu stores it, so refreshMenu does nothing before the options
     * menu exists.
     */
    private var menu: Menu? = null
    /**
     * Deep link taken from the launching intent's data. processPendingIntent does not clear it, so
     * trackBatchNotification can still read it after routing, and autologinFromPendingUrl parses
     * it.
     */
    private var pendingUrl: String? = null
    private var pendingListener: PendingListener? = null
    /**
     * Push and widget extras from the last intent. processPendingIntent consumes them once and
     * then sets them to null.
     */
    private var batchBundle: Bundle? = null
    private var widgetBundle: Bundle? = null

    internal lateinit var binding: HomeContentBinding

    /**
     * Becomes true in onStartupComplete. Until then onNewIntent only stores intents instead of
     * acting on them.
     */
    private var ready = false
    /**
     * -1 means the value has not been read yet. getVersionCode fills it from the package manager
     * on its first call.
     */
    private var versionCode = -1

    private val navigationItemListener = NavigationSelectListener(this)
    private val backStackListener = BackStackNavigationSync(this)

    /**
     * Built on its first show or dismiss, so it must not be touched before binding is set in
     * onCreate. Being indefinite, it stays up until onSessionStarted dismisses it.
     */
    private val connectionLostSnackbar: Snackbar by lazy {
        Snackbar.make(binding.coordinatorLayout, getString(R.string.common_connection_lost), Snackbar.LENGTH_INDEFINITE).also { snackbar ->
            snackbar.view.setBackgroundColor(resources.getColor(R.color.veryDarkBlue))
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.also {
                it.setTextColor(resources.getColor(R.color.white))
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_connection_lost, 0, 0, 0)
                // Padding in pixels between the icon and the message text.
                it.compoundDrawablePadding = 50
            }
        }
    }

    /**
     * One instance per tab lives for the activity's whole life. This lets navigateToFragment find
     * a tab already added to the fragment manager and show it again instead of adding a copy.
     */
    private val homeFragment = HomeFragment()
    private val categoriesFragment = CategoriesFragment()
    private val informationsFragment = PlusFragment()
    private val favoritesFragment = FavoritesFragment()
    private val accountFragment = AccountFragment()
    /**
     * Starts as homeFragment before anything is added, but onCreate's
     * navigateToFragment(SplashFragment()) replaces it straight away. Only navigateToFragment and
     * onBackPressed change it.
     */
    internal var currentFragment: BaseFragment = homeFragment
        private set

    fun getAccountFragment(): AccountFragment {
        return accountFragment
    }

    /**
     * Reads a login and a key from pendingUrl and returns null unless both are found. Otherwise it
     * logs the user in, passing the isShowSpi flag, and chains the result through UserFlatMap.
     */
    fun autologinFromPendingUrl(): Observable<User>? {
        val user = DeepLinkRouter.getAutologinLogin(pendingUrl)
        val code = DeepLinkRouter.getAutologinKey(pendingUrl)
        return if (user != null && code != null) {
            UserManager.logUser(user, code, DeepLinkRouter.isShowSpi(pendingUrl)).flatMap(UserFlatMap(this))
        } else null
    }

    fun getShownFragment(): Fragment {
        return currentFragment
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * Restores the app bar and bottom navigation elevations that showAuthenticationWebview set to
     * zero.
     */
    override fun dismissConnectionDialog(shouldAnimate: Boolean) {
        binding.appBar.elevation = resources.getDimension(R.dimen.toolbar_elevation)
        binding.bottomNavigation.elevation = resources.getDimension(R.dimen.design_bottom_navigation_elevation)
        super.dismissConnectionDialog(shouldAnimate)
    }

    override fun onSessionStarted() {
        connectionLostSnackbar.dismiss()
    }

    override fun onSessionEnded() {
        // Tells the visible fragment it is hidden when the session ends; refreshContent runs its
        // onReady again.
        currentFragment.onHidden()
    }

    override fun refreshContent() {
        currentFragment.onReady()
    }

    override fun onBackPressed() {
        // While the login webview is shown, back only closes it and leaves the fragment stack
        // alone.
        if (webviewDisplayed) {
            this.dismissConnectionDialog(false)
        } else {
            // Index of the entry under the top one, which is the screen that back will reveal.
            // Example: Home was committed as entry 0 and Categories as entry 1, so a count of 2
            // gives index 0, whose name is HomeFragment's class name. With a single entry the
            // result is -1.
            val backStackEntryCount: Int = supportFragmentManager.backStackEntryCount - 2
            // With nothing to go back to, an ACTION_MAIN intent with CATEGORY_HOME sends the user
            // to the launcher instead of popping the last entry.
            if (backStackEntryCount < 0) {
                val i = Intent(Intent.ACTION_MAIN)
                startActivity(with(Intent.CATEGORY_HOME){
                    i.addCategory(this)
                    i
                }.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            } else {
                // Back-stack names and fragment tags are both the fragment's class name (see
                // navigateToFragment), so the tag lookup finds the fragment about to reappear.
                val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(backStackEntryCount)
                currentFragment = supportFragmentManager.findFragmentByTag(backStackEntryAt.name) as BaseFragment
                // Runs before the pop, so bars, menu and tracking already reflect the revealed
                // fragment.
                updateNavigationState()
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the app's saved locale again on every configuration change, so resources keep
        // following the in-app language choice.
        AppPrefs.setLocale(this, AppPrefs.locale(this))
        if (webviewDisplayed) {
            // An open login webview is closed and, after 300 ms, reopened with the same header key
            // on the "login" action. Nothing is reopened when no key is stored.
            dismissConnectionDialog(false)
            observeWithLifecycle(Observable.timer(300, TimeUnit.MILLISECONDS), {
                val currenElementKey = webviewHeaderKey
                if (currenElementKey != null) {
                    showAuthenticationWebview(currenElementKey, "login")
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the inflated layout uses this theme.
        setTheme(R.style.AppTheme)
        // Phones are locked to portrait; tablets may rotate.
        if (!DeviceTypeUtils.isTablet(applicationContext)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single)
        // The material app bar keeps a colour from its layout or style in a shape drawable;
        // animateToolbarColor reads the colour of a ColorDrawable.
        binding.appBar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationItemListener)
        binding.bottomNavigation.padNavigationLabels()
        binding.bottomNavigation.setOnNavigationItemReselectedListener(NavigationReselectListener(this))
        setSupportActionBar(binding.toolbar)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        // The splash goes in through the replace path with no back-stack entry, so back can never
        // return to it.
        navigateToFragment(SplashFragment())
        // Both observers rebuild the menu when the user changes, because inflateMenu shows the
        // notifications item only for an activated user.
        observeUserWithDelay({ refreshMenu() }, bindToLifecycle())
        observeUserOnMainThread({ refreshMenu() }, bindToLifecycle())
        // Only stores the intent's URL and bundles. onStartupComplete acts on them through
        // processPendingIntent.
        readIntent(intent)

        ThirdPartyTrackingManager(this).restoreTracking(this)

        if (AppPreferences(this).isFacebookActivation()) {
            // The deferred app link lookup runs only when the Facebook activation preference is
            // on.
            AppLinkData.fetchDeferredAppLinkData(this, DeferredLinkHandler(this))
        }

        if(AppPreferences(this).isFirstRun()) {
            AnalyticsTracker.getInstance(this).trackEvent(AnalyticsTracker.appInstallSuccess)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntent(intent)
        // Before startup finishes, the stored values wait for onStartupComplete, which processes
        // them itself.
        if (ready) {
            processPendingIntent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.action_search -> {
            Navigator.openSearch(this)
            true
        }
        item.itemId == R.id.action_notifications -> {
            Navigator.openNotifications(this)
            true
        }
        // The up arrow behaves exactly like the back button, including the fallback to the
        // launcher.
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracks the current screen each time the activity becomes visible; trackScreen itself
        // skips the splash.
        trackScreen()
    }

    override fun handleOfflineState() {
        connectionLostSnackbar.show()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the saved app locale before the activity uses it for
        // resources.
        super.attachBaseContext(applyLocale(base))
    }

    /**
     * Use fragment name as screen name if none provided.
     */
    fun trackScreen(screenName: String? = null) {
        // The splash is never reported as a screen.
        if (currentFragment is SplashFragment) {
            return
        }

        var name = screenName
        if (name == null) {
            // Home and favourites supply their own names and the other tabs use fixed names. Any
            // other fragment is reported under the home featured-offers name. Example: while
            // CategoriesFragment is current, "categories" is sent.
            name = when (currentFragment) {
                is HomeFragment -> (currentFragment as HomeFragment).getScreenName()
                is CategoriesFragment -> "categories"
                is PlusFragment -> "informations"
                is FavoritesFragment -> (currentFragment as FavoritesFragment).getScreenName()
                is AccountFragment -> "my account - history"
                else -> "home - featured offers"
            }
        }

        AnalyticsTracker.getInstance(this).trackScreen(this, name)

        // This runs only while consent is pending (the banner was shown) and the user has not
        // consented.
        if (appInstance.isForeground) {
            if (!AppPreferences(appInstance).isUserConsent()) {
                binding.userConsentView.visibility = View.GONE
                AppPreferences(this).setUserConsentV2(false)
                ThirdPartyTrackingManager(this).enableAllTracking(this)
                sendUserConsent2()
            }
        }
    }

    fun setPendingUrl(url: String?) {
        this@SingleActivity.pendingUrl = url
    }

    fun setPendingListener(pendingListener: PendingListener?) {
        this@SingleActivity.pendingListener = pendingListener
    }

    fun getHomeFragment() = homeFragment

    fun getCategoriesFragment() = categoriesFragment

    fun getInformationsFragment() = informationsFragment

    fun getFavoritesFragment() = favoritesFragment

    fun getPendingListener() = pendingListener

    /**
     * The favourites' edit mode while it is open; its callback clears it when the mode ends.
     */
    var actionMode: ActionMode? = null

    /**
     * Starts the support action mode for [callback] and keeps it in [actionMode].
     */
    fun createActionMode(callback: ActionMode.Callback): ActionMode? {
        actionMode = startSupportActionMode(callback)
        return actionMode
    }

    /**
     * Runs [action] for a signed-in, activated user; anyone else gets the login gate.
     */
    fun ensureLoggedIn(action: () -> Unit) {
        // Always uses the favourites wording and the FAVORITES origin, whatever action the caller
        // passes.
        runIfLoggedIn(getString(R.string.common_dialog_must_be_logged_to_add_favorites),
                IGAuthenticationWebviewOriginType.FAVORITES, action)
    }

    fun getVersionCode(): Int {
        // Read once per activity and cached; this is the int versionCode field of PackageInfo.
        if (versionCode == -1) {
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        }
        return versionCode
    }

    /**
     * Shows the given fragment and makes it the current one.
     */
    fun navigateToFragment(fragment: BaseFragment, replace: Boolean = false) {
        // Selecting the current fragment again does nothing: no transaction, no back-stack entry
        // and no tracking.
        if (currentFragment == fragment) {
            return
        }

        // When the installed version is below the remote minimum, all other navigation is refused,
        // so only the splash and the force-update page can be reached.
        if ((fragment !is SplashFragment)
                && (fragment !is ForceAppUpdateFragment) // Always allow access to FU page.
                && AppVersionChecker.isBelowMinSupportedVersion(getVersionCode())) {
            return
        }

        // The account tab needs a user. With none, the login webview opens instead; with an
        // unactivated user, a dialog is shown. In both cases currentFragment stays unchanged.
        if (fragment is AccountFragment && AppState.getCurrentUser() == null) {
            showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type)
            return
        } else if (fragment is AccountFragment && AppState.getCurrentUser()?.isActivated() == false) {
            showUnactiveAccountDialog()
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The login webview slides up from the bottom. Other screens fade, and the matching pop
        // animations are used when back reverses the transaction.
        if (fragment is AuthenticationWebviewFragment) {
            transaction.setCustomAnimations(R.anim.translate_bottom_to_up_entry, R.anim.translate_bottom_to_up_exit)
        } else {
            transaction.setCustomAnimations(R.anim.navigation_fadein, R.anim.navigation_fadeout,
                    R.anim.navigation_fadein, R.anim.navigation_fadeout)
        }

        // Once the activity is finishing, the transaction is dropped uncommitted and
        // currentFragment is left as it was.
        if (isFinishing) {
            return
        }

        if (fragment is SplashFragment) {
            // The splash replaces the container's contents with no back-stack entry.
            transaction.replace(R.id.fragmentContainer, fragment).commit()
        } else if (!replace) {
            // A tab that is already added is only shown again, while a new one is added with its
            // class name as tag. Either way the back-stack entry is named after the class, which
            // onBackPressed relies on.
            if (supportFragmentManager.fragments.contains(fragment)) {
                transaction.hide(currentFragment).show(fragment).addToBackStack(fragment.javaClass.name).commit()
            } else {
                transaction.hide(currentFragment)
                transaction.add(R.id.fragmentContainer, fragment, fragment.javaClass.name)
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.commit()
            }
        } else {
            // The new fragment takes over with no tag and no back-stack entry, and the old one is
            // removed, so back cannot return to it. onStartupComplete uses this path for the
            // post-installation screen.
            var transactionBis = supportFragmentManager.beginTransaction()
            transactionBis.hide(currentFragment)
            transactionBis.add(R.id.fragmentContainer, fragment)
            transactionBis.remove(currentFragment)
            transactionBis.commit()
        }
        // Leaving the splash removes it in its own transaction, since the normal path only hid it.
        if (currentFragment is SplashFragment) {
            val transactionBis = supportFragmentManager.beginTransaction()
            transactionBis.remove(currentFragment)
            transactionBis.commit()
        }

        // Assigned only after the commits so that updateNavigationState sees the new screen.
        currentFragment = fragment

        updateNavigationState()
    }

    fun openAccountLogin(origin: String? = null) {
        // Clears the post-install flag so a later onStartupComplete check does not route back to
        // the post-installation screen.
        AppPreferences(this).setShowPostInstall(false)
        navigateToFragment(homeFragment)
        // Deep links and push or widget bundles held since launch are handled once the home screen
        // is in place.
        processPendingIntent()
        if (origin != null) {
            showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, origin)
        }
    }

    fun openAccountLoginWithFragment(fragment: BaseFragment) {
        navigateToFragment(fragment)
        // Drops the stored deep link so a later processPendingIntent has no URL to route.
        pendingUrl = null
    }

    fun setToolbarColor(color: Int) {
        // The colour lasts only until the next navigation, because updateToolbarElevation animates
        // back to colorPrimary.
        animateToolbarColor(color)
    }

    override fun showAuthenticationWebview(headerKey: String, action: String) {
        // A signed-in user is sent to the account tab instead of the login page. For anyone else,
        // the bar elevations are flattened while the webview is up.
        if (AppState.getCurrentUser() == null) {
            binding.appBar.elevation = 0.0f
            binding.bottomNavigation.elevation = 0.0f
            super.showAuthenticationWebview(headerKey, action)
        } else {
            navigateToFragment(accountFragment)
        }
    }

    fun onStartupComplete() {
        // Only the first call while the splash is showing does anything. After navigating away,
        // later calls return at once.
        if (currentFragment !is SplashFragment) {
            return
        }

        ready = true

        val sponsoBonusSpecial = AppState.getConfiguration().sponsoBonusSpecial
        val sponsoBonus = AppState.getCurrentUser()?.getPremiumSponsoBonus()

        // The sponsorship offer is queued only when all of these hold: a special date is set and
        // daysSince reports more than zero for it, a user is signed in, and the special bonus
        // beats the user's own. Example: a special bonus of 20 against the user's 10 queues the
        // message and its reminders; equal values queue nothing.
        if (AppState.getConfiguration().sponsoDateSpecial != null
                && AppState.getCurrentUser() != null
                && DateUtils.daysSince(DateUtils.parseDate(AppState.getConfiguration().sponsoDateSpecial, "yyyy-MM-dd'T'HH:mm:ssZ")) > 0
                && sponsoBonusSpecial != null && sponsoBonus != null
                && sponsoBonusSpecial > sponsoBonus) {
            InAppMessageManager.enqueueMessage(InAppMessageType.SponsorshipOperation)
            InAppMessageManager.scheduleSponsorshipReminders(this)
        }

        // Refresh user data.
        appInstance.fetchNotifications()
        appInstance.createShortcuts()

        // Identify the current user for analytics.
        AnalyticsTracker.getInstance(this).setCurrentUser(AppState.getCurrentUser())

        // Capture possible notification.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        WidgetHelper.fetchIfStale(this, "")
        // Any Batch in-app message held back until now is popped and displayed over the activity.
        val notification: BatchMessage? = Batch.Messaging.popPendingMessage()
        notification?.let {
            Batch.Messaging.show(this, it)
        }

        // The test reduces to "first run or post-install flag set", and either case shows the
        // post-installation screen through the replace path with no back-stack entry. Pending
        // intents are not processed in this branch; openAccountLogin processes them when it is
        // called.
        if ((AppPreferences(this).isFirstRun() && !AppPreferences(this).isShowPostInstall()) || AppPreferences(this).isShowPostInstall()) {
            navigateToFragment(PostInstallationFragment(), true)
        } else {
            // Users flagged for SPI get the home tab plus the post-inscription screen. Pending
            // deep links are not processed in this branch either.
            if (AppState.getCurrentUser()?.isShowSPI() == true) {
                navigateToFragment(homeFragment)
                Navigator.openPostInscription(this)
            } else {
                navigateToFragment(homeFragment)
                processPendingIntent()
            }
        }

        // Runs after the first-run checks above, so those checks read the launch state before this
        // call.
        AppPreferences(this).onAppLaunch(AppState.getCurrentUser()?.getId()?.toString())
    }

    private fun readIntent(intent: Intent) {
        // Each new intent overwrites all three values, and sets them to null when absent.
        val uri = intent.data
        pendingUrl = uri?.toString()
        batchBundle = intent.getBundleExtra(BundleTypes.BATCH.value)
        widgetBundle = intent.getBundleExtra(BundleTypes.WIDGET.value)
    }

    private fun processPendingIntent() {
        // Order matters here. trackBatchNotification reads pendingUrl after openPendingUrl has
        // routed it, and the bundles are cleared only after both Batch steps have used them.
        openPendingUrl()
        showBatchLandingMessage()
        handleWidgetDeeplink()
        trackBatchNotification()
        batchBundle = null
        widgetBundle = null
    }

    private fun refreshMenu() {
        // Needs the menu stored by onCreateOptionsMenu. The menu is always cleared, so fragments
        // outside the five tabs end up with no actions.
        if (menu != null) {
            menu?.clear()
            with(currentFragment) {
                if (this is HomeFragment
                        || this is CategoriesFragment
                        || this is FavoritesFragment
                        || this is AccountFragment
                        || this is PlusFragment) {
                    inflateMenu(menu!!)
                }
            }
        }
    }

    private fun openPendingUrl() {
        pendingUrl?.let {
            DeepLinkRouter.routeLink(it, this)
        }
    }

    private fun trackBatchNotification() {
        if (batchBundle != null) {
            val label = batchBundle!!.getString(BatchBundleTypes.TITLE.value)
            var source = "batch"

            // Nothing is tracked unless the bundle has a title and a URL is stored.
            if (label != null && pendingUrl != null) {
                // Determine source.
                if (pendingUrl!!.startsWith("ralralix://merchant/id/")) {
                    source = "merchant"
                } else if (pendingUrl.equals("ralralix://account/payment")) {
                    source = "payment"
                } else if (pendingUrl.equals("ralralix://account/orders")) {
                    source = "history"
                } else if (pendingUrl.equals("ralralix://account/godsons")) {
                    source = "godsons"
                }

                AnalyticsTracker.getInstance(this).trackNotificationClick(label, source, false)
            }
        }
    }

    private fun showUserConsent() {
        // isAccountPromptDue decides whether the banner appears. Before it shows, the consent flag
        // is reset to false and the app is marked foreground, which is the flag trackScreen's
        // consent block reads.
        if (isAccountPromptDue()) {
            AppPreferences(this).setUserConsentV2(false)
            appInstance.setForeground(true)
            binding.userConsentView.visibility = View.VISIBLE
            binding.userConsentView.setListeners(ConsentAcceptListener(this), ConsentDeclineListener(this))
        }
    }

    private fun handleWidgetDeeplink() {
        if (widgetBundle != null) {
            // A deep link and an analytics label are both required; if either is missing, the
            // widget tap is ignored. The click is tracked before routing.
            widgetBundle!!.getString(WidgetBundleTypes.DEEPLINK.value)?.also { deeplink ->
                widgetBundle!!.getString(WidgetBundleTypes.ANALYTICS.value)?.also { analytics ->
                    AnalyticsTracker.getInstance(this).trackEventWithName(AnalyticsTracker.widgetClick, analytics)
                    DeepLinkRouter.routeLink(deeplink, this)
                }
            }
        }
    }

    private fun updateToolbarElevation() {
        // Only the categories tab keeps a raised app bar; every other screen sits flat.
        binding.appBar.elevation = when (currentFragment) {
            is CategoriesFragment -> resources.getDimension(R.dimen.toolbar_elevation)
            else -> 0f
        }

        // Called on each navigation, so any colour set through setToolbarColor is reset to
        // colorPrimary here.
        animateToolbarColor(resources.getColor(R.color.colorPrimary))
    }

    private fun inflateMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.home, menu)

        // The notifications item is looked up on the toolbar's menu. Signed-out or unactivated
        // users get it hidden.
        val item = findViewById<Toolbar>(ViewIds.toolbar)!!.menu.findItem(R.id.action_notifications)
        val currentUser = AppState.getCurrentUser()
        if (currentUser?.isActivated() == true) {
            setupNotificationBadge(item)
        } else {
            item.isVisible = false
        }
    }

    private fun setupNotificationBadge(item: MenuItem) {
        // A custom action view does not trigger onOptionsItemSelected, so the click listener is
        // set on the view directly.
        MenuItemCompat.setActionView(item, R.layout.view_menu_notification_count)

        val actionView = MenuItemCompat.getActionView(item)
        actionView.setOnClickListener(MenuItemClickListener(this, item))

        val notifCount = actionView.findViewById<TextView>(R.id.action_notification_badge)!!
        val nbNotifications: Int? = AppState.getCurrentUser()?.getNbNotifications()

        // INVISIBLE keeps the badge's space. The badge appears only for a positive count: 3 shows
        // "3", while 0 or null keeps it hidden.
        notifCount.visibility = View.INVISIBLE
        if (nbNotifications != null && nbNotifications > 0) {
            notifCount.visibility = View.VISIBLE
            notifCount.text = nbNotifications.toString()
        }
    }

    private fun showBatchLandingMessage() {
        if(batchBundle != null) {
            // Any failure to parse or show the landing message is logged and swallowed, so
            // processPendingIntent still runs the widget and tracking steps.
            try {
                Batch.Messaging.loadFragment(this, BatchPushPayload.payloadFromReceiverExtras(batchBundle!!).landingMessage).show(supportFragmentManager, "batch-landing")
            } catch (e: Exception) {
                Logs.error(e, e.message)
            }
        }
    }

    /**
     * Refreshes tracking, toolbar, bars, menu, title and up arrow for the current fragment.
     */
    private fun updateNavigationState() {
        // Expects currentFragment to be set already to the screen being shown.
        trackScreen()
        updateToolbarElevation()
        updateBarsVisibility()
        refreshMenu()
        setTitle(getString(currentFragment.getTitleResId()))

        // The splash and force-update screens get no consent banner and no in-app messages.
        if (currentFragment !is SplashFragment && currentFragment !is ForceAppUpdateFragment) {
            showUserConsent()
            InAppMessageManager.showNextMessage(this)
        }

        // Top-level tabs hide the up arrow
        supportActionBar?.setDisplayHomeAsUpEnabled(
            !(currentFragment is HomeFragment
                    || currentFragment is PlusFragment
                    || currentFragment is CategoriesFragment
                    || currentFragment is FavoritesFragment
                    || currentFragment is AccountFragment)
        )
    }

    private fun updateBarsVisibility() {
        // Tabs show both bars and full-screen flows hide both. Any other screen keeps the app bar
        // but has no bottom navigation.
        when (currentFragment) {
            is HomeFragment,
            is CategoriesFragment,
            is PlusFragment,
            is FavoritesFragment,
            is AccountFragment -> {
                binding.appBar.visibility = View.VISIBLE
                binding.bottomNavigation.visibility = View.VISIBLE
            }
            is AuthenticationWebviewFragment,
            is SplashFragment,
            is ForceAppUpdateFragment,
            is PostInstallationFragment -> {
                binding.appBar.visibility = View.GONE
                binding.bottomNavigation.visibility = View.GONE
            }
            else -> {
                binding.appBar.visibility = View.VISIBLE
                binding.bottomNavigation.visibility = View.GONE
            }
        }
    }

    private fun updateLocale(ctx: Context, newLocale: Locale): Context {
        // Path used below Nougat: changes the locale of the context's own resources in place and
        // returns the same context.
        val localeConfig = ctx.resources.configuration
        localeConfig.locale = newLocale
        ctx.resources.updateConfiguration(localeConfig, ctx.resources.displayMetrics)
        return ctx
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocalizedContext(ctx: Context, newLocale: Locale): Context {
        val res = ctx.resources
        val configuration = res.configuration
        configuration.setLocale(newLocale)
        return ctx.createConfigurationContext(configuration)
    }

    private fun applyLocale(baseContext: Context): Context {
        // Also sets the JVM default locale, so locale-dependent formatting follows the app
        // language.
        val languageCode = AppPrefs.locale(baseContext).value
        val newLocale = Locale(languageCode)
        Locale.setDefault(newLocale)

        var context: Context = baseContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocalizedContext(context, newLocale)
        } else {
            updateLocale(context, newLocale)
        }
        return context
    }

    private fun animateToolbarColor(color: Int) {
        // The cast relies on the ColorDrawable set on the app bar in onCreate. When the colour is
        // already equal, the animation is skipped.
        val currentColor = (binding.appBar.background as ColorDrawable).color

        if (currentColor == color) {
            return
        }

        binding.appBar.animateBackgroundColor(currentColor, color)
        // The status bar animates from the bar's current colour so both change together.
        this.window.animateStatusBarColor(currentColor, color)
    }
}
