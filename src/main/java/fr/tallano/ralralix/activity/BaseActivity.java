/*
 * Base class for the app's screens. It sits on the authentication base and adds behaviour that
 * every screen shares. The locale is applied in attachBaseContext, before any resource lookup.
 * onCreate then either redirects to SingleActivity or runs the subclass initViews and arms a shake
 * easter egg for the current screen. onStart forwards to Batch when it is enabled, tracks the
 * screen and may show the consent view, so rootLayout from setContentView must exist by then.
 * Pause and resume toggle the shake listener and the application ready flag. A
 * configuration-change flag survives recreation through the saved state so the authentication
 * webview can be reopened.
 */
package fr.tallano.ralralix.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import lib.sensor.shake.ShakeDetector;

import com.batch.android.Batch;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.snackbar.Snackbar;
import com.ralralix.framework.AppState;
import com.ralralix.framework.model.common.enumeration.LocaleValue;
import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg;
import com.ralralix.framework.model.configuration.enumeration.ConfigurationEasterEggType;
import com.ralralix.framework.model.user.dao.Notification;
import com.ralralix.framework.model.user.extension.UserExtensionKt;
import com.ralralix.framework.preferences.AppPrefs;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.RalraLixApplication;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.fragment.dialog.EasterEggDialogFragment;
import fr.tallano.ralralix.fragment.merchant.MerchantWebviewCashbackDialogFragment;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.EasterEggManager;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager;
import fr.tallano.ralralix.ui.content.UserConsentView;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps every subclass layout in activity_ralralix_abstract and applies the saved locale. It also
 * forwards lifecycle events to Batch and hosts the shake easter egg, the consent view and the
 * offline snackbar.
 */
public abstract class BaseActivity extends BaseAuthActivity
{
    /**
     * Outer wrapper inflated in setContentView. It is null until a subclass calls that method, and
     * showConsentIfNeeded looks up the consent view inside it.
     */
    protected RelativeLayout rootLayout;
    /**
     * Frame inside the wrapper that receives the subclass layout.
     */
    protected FrameLayout contentFrame;
    /**
     * Assigned only when the consent prompt is due, and null otherwise.
     */
    protected UserConsentView userConsentView;

    /**
     * Set only on the setup path of checkLoginAndSetup, which is also the only path that can
     * create shakeListener, so the null checks on shakeListener also guard the use of this
     * manager.
     */
    private SensorManager sensorManager;
    /**
     * Non-null only while an easter egg is armed. It is set back to null once the dialog has been
     * shown, so pause and resume stop touching the sensor.
     */
    private ShakeDetector shakeListener;
    /**
     * Most recent offline snackbar, kept so onSessionStarted can dismiss it.
     */
    private Snackbar snackbar;

    /**
     * Called from checkLoginAndSetup during onCreate, after the locale has been applied.
     * Subclasses set up their views here.
     */
    protected abstract void initViews();

    /**
     * Used as the analytics screen name, with tracking skipped when it is null. It is also the key
     * for finding an easter egg for this screen.
     */
    protected abstract String getScreenName();

    /**
     * Easter egg open for this screen, or null. It may be replaced by a copy whose Lottie
     * animation has been loaded.
     */
    private ConfigurationEasterEgg easterEgg;
    /**
     * Ensures a claim result shows the dialog at most once per activity instance, even if several
     * shakes were claimed.
     */
    private boolean easterEggPending = true;
    /**
     * Only set to true, by markSessionReady. Nothing in this class resets it.
     */
    private boolean sessionReady = false;

    /**
     * Last request code that returned {@link Activity#RESULT_OK}
     */
    public int requestCode;
    /**
     * True when the activity paused for a configuration change while an auth webview container
     * existed. It is saved and restored so that onResume in the recreated instance can reopen the
     * login webview.
     */
    private boolean changingConfiguration = false;

    /**
     * @return true if the screen diagonal is at least 7 inches
     */
    @Deprecated
    public boolean isTablet()
    {
        // Estimates the physical diagonal by dividing each pixel dimension by the density.
        // Example: 1080 x 1920 at 480 dpi gives 2.25 and 4.0 inches, a diagonal of sqrt(5.0625 +
        // 16) ≈ 4.59, so the result is false.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow((double) dm.widthPixels / dm.densityDpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);

        return screenInches >= 7; //Measured diagonaly in inches
    }

