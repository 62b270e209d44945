/*
 * Lets the user switch six third-party data collection services on or off, stores the choices and
 * then syncs user consents. Each onStart calls initPreferences. It fills the six boolean fields
 * from the tracking manager, or with all-true defaults when the activity is launched with the
 * fromUserConsentView extra, and hands them to the toggle rows with this activity as listener.
 * Each row change reaches onDataCollectChanged, which starts or stops the service, updates its
 * field and schedules a delayed save. Back and the toolbar arrow both go through onBackPressed,
 * which saves at once and finishes after the consent request, showing a restart alert first when a
 * change asked for one.
 */
package fr.tallano.ralralix.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.preferences.AppPrefs;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.DataCollectType;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager;
import fr.tallano.ralralix.ui.listener.DataCollectListener;
import fr.tallano.ralralix.ui.content.PreferenceView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class DataCollectPreferencesActivity extends BaseActivity implements DataCollectListener {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.data_collect_facebook)
    protected PreferenceView facebookView;
    @BindView(R.id.data_collect_google)
    protected PreferenceView googleView;
    @BindView(R.id.data_collect_google_analytics)
    protected PreferenceView analyticsView;
    @BindView(R.id.data_collect_fabric)
    protected PreferenceView fabricView;
    @BindView(R.id.data_collect_flyer)
    protected PreferenceView appsFlyerView;
    @BindView(R.id.data_collect_batch)
    protected PreferenceView batchView;
    @BindView(R.id.data_collect_uid_text)
    protected TextView installId;
    private ThirdPartyTrackingManager collectManager;
    /**
     * Working copy of each toggle; isLandscape compares these against the manager to decide
     * whether savePreferences has anything to write.
     */
    private boolean facebookEnabled;
    private boolean googleEnabled;
    private boolean analyticsEnabled;
    private boolean fabricEnabled;
    private boolean appsFlyerEnabled;
    private boolean batchEnabled;
    /**
     * Set by disabling Facebook or enabling Batch and never cleared in this activity, so once set
     * every later back press goes through the restart alert.
     */
    private boolean restartRequired = false;
    /**
     * Kept apart from restartRequired because only the Fabric toggle writes it, and enabling
     * Fabric again clears it.
     */
    private boolean fabricRestartRequired = false;
    /**
     * Makes the all-true consent defaults apply on the first onStart only, so toggles changed
     * before a stop and restart are not reset.
     */
    private boolean consentDefaultsApplied = false;
    /**
     * True from the moment a save is scheduled until its consent request succeeds or fails; while
     * true it also makes savePreferences write even when no toggle differs.
     */
    private boolean saving = false;
    /**
     * The pending timer-plus-request chain, kept so that a newer save can cancel the one still
     * waiting.
     */
    private Subscription saveSubscription;

    /**
     * True when any of the six working toggles differs from the state the tracking manager
     * reports, meaning there is something to save.
     */
    private boolean isLandscape() {
        return facebookEnabled != collectManager.isCollectEnabled(DataCollectType.FACEBOOK)
                || googleEnabled != collectManager.isCollectEnabled(DataCollectType.GOOGLE)
                || analyticsEnabled != collectManager.isCollectEnabled(DataCollectType.FIREBASE_ANALYTICS)
                || appsFlyerEnabled != collectManager.isCollectEnabled(DataCollectType.APPS_FLYER)
                || fabricEnabled != collectManager.isCollectEnabled(DataCollectType.FABRIC)
                || batchEnabled != collectManager.isCollectEnabled(DataCollectType.BATCH);

    }

    /**
     * Installs the toolbar as action bar with a white back arrow; mutate() gives this drawable its
     * own state so the tint does not spread to other uses of the same resource.
     */
    private void setupEasterEgg() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Runs on every onStart, so the rows are rebuilt each time the screen comes back into view.
     */
    private void initPreferences() {
        HashMap<String, String> params = new HashMap<>();
        // The install id fills the "id" placeholder of the label string; tapping the label copies
        // the raw id to the clipboard and shows it in a long toast.
        params.put("id", AppConfig.appInstallId);
        installId.setText(StringUtils.replacePlaceholders(getString(R.string.user_app_install_id), params));
        installId.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("installId", AppConfig.appInstallId);
            clipboard.setPrimaryClip(clip);
            Toast toast = Toast.makeText(DataCollectPreferencesActivity.this, AppConfig.appInstallId, Toast.LENGTH_LONG);
            toast.show();
        });
        // Outside the consent flow the fields are reloaded from the manager on each start; inside
        // it, every service starts enabled, the first time only.
        if (!getIntent().getBooleanExtra("fromUserConsentView", false)) {
            facebookEnabled = collectManager.isCollectEnabled(DataCollectType.FACEBOOK);
            googleEnabled = collectManager.isCollectEnabled(DataCollectType.GOOGLE);
            analyticsEnabled = collectManager.isCollectEnabled(DataCollectType.FIREBASE_ANALYTICS);
            fabricEnabled = collectManager.isCollectEnabled(DataCollectType.FABRIC);
            appsFlyerEnabled = collectManager.isCollectEnabled(DataCollectType.APPS_FLYER);
            batchEnabled = collectManager.isCollectEnabled(DataCollectType.BATCH);
        } else if (!consentDefaultsApplied) {
            facebookEnabled = googleEnabled = analyticsEnabled = fabricEnabled = appsFlyerEnabled = batchEnabled = true;
            consentDefaultsApplied = true;
        }
        // This activity is passed as the DataCollectListener, so changes in any row come back
        // through onDataCollectChanged.
        facebookView.setup(DataCollectType.FACEBOOK, this, facebookEnabled, true);
        googleView.setup(DataCollectType.GOOGLE, this, googleEnabled, true);
        analyticsView.setup(DataCollectType.FIREBASE_ANALYTICS, this, analyticsEnabled, true);
        fabricView.setup(DataCollectType.FABRIC, this, fabricEnabled, true);
        appsFlyerView.setup(DataCollectType.APPS_FLYER, this, appsFlyerEnabled, true);
        batchView.setup(DataCollectType.BATCH, this, batchEnabled, true);
    }

    /**
     * Writes the six flags to preferences and schedules the consent sync. With forceFinish the
     * request fires at once and the activity closes when it ends; without it the request waits 2
     * seconds. Example: if Google and then Facebook are toggled within 2 seconds, the second call
     * finds saving true, cancels the first timer and starts a new one, so only one getUserConsents
     * request goes out.
     */
    private void savePreferences(boolean forceFinish) {
        // Writes only when a toggle differs from the manager's state or a save is already pending.
        if (isLandscape() || saving) {
            new AppPreferences(this).setGoogleActivation(googleEnabled);
            new AppPreferences(this).setFirebaseAnalytics(analyticsEnabled);
            new AppPreferences(this).setFabricActivation(fabricEnabled);
            new AppPreferences(this).setFacebookActivation(facebookEnabled);
            new AppPreferences(this).setAppsFlyerActivation(appsFlyerEnabled);
            AppPrefs.INSTANCE.setBatchActivation(this, batchEnabled);
            // Cancelling the waiting chain here keeps at most one consent request scheduled.
            if (saveSubscription != null && saving) {
                saveSubscription.unsubscribe();
                saving = false;
            }
            saving = true;
            int delay = forceFinish ? 0 : 2;
            if (forceFinish) {
                Toast.makeText(this, getString(R.string.account_notifications_preferences_saving), Toast.LENGTH_SHORT).show();
            }
            // The sync flag stays false until a consent request returns true, so a failed or
            // cancelled request leaves it false.
            new AppPreferences(this).setUserConsentSync(false);

            // The chain is bound to the activity lifecycle, and its callbacks run on the main
            // thread, so they can touch fields and call super.onBackPressed.
            saveSubscription = Observable.timer(delay, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .flatMap(integer -> collectManager.getUserConsents())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(aBoolean -> {
                        saving = false;
                        // Only a true result marks the consents as synced and sets the V2 consent
                        // flag.
                        if (aBoolean) {
                            new AppPreferences(this).setUserConsentSync(true);
                            new AppPreferences(this).setUserConsentV2(true);
                        }
                        if (forceFinish) {
                            // super is called so that the override's alert and save do not run a
                            // second time.
                            super.onBackPressed();
                        }
                    }, throwable -> {
                        // On error the sync flag is reset, and the screen still closes when
                        // forceFinish is set.
                        app.log.Logs.error(throwable, throwable.getMessage());
                        saving = false;
                        new AppPreferences(this).setUserConsentSync(false);
                        if (forceFinish) {
                            super.onBackPressed();
                        }
                    });
        } else if (forceFinish) {
            // No change and no pending save, so the screen is left at once.
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.data_collect_preferences_view_title));
    }

    @Override
    public void onBackPressed() {
        // Either restart flag routes the exit through the alert; with neither set, the save and
        // exit start immediately.
        if (restartRequired || fabricRestartRequired) {
            // The save and exit run only from the alert's listener, on its 'OK'.
            displayAlertDialog(getString(R.string.restart_app_alert), null, (dialogInterface, i) -> savePreferences(true),
                    getString(R.string.common_ok), getString(R.string.common_cancel));
        } else {
            savePreferences(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_collect_preferences);
        // Views must be bound before setupEasterEgg touches mToolbar, and collectManager must
        // exist before onStart calls initPreferences.
        ButterKnife.bind(this);
        collectManager = new ThirdPartyTrackingManager(this);
        setupEasterEgg();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow shares the back path, including the restart alert; true is
        // returned for every item, so none is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPreferences();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onDataCollectChanged(DataCollectType type, boolean enabled) {
        // A new manager replaces the field on every change, and isLandscape then reads from this
        // instance.
        collectManager = new ThirdPartyTrackingManager(this);
        switch (type) {
            case FACEBOOK:
                if (facebookEnabled) {
                    collectManager.disableFacebook();
                    // Disabling Facebook, enabling Batch and disabling Fabric ask for a restart.
                    // Enabling Fabric withdraws only the restart that disabling Fabric asked for.
                    restartRequired = true;
                } else {
                    collectManager.initFacebook(getAppInstance());
                }
                facebookEnabled = enabled;
                break;
            case GOOGLE:
                if (googleEnabled) {
                    collectManager.disableGoogle();
                } else {
                    collectManager.initGoogle();
                }
                googleEnabled = enabled;
                break;
            case FIREBASE_ANALYTICS:
                if (analyticsEnabled) {
                    // Disabling Firebase Analytics goes through a static method, while enabling it
                    // uses the instance.
                    ThirdPartyTrackingManager.disableFirebaseAnalytics((Context) this);
                } else {
                    collectManager.enableFirebaseAnalytics((Context) this);
                }
                analyticsEnabled = enabled;
                break;
            case APPS_FLYER:
                if (appsFlyerEnabled) {
                    collectManager.stopAppsFlyer();
                } else {
                    collectManager.enableAppsFlyer(this);
                }
                appsFlyerEnabled = enabled;
                break;
            case BATCH:
                if (batchEnabled) {
                    collectManager.optOutOfBatch();
                } else {
                    collectManager.initBatch(this);
                    restartRequired = true;
                }
                batchEnabled = enabled;
                break;
            case FABRIC:
                if (fabricEnabled) {
                    collectManager.disableFabric();
                    fabricRestartRequired = true;
                } else {
                    collectManager.initCrashlytics();
                    fabricRestartRequired = false;
                }
                fabricEnabled = enabled;
                break;
        }
        // The 2-second delay lets several quick toggles merge into one consent request.
        savePreferences(false);
    }
}
