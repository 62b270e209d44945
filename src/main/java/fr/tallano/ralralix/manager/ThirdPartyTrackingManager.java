/*
 * Keeps each third-party SDK (Crashlytics through Fabric, Firebase Analytics, Facebook, AppsFlyer,
 * Batch, Button) in step with the user's stored consent. The static initSdks runs at startup from
 * preferences alone. An instance built on a Context reads and writes the same flags through
 * AppPreferences, except the Batch flag, which lives in AppPrefs as a nullable Boolean that counts
 * as off when null. enableAllTracking starts the SDKs and then stores the six consent flags as on,
 * while restoreTracking restarts only those whose flag is already on. getUserConsents and
 * getPushNotificationConsents report the current choices to the server through
 * ConfigurationManager.
 */
package fr.tallano.ralralix.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;
import com.batch.android.Batch;
import com.batch.android.Config;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.ConfigurationManager;
import com.ralralix.framework.model.common.enumeration.LocaleValue;
import com.ralralix.framework.model.user.dao.UserConsent;
import com.ralralix.framework.preferences.AppPrefs;
import com.usebutton.sdk.Button;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.RalraLixApplication;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.BatchType;
import fr.tallano.ralralix.entity.enumeration.DataCollectType;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.push.BatchPushInterceptor;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Manage SDKS activation/deactivation
 */
public class ThirdPartyTrackingManager {

  private final Context context;

  /**
   * Holds every consent flag except Batch's, which is always read from AppPrefs instead.
   */
  private final AppPreferences consentPrefs;

  public ThirdPartyTrackingManager(Context context){
    this.context = context;
    consentPrefs = new AppPreferences(context);
  }

  /**
   * Startup path that needs no instance. Crashlytics starts only with Fabric consent. Firebase
   * collection is switched off without consent but left as it is otherwise. Batch gets the same
   * push setup as initBatch, without opt-in or a user profile, and only when its flag is true.
   */
  public static void initSdks(Context context) {
    // Init Crashlytics
    final AppPreferences consentPrefs = new AppPreferences(context);
    if (consentPrefs.isFabricActivation()) {
      initCrashlytics(context);
    }
    if (!consentPrefs.isFirebaseAnalytics()) {
      disableFirebaseAnalytics(context);
    }
    final Boolean batchOptin = AppPrefs.getBatchActivation(context);
    if (batchOptin != null && batchOptin) {
      Batch.Push.setNotificationsColor(0xFFFD5A13);
      Batch.Push.setSmallIconResourceId(R.drawable.ic_android_icon_notif);
      Batch.Push.setNotificationInterceptor(new BatchPushInterceptor());
      Batch.Messaging.setAutomaticMode(false);
      Batch.setConfig(new Config(AppInfo.BATCH_API_KEY));
    }
  }

  /**
   * Locales other than FR and DE configure nothing, yet Button's stored data is still cleared for
   * every locale.
   */
  public static void configureButton(Context context) {
    LocaleValue locale = AppPrefs.INSTANCE.locale(context);
    switch (locale) {
      case FR:
        Button.configure(context, "BUTTON_APP_ID_FR");
        break;
      case DE:
        Button.configure(context, "BUTTON_APP_ID_DE");
        break;
    }
    Button.clearAllData();
  }

  /**
   * Maps a collect type to its stored flag; a null Batch flag and any type not listed both give
   * false.
   */
  public boolean isCollectEnabled(final DataCollectType type) {
    switch (type) {
        case FACEBOOK:
            return consentPrefs.isFacebookActivation();
        case GOOGLE:
            return consentPrefs.isGoogleActivation();
        case FIREBASE_ANALYTICS:
            return consentPrefs.isFirebaseAnalytics();
        case APPS_FLYER:
            return consentPrefs.isAppsFlyerActivation();
        case BATCH:
            final Boolean batchOptin = AppPrefs.getBatchActivation(context);
            return batchOptin != null && batchOptin;
        case FABRIC:
            return consentPrefs.isFabricActivation();
    }

    return false;
  }