    /**
     * Returns the context unchanged when no locale is saved. Otherwise it also sets the JVM
     * default locale, then applies the locale in the way the API level allows.
     */
    private Context applyLocale(Context context)
    {
        LocaleValue selectedLocale = AppPrefs.INSTANCE.locale(context);
        if(selectedLocale == null)
        {
            return context;
        }

        // The saved value is used as the language argument of the Locale constructor.
        Locale newLocale = new Locale(selectedLocale.getValue());
        Locale.setDefault(newLocale);

        // From Android N the locale goes into a new configuration context. Older versions update
        // the existing resources in place and return the same context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return createLocaleContext(context, newLocale);
        }
        else
        {
            return updateResourcesLocale(context, newLocale);
        }
    }

    /**
     * Pre-N path. It writes the deprecated locale field and pushes the configuration into the
     * context's own Resources, so every user of those Resources sees the change.
     */
    private Context updateResourcesLocale(Context context, Locale locale)
    {
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    @Deprecated
    public boolean isTabletLandscape()
    {
        // Combines the diagonal estimate with the current orientation.
        return isTablet() && isLandscape();
    }

    @Deprecated
    private boolean isLandscape()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Runs once from onCreate. When the application reports notifications disabled, the activity
     * hands over to SingleActivity and finishes, so initViews, the sensor manager and the easter
     * egg are never set up for it.
     */
    protected void checkLoginAndSetup()
    {
        if(!getAppInstance().isNotificationsEnabled())
        {
            Intent intent = new Intent(this, SingleActivity.class);
            // SINGLE_TOP reuses a SingleActivity already at the top of the task instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
        else
        {
            // Slide-in transition, mirrored by the left-to-right animation in onBackPressed.
            overridePendingTransition(R.anim.translate_right_to_left_entry, R.anim.translate_right_to_left_exit);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            initViews();

            // Devices under the 7-inch estimate are locked to portrait, while larger ones keep
            // free rotation.
            if((!isTablet()))
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Must follow the sensor manager assignment, because the shake callback and the pause
            // and resume handlers use that manager.
            setupEasterEgg();
        }
    }

    /**
     * Called from onStart, so the screen is tracked on every start, not only on creation.
     */
    protected void trackScreenAndCheckTerms()
    {
        if(getScreenName() != null)
        {
            AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());
        }

        // Only acts once the application has been marked foreground, which showConsentIfNeeded
        // does when it shows the prompt.
        if(getAppInstance().isForeground())
        {
            AppPreferences preferences = new AppPreferences(getAppInstance());
            if(preferences.isUserConsent() == false)
            {
                ThirdPartyTrackingManager thirdPartyTrackingManager = new ThirdPartyTrackingManager(this);
                thirdPartyTrackingManager.enableAllTracking(this);

                sendUserConsent2();
            }
        }
    }

    /**
     * Looks up an open easter egg for this screen from the global configuration and user. When
     * none matches, nothing is armed and shakeListener stays null.
     */
    private void setupEasterEgg()
    {
        easterEgg = EasterEggManager.findOpenEasterEgg(this, getScreenName(), AppState.instance.getConfiguration().getEasterEggs(), AppState.instance.getUser());

        // A sensor listener is used for expecting a shake
        if(easterEgg != null)
        {
            final BaseActivity activity = this;
            // The shake callback claims the egg through EasterEggManager on an IO thread and
            // handles the result on the main thread. bindToLifecycle drops the result if the
            // activity is gone.
            shakeListener = new ShakeDetector(() ->
            {
                EasterEggManager.claimEasterEgg(activity, AppState.instance.getUser(), easterEgg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .compose(bindToLifecycle())
                                .subscribe(result ->
                                   {
                                       if(easterEggPending)
                                       {
                                           // Cleared before showing the dialog so that a second
                                           // claim result arriving later is ignored.
                                           easterEggPending = false;
                                           showEasterEggDialog(easterEgg);

                                           // The listener is removed and nulled so onPause and
                                           // onResume skip it from then on.
                                           sensorManager.unregisterListener(shakeListener);
                                           shakeListener = null;
                                       }
                                   }, (Throwable sub_error) ->
                                      {
                                          // Claim failures go to the shared error handler and
                                          // leave the listener registered, so another shake can
                                          // retry.
                                          ErrorHandler.handleError(activity, sub_error);
                                      });
            });

            // Only Lottie eggs without an animation are fetched. Other eggs are used as they were
            // found.
            if((shakeListener != null) && (easterEgg.getAnimation() == null) && (easterEgg.getType().equals(ConfigurationEasterEggType.LOTTIE.getType())))
            {
                // The Lottie animation is fetched in the background and the result is delivered on the main thread
                EasterEggManager.fetchAnimation(easterEgg)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe((ConfigurationEasterEgg result) ->
                                   {
                                       // Both the claim and the dialog read this field at shake
                                       // time, so a shake after the fetch uses the egg with its
                                       // animation and a shake before it uses the egg as first
                                       // found.
                                       easterEgg = result;
                                   }, (Throwable sub_error) ->
                                      {
                                          ErrorHandler.handleError(activity, sub_error);
                                      });
            }
        }
    }

    public ConfigurationEasterEgg getEasterEgg()
    {
        return easterEgg;
    }

    public boolean isSessionReady()
    {
        return sessionReady;
    }

    /**
     * Plain flag for other code, set only through this method.
     */
    public void markSessionReady()
    {
        sessionReady = true;
    }

    /**
     * When the parent class reports the prompt as due, the second consent flag is reset to false,
     * the app is marked foreground and the consent view in the wrapper becomes visible with its
     * two buttons. This requires setContentView to have run, since rootLayout is read.
     */
    public void showConsentIfNeeded()
    {
        if(this.isAccountPromptDue())
        {
            AppPreferences preferences = new AppPreferences(getAppInstance());
            preferences.setUserConsentV2(false);

            // Marking the app foreground makes later calls of trackScreenAndCheckTerms act on
            // their consent check.
            getAppInstance().setForeground(true);

            BaseActivity baseActivity = this;
            userConsentView = rootLayout.findViewById(R.id.ralralix_abstract_user_consent);
            userConsentView.setVisibility(View.VISIBLE);

            // Allow hides the view, enables every third-party tracker and sends the consent.
            View.OnClickListener onClickAllow = view ->
            {
                baseActivity.userConsentView.setVisibility(View.GONE);
                ThirdPartyTrackingManager thirdPartyTrackingManager = new ThirdPartyTrackingManager(baseActivity);
                thirdPartyTrackingManager.enableAllTracking(baseActivity);

                sendUserConsent2();
            };

            // Refuse hides the view and opens the data collection preferences, passing true
            // through to Navigator.
            View.OnClickListener onClickRefuse = view ->
            {
                baseActivity.userConsentView.setVisibility(View.GONE);
                Navigator.openDataCollectPreferences(baseActivity, true);
            };

            userConsentView.setListeners(onClickAllow, onClickRefuse);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Runs before onCreate, so every resource the activity and its subclasses load resolves in
        // the saved locale.
        super.attachBaseContext(applyLocale(newBase));
    }

    public void openMerchant(String urlName)
    {
        Navigator.openMerchantByUrlName(this, urlName);
    }

    @Override
    public void refreshContent()
    {
        // Nothing to do here
    }

    @Override
    public void handleOfflineState()
    {
        // The snackbar anchors to a view with id root_layout in the window, which the subclass
        // layout must provide.
        View currentView = getWindow().getDecorView().getRootView().findViewById(R.id.root_layout);
        if(currentView == null)
        {
            // The current view needs an id, this id is used to display the Snackbar at the right place.
            return;
        }

        // The indefinite duration keeps the message on screen until onSessionStarted dismisses it.
        snackbar = Snackbar.make(currentView, getString(R.string.common_connection_lost), Snackbar.LENGTH_INDEFINITE);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.veryDarkBlue));

        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(getResources().getColor(R.color.white));
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_connection_lost, 0, 0, 0);
        // The padding, in pixels, sits between the connection-lost icon and the text.
        snackbarTextView.setCompoundDrawablePadding(50);

        snackbar.show();
    }

    @Override
    public void onSessionStarted()
    {
        // Null when no offline state has been shown yet.
        if(snackbar != null)
        {
            snackbar.dismiss();
        }
    }

    @Override
    public void onSessionEnded()
    {
        // Nothing to do here
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful result is remembered here and then saved in onSaveInstanceState.
        if(resultCode == Activity.RESULT_OK)
        {
            this.requestCode = requestCode;
        }

        // A successful result for request code 13222 carries a merchant id and an apparition time
        // for the cashback dialog.
        if(requestCode == 13222 && resultCode == Activity.RESULT_OK)
        {
            handleCashbackIntent(data);
        }

        // For request code 125, the credential extra fills the auth webview, but only while its
        // fragment is attached.
        if(requestCode == 125 && resultCode == RESULT_OK && getAuthWebviewFragment().isAdded())
        {
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            getAuthWebviewFragment().fillCredentials(credential);
        }
    }

    /**
     * Handle the back action and propagate to {@link android.app.Activity#onBackPressed}.
     */
    @Override
    public void onBackPressed()
    {
        // While the auth webview fragment is attached, back only closes the connection dialog and
        // the activity stays open.
        if(getAuthWebviewFragment().isAdded())
        {
            dismissConnectionDialog(false);
        }
        else
        {
            // Slide-out animation that mirrors the slide-in from checkLoginAndSetup.
            overridePendingTransition(R.anim.translate_left_to_right_entry, R.anim.translate_left_to_right_exit);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs after the parent onCreate, so a subclass that calls super.onCreate first gets
        // initViews and the easter egg setup before its own code continues.
        checkLoginAndSetup();
    }

    @Override
    protected void onDestroy()
    {
        // A null preference counts as disabled. The same check guards every Batch forward in this
        // class.
        Boolean shouldActivateBatch = AppPrefs.INSTANCE.getBatchActivation(this);

        if((shouldActivateBatch != null) && shouldActivateBatch)
        {
            Batch.onDestroy(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        Boolean shouldActivateBatch = AppPrefs.INSTANCE.getBatchActivation(this);

        if((shouldActivateBatch != null) && shouldActivateBatch)
        {
            Batch.onNewIntent(this, intent);
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The dialog is dismissed and the flag set only when an auth webview container exists and
        // the pause comes from a configuration change.
        if(getAuthWebviewContainer() != null)
        {
            if((isChangingConfigurations()))
            {
                changingConfiguration = true;
                dismissConnectionDialog(true);
            }
        }

        // Paired with setReady in onResume.
        RalraLixApplication.setNotReady();

        // Unregister the listener
        if(shakeListener != null)
        {
            sensorManager.unregisterListener(shakeListener);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The saved request code is restored only when a user is present and that user's terms are
        // outdated.
        if((AppState.instance.getUser() != null) && UserExtensionKt.areTermsOutdated(AppState.instance.getUser()) && savedInstanceState != null)
        {
            requestCode = savedInstanceState.getInt("REQUEST_CODE");
        }

        changingConfiguration = savedInstanceState.getBoolean("CHANGING_CONFIGURATION");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Paired with setNotReady in onPause.
        RalraLixApplication.setReady();

        // The listener is registered again on each resume at UI rate, matching the unregister in
        // onPause.
        if(shakeListener != null)
        {
            // Register the listener if it exists
            sensorManager.registerListener(shakeListener,
                                           sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                           SensorManager.SENSOR_DELAY_UI);
        }

        // Reopens the login webview with the stored header key when a configuration change
        // interrupted it.
        if(getWebviewDisplayed() && changingConfiguration)
        {
            showAuthenticationWebview(getWebviewHeaderKey(), "login");
        }
    }

    /**
     * Called to retrieve per-instance state from an activity before being killed
     * so that the state can be restored in {@link #onCreate} or
     * {@link #onRestoreInstanceState} (the {@link Bundle} populated by this method
     * will be passed to both).
     * <p/>
     * <p>This method is called before an activity may be killed so that when it
     * comes back some time in the future it can restore its state.</p>
     * <p/>
     * <p class="note">This method is guaranteed to be called for the visible
     * activities in front of the one that was destroyed.</p>
     * <p/>
     *
     * @param outState The Bundle in which to place your saved state.
     *
     * @see #onCreate(Bundle)
     * @see #onRestoreInstanceState(Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // These keys must match those read in onRestoreInstanceState.
        outState.putInt("REQUEST_CODE", requestCode);
        outState.putBoolean("CHANGING_CONFIGURATION", changingConfiguration);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Boolean shouldActivateBatch = AppPrefs.INSTANCE.getBatchActivation(this);

        if((shouldActivateBatch != null) && shouldActivateBatch)
        {
            Batch.onStart(this);
        }

        // Tracking runs before the consent check, so the foreground flag set by
        // showConsentIfNeeded only takes effect on the next start.
        trackScreenAndCheckTerms();

        showConsentIfNeeded();
    }

    @Override
    protected void onStop()
    {
        Boolean shouldActivateBatch = AppPrefs.INSTANCE.getBatchActivation(this);

        if((shouldActivateBatch != null) && shouldActivateBatch)
        {
            Batch.onStop(this);
        }

        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // The root of activity_ralralix_abstract must be a RelativeLayout. The child layout is
        // inflated into ralralix_abstract_main_view, and rootLayout and contentFrame are valid only
        // after this call.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_ralralix_abstract, null);
        contentFrame = rootLayout.findViewById(R.id.ralralix_abstract_main_view);
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
        super.setContentView(rootLayout);
    }

    public void showAlertWithIds(String query, ArrayList<Integer> ids)
    {
        Navigator.openSearchOffers(this, query, ids);
    }

    public void showMessageWithIds(String query, ArrayList<Integer> ids)
    {
        Navigator.openSearchMerchants(this, query, ids);
    }

    /**
     * Decides whether to show the merchant cashback dialog, using a stored JSON map from merchant
     * id to a long timestamp. Nothing happens when the merchantId extra is missing, since it then
     * defaults to 0, or when apparitionTime is null.
     */
    private void handleCashbackIntent(Intent intent)
    {
        int merchantId = intent.getIntExtra("merchantId", 0);
        String apparitionTime = intent.getStringExtra("apparitionTime");

        if((merchantId != 0) && (apparitionTime != null))
        {
            Map<Integer, Long> dateMap = null;
            AppPreferences preferences = new AppPreferences(getAppInstance());
            String cashbackDialogDisplayed = preferences.getMerchantWebviewCashbackDialogDisplay();

            if((cashbackDialogDisplayed != null) && !cashbackDialogDisplayed.equals(""))
            {
                ParameterizedType type = Types.newParameterizedType(Map.class, Integer.class, Long.class);
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<Map<Integer, Long>> jsonAdapter = moshi.adapter(type);

                try
                {
                    dateMap = jsonAdapter.fromJson(cashbackDialogDisplayed);
                }
                catch(IOException e)
                {
                    // A stored map that fails to parse is reported and no dialog is shown.
                    ErrorHandler.handleError(this, e);
                    return;
                }
            }

            // The dialog is shown when nothing has been stored yet, when this merchant has no entry,
            // or when the stored date for this merchant has passed
            if((cashbackDialogDisplayed == null) || ((dateMap != null) && ((!dateMap.containsKey(merchantId))
                    || (DateUtils.toDate(dateMap.get(merchantId)).before(new Date())))))
            {
                // Example: with merchant 42 stored at a past time, a merchantId of 42 shows the
                // dialog, and merchant 7, which has no entry, also shows it. A future time stored
                // for 42 suppresses the dialog.
                MerchantWebviewCashbackDialogFragment cashbackDialog = new MerchantWebviewCashbackDialogFragment();
                cashbackDialog.setMerchantAndTime(merchantId, apparitionTime);
                cashbackDialog.show(getSupportFragmentManager(), "fragment_dialog_merchant_webview_cashback");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocaleContext(Context context, Locale locale)
    {
        // N and later: returns a context built from the configuration with the locale set on it.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    private void showEasterEggDialog(ConfigurationEasterEgg configuration)
    {
        EasterEggDialogFragment fragment = new EasterEggDialogFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The configuration is handed to the fragment before it is shown.
        fragment.setConfiguration(configuration);
        fragment.show(fragmentManager, "easteregg_dialog");
    }

    /**
     * Notifications without an app link are ignored entirely, including analytics.
     */
    public void handleNotification(Notification notification)
    {
        if(notification.getAppLink() != null)
        {
            String section = "";
            if(notification.getAppLink().startsWith("ralralix://merchant/id/"))
            {
                section = "merchant";
            }
            else if(notification.getAppLink().startsWith("ralralix://account/payment"))
            {
                section = "payment";
            }
            else if(notification.getAppLink().startsWith("ralralix://account/orders"))
            {
                section = "history";
            }
            else if(notification.getAppLink().startsWith("ralralix://account/godsons"))
            {
                section = "godsons";
            }

            AnalyticsTracker.getInstance(this).trackNotificationClick(notification.getTitle(), section, true);

            // The link becomes the data URI of SingleActivity, and SINGLE_TOP lets an instance
            // already at the top of the task receive it through onNewIntent.
            Intent intent = new Intent(this, SingleActivity.class);
            intent.setData(Uri.parse(notification.getAppLink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
