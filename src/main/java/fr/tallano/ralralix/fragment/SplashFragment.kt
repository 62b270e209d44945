/*
 * Runs the startup splash screen. A three-stage logo animation plays while the fragment settles
 * the locale, checks the remote version gate and then loads data through one lazily built Rx
 * chain. That chain checks the database, syncs server time, fetches configuration while capturing
 * the referrer, loads merchants and categories, loads the user with a cached fallback and syncs
 * notification consent, each step being a Func1 defined alongside. Animation listeners drive the
 * stages in order: fadeOutLogo, then the looping showLogo, then hideLogo once the user arrives,
 * then proceedAfterSplash.
 */
package fr.tallano.ralralix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.batch.android.Batch
import com.ralralix.framework.AppConfig
import com.ralralix.framework.manager.DatabaseStatus
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.remoteconfig.AppVersionChecker
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.SplashScreenBinding
import fr.tallano.ralralix.entity.enumeration.BatchType
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.fragment.dialog.RalraLixLocaleDialogFragment
import fr.tallano.ralralix.fragment.forceupdate.ForceAppUpdateFragment
import fr.tallano.ralralix.helper.AnimationHelper
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.manager.ErrorHandler
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager
import fr.tallano.ralralix.widget.util.WidgetHelper
import rx.Observable

class SplashFragment : BaseFragment() {
  /**
   * Set in onCreateView; the animation listeners reach the view through it, so nothing may touch
   * it before inflation.
   */
  internal lateinit var binding: SplashScreenBinding
  
  /**
   * Built once, on first use. Each flatMap replaces the previous value, so only the final User,
   * which may be null for a visitor, reaches the subscriber in initUserSession.
   */
  private val observable: Observable<User> by lazy {
    DatabaseStatus
    .isDatabaseUpToDate()
    .flatMap(SessionRefreshFunc)
    .flatMap(SponsorshipReferrerFunc(this))
    .flatMap(ConfigurationFetchFunc)
    .flatMap(BooleanFetchFunc)
    .flatMap(UserFallbackFunc(this))
    .flatMap(LocaleSyncFunc(this))
  }
  
  /**
   * Kept so that the click listener can dismiss the dialog it was attached to.
   */
  internal var localeDialog: RalraLixLocaleDialogFragment? = null
  
  override fun onCreate (savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Holds back Batch in-app messages while the splash is showing.
    Batch.Messaging.setDoNotDisturbEnabled(true)
  }
  
  override fun onCreateView (
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = SplashScreenBinding.inflate(inflater, container, false)
    // Starts the first animation stage at once; FadeOutLogo hands over to the looping stage when
    // that stage ends.
    fadeOutLogo()
    return binding.root
  }
  
  override fun onStart () {
    super.onStart()
    // routeNext can run from onStart, from onFirstShow and from the locale listener;
    // initUserSession returns early once the activity reports ready.
    routeNext()
  }
  
  override fun onFirstShow () {
    super.onFirstShow()
    routeNext()
  }
  
  private fun initUserSession () {
    if (singleActivity.isReady()) return
    
    val locale = AppConfig.getLocaleValue().value
    
    // The label lets return@c leave only the Batch block when activation is null or false; the
    // subscription below still runs.
    context?.let c@{
      val enabled = AppPrefs.getBatchActivation(it)
      if (enabled == null || !enabled) return@c
      
      Batch.User.editor()
      .setLanguage(locale)
      .setAttribute(BatchType.LANG_ID.type, locale + "-" + locale)
      .setAttribute(
        BatchType.FORM_FACTOR.type, if (DeviceTypeUtils.isTablet(it))
          BatchType.FORM_FACTOR_TABLET.type else BatchType.FORM_FACTOR_MOBILE.type
      )
      .setAttribute(BatchType.HAS_OPT_IN.type, true)
      .setAttribute(BatchType.INSTALL_ID.type, AppConfig.getAppInstallId())
      .save()
    }
    
    // Once the user (null for a visitor) arrives, marks the app initialized and starts the exit
    // animation.
    subscribeWithLifecycle(observable, { it: User? ->
      val isPerson = it?.getCivility()?.isPerso()
      
      // Only an explicit false from isPerso() clears the app index; a null user or a null civility
      // leaves it alone.
      if (isPerson == false) {
        com.google.firebase.appindexing.FirebaseAppIndex.getInstance().removeAll()
      }
      
      app.setNotificationsEnabled(true)
      hideLogo()
    }, { ErrorHandler.handleError(baseActivity, it) })
  }
  
  /** Displays a dialog asking the user to choose a locale.
   *
   */
  private fun showLocaleDialog () {
    // Overwritten on each call, so the listener dismisses the most recently shown dialog.
    localeDialog = RalraLixLocaleDialogFragment()
    localeDialog?.setClickListener(LocaleChoiceClickListener(this))
    localeDialog?.show(singleActivity.supportFragmentManager, "locale_dialog")
  }
  
  internal fun proceedAfterSplash (): Unit = singleActivity.onStartupComplete()
  
  internal fun showLogo (): Unit {
    AnimationHelper.applyAnimation(binding.animation, AnimationHelper.splashMiddleSegment)
    // Loops the middle segment until hideLogo turns looping off.
    binding.animation.loop(true)
    binding.animation.playAnimation()
  }
  
  private fun fadeOutLogo () {
    AnimationHelper.applyAnimation(binding.animation, AnimationHelper.splashStartSegment)
    val listener = FadeOutListener(this)
    binding.animation.addAnimatorListener(listener)
    binding.animation.playAnimation()
  }
  
  internal fun routeNext () = context?.let c@{
    // Returns null without a context; with no stored locale the device default is used.
    val locale = AppPrefs.locale(it)
    
    // OTHER stops routing here; the dialog's listener stores DE or FR and then calls routeNext
    // again.
    if (locale == LocaleValue.OTHER) {
      showLocaleDialog()
      
      return@c
    }
    
    AppPrefs.setLocale(it, locale)
    ThirdPartyTrackingManager.configureButton(requireContext())
    
    // The callback has three outcomes. Below the minimum version, it shows the forced update
    // screen and starts no session. Below the recommended version, it starts the session only from
    // the update dialog's callback. Otherwise it starts the session immediately.
    AppVersionChecker.checkRemoteConfig(singleActivity) {
      if (AppVersionChecker.isBelowMinSupportedVersion(singleActivity.getVersionCode())) {
        navigateTo(ForceAppUpdateFragment())
        
        // we sign out the widgets since a force update is needed
        WidgetHelper.signOutWidgets(context)
      } else if (AppVersionChecker.isBelowRecommendedVersion(singleActivity.getVersionCode())) {
        baseActivity.showAppUpdateDialog {
          initUserSession()
        }
      } else {
        initUserSession()
      }
    }
  }
  
  internal fun hideLogo () {
    // Looping is turned off so that the end segment plays once and its end can fire
    // ExitAnimationListener.
    binding.animation.loop(false)
    AnimationHelper.applyAnimation(binding.animation, AnimationHelper.splashEndSegment)
    val listener = ExitAnimationListener(this)
    binding.animation.addAnimatorListener(listener)
    binding.animation.loop(false)
    binding.animation.playAnimation()
  }
  
  override fun getTitleResId () = R.string.app_name
}