  /**
   * The SDKs start first and the flags are stored afterwards, so an exception while starting one
   * leaves the stored consent unchanged.
   */
  public void enableAllTracking(BaseAuthActivity activity) {
    initFacebook(activity.getAppInstance());
    initBatch(activity);
    initGoogle();
    initCrashlytics();
    startAppsFlyer(activity.getAppInstance());
    enableFirebaseAnalytics(this.context);
    this.consentPrefs.setGoogleActivation(true);
    this.consentPrefs.setFirebaseAnalytics(true);
    this.consentPrefs.setFabricActivation(true);
    this.consentPrefs.setFacebookActivation(true);
    this.consentPrefs.setAppsFlyerActivation(true);
    AppPrefs.setBatchActivation(context, true);
  }

  /**
   * Restarts only the SDKs whose stored flag is on and writes no preference itself.
   */
  public void restoreTracking(BaseAuthActivity activity) {
    if(consentPrefs.isFirebaseAnalytics()){
      enableFirebaseAnalytics(this.context);
    }
    if(consentPrefs.isFabricActivation()){
      initCrashlytics();
    }
    if(consentPrefs.isFacebookActivation()){
      initFacebook(activity.getAppInstance());
    }
    if(consentPrefs.isAppsFlyerActivation()) {
      startAppsFlyer(activity.getAppInstance());
    }
    if(consentPrefs.isGoogleActivation()) {
      initGoogle();
    }
    final Boolean batchOptin = AppPrefs.getBatchActivation(context);
    if (batchOptin != null && batchOptin) {
      initBatch(activity);
    }
  }

  /**
   * Builds six consent records that share the install id and one timestamp, so the server receives
   * a single snapshot; a null Batch flag is sent as false.
   */
  public Observable<Boolean> getUserConsents(){
    List<UserConsent> consentList = new ArrayList<>();
    final String currentIso = DateUtils.currentIsoTimestamp();
    // The update-needed flag is cleared before the send, whatever the send's outcome turns out to
    // be.
    consentPrefs.setConsentUpdateNeeded(false);
    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.FACEBOOK.type, consentPrefs.isFacebookActivation(), currentIso));
    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.GOOGLE.type, consentPrefs.isGoogleActivation(), currentIso));
    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.FIREBASE_ANALYTICS.type, consentPrefs.isFirebaseAnalytics(), currentIso));
    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.APPS_FLYER.type, consentPrefs.isAppsFlyerActivation(), currentIso));

    final Boolean batchOptin = AppPrefs.getBatchActivation(context);
    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.BATCH.type, batchOptin != null ? batchOptin : false, currentIso));

    consentList.add(new UserConsent(AppConfig.appInstallId, DataCollectType.FABRIC.type, consentPrefs.isFabricActivation(), currentIso));
    // The last-shown time is stored as epoch millis parsed back from the very timestamp sent, so
    // the local record and the server record agree.
    consentPrefs.setUserConsentLastShown(DateUtils.parseDate(currentIso, "yyyy-MM-dd'T'HH:mm:ssZ").getTime());

    return ConfigurationManager.Companion.sendUserConsents(consentList);
  }

  /**
   * Reports the system notification setting, not a stored consent, as one record labelled Push
   * Notifications, and mirrors that value into preferences.
   */
  public Observable<Boolean> getPushNotificationConsents() {
      List<UserConsent> consentList = new ArrayList<>();
      final String currentIso = DateUtils.currentIsoTimestamp();

      boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
      consentList.add(new UserConsent(AppConfig.appInstallId, "Push Notifications", notificationEnabled, currentIso));

      consentPrefs.setPushNotification(notificationEnabled);
      return ConfigurationManager.Companion.sendUserConsents(consentList);
  }

  /* APPS FLYER */
  public void startAppsFlyer(RalraLixApplication application) {
    try {
      // The AppsFlyer dev key comes from the manifest meta-data entry com.appsflyer.devKey; if the
      // package name is not found, the error is only logged to Crashlytics and AppsFlyer stays
      // unstarted.
      ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
      String appsflyerKey = (String) ai.metaData.get("com.appsflyer.devKey");
      AppsFlyerLib.getInstance().startTracking(application, appsflyerKey);
    } catch (PackageManager.NameNotFoundException e) {
      Crashlytics.logException(e);
    }
  }

  /* BATCH */
  public void initBatch(BaseAuthActivity baseAuthActivity) {
    Batch.Push.setNotificationsColor(0xFFFD5A13);
    Batch.Push.setSmallIconResourceId(R.drawable.ic_android_icon_notif);
    Batch.Push.setNotificationInterceptor(new BatchPushInterceptor());
    Batch.Messaging.setAutomaticMode(false);
    Batch.setConfig(new Config(AppInfo.BATCH_API_KEY));
    // A user who opted out earlier is opted back in and started even when nobody is signed in.
    if(Batch.isOptedOut(context)){
      Batch.optIn(context);
      Batch.onStart(baseAuthActivity);
    }
    // With a signed-in user, Batch is started and the profile is written. The identifier repeats
    // the locale, so locale fr with user id 42 gives fr-fr-42, and LANG_ID gets fr-fr.
    if (AppState.instance.getCurrentUser() != null) {
        Batch.onStart(baseAuthActivity);
        final String locale = AppConfig.appLocale.getValue();

        Batch.User.editor()
                .setLanguage(locale)
                .setIdentifier(locale + "-" + locale + "-" + AppState.instance.getCurrentUser().getId())
                .setAttribute(BatchType.LANG_ID.type, locale + "-" + locale)
                .setAttribute(BatchType.FORM_FACTOR.type, (DeviceTypeUtils.isTablet(context)
                        ? BatchType.FORM_FACTOR_TABLET : BatchType.FORM_FACTOR_MOBILE).type)
                .setAttribute(BatchType.HAS_OPT_IN.type, true)
                .setAttribute(BatchType.INSTALL_ID.type, AppConfig.appInstallId)
                .save();
    }
  }

  public void optOutOfBatch() {
    // The identifier is cleared and has_opt_in is set to false before the wipe, which is queued
    // one second later.
    Batch.User.editor().setIdentifier(null).setAttribute("has_opt_in", false).save();
    
    // new Handler() takes the calling thread's Looper, so this must run on a thread that has one,
    // such as the main thread.
    new Handler().postDelayed(() -> Batch.optOutAndWipeData(context), 1000);
  }

  public void initGoogle() {

  }

  /**
   * Google sign-in keeps no running state: the stored consent alone gates it.
   */
  public void disableGoogle() {

  }

  public void initUnusedSdk1() {

  }

  public void initUnusedSdk2() {

  }


  public void initUnusedSdk3() {

  }

  /* FACEBOOK */
  public void initFacebook(RalraLixApplication ralralixApplication) {
    // The application id is set before sdkInitialize, which needs it.
    FacebookSdk.setApplicationId(context.getString(R.string.const_facebook_id));
    // The SDK's init provider does not run under the host here: initialise it before its logger
    FacebookSdk.sdkInitialize(context.getApplicationContext());
    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    AppEventsLogger.activateApp(ralralixApplication);
    // The logger is kept on the application object; disableFacebook clears this same field to stop
    // event logging.
    ralralixApplication.appEventsLogger = logger;
  }

  /**
   * The app stops logging events to Facebook; the SDK itself stays loaded until the next start.
   */
  public void disableFacebook() {
    ((RalraLixApplication) context.getApplicationContext()).appEventsLogger = null;
  }


  /* APPSFLYER */
  public void stopAppsFlyer() {
    // Passing true stops tracking; enableAppsFlyer passes false to undo it.
    AppsFlyerLib.getInstance().stopTracking(true, context);
  }

  /**
   * Switched on again: AppsFlyer leaves the stopped state stopAppsFlyer put it in for the
   * session, then tracks.
   */
  public void enableAppsFlyer(Context context) {
    // Uses the context argument rather than the stored one, and casts its application context to
    // RalraLixApplication for startAppsFlyer.
    AppsFlyerLib.getInstance().stopTracking(false, context);
    startAppsFlyer((RalraLixApplication) context.getApplicationContext());
  }

  /* FIREBASE */
  public static void disableFirebaseAnalytics(Context context) {
    // Being static lets initSdks call it without a manager instance.
    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
  }

  public void enableFirebaseAnalytics(Context context) {
    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
  }

  /* CRASHLYTICS */
  public static void initCrashlytics(Context context) {
    // initSdks and the instance overload below both reach Fabric through this method.
    Fabric.with(context, new Crashlytics());
  }

  public void initCrashlytics() {
    initCrashlytics(this.context);
  }

  /**
   * Crashlytics cannot be stopped in a running process: the stored consent takes effect at the
   * next start.
   */
  public void disableFabric() {

  }

}
