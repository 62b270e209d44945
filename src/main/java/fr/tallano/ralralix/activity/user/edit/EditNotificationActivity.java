/*
 * Notification settings screen where four switches map to a bitmask of mobile opt-ins and a fifth
 * toggles personalization on the user's civility. Each onStart loads the switch states from
 * AppState's current user. Each change schedules a server update one second later, replacing any
 * update of the same kind still waiting. The two kinds of update share the saving flag, which
 * stays true while either subscription is pending. A back press made during a save is deferred
 * through exitRequested and replayed when the last save succeeds, and a failed save resets the
 * switches from the stored user.
 */
package fr.tallano.ralralix.activity.user.edit;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.json.UserCivilityJson;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.content.PreferenceView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.account_notifications_favorites_news)
    protected PreferenceView mSwNotifFavorite;
    @BindView(R.id.account_notifications_new_cashback)
    protected PreferenceView mSwNotifCashback;
    @BindView(R.id.account_notifications_new_godson)
    protected PreferenceView mSwNotifGodson;
    @BindView(R.id.account_notifications_payment_available)
    protected PreferenceView mSwNotifPayment;
    @BindView(R.id.account_notifications_personnalization)
    protected PreferenceView mSwPersonalization;

    /**
     * Bitmask last built by onCheckedChanged: favorite 1, cashback 2, godson 4, payment 8.
     */
    private int notificationFlags;
    /**
     * True while a notification or personalization save is scheduled or in flight; onBackPressed
     * reads it to decide whether to leave.
     */
    private boolean saving = false;
    /**
     * Set when back is pressed during a save, so that a success handler can finish the exit once
     * nothing is pending.
     */
    private boolean exitRequested = false;

    private Subscription checkedSubscription;
    private Subscription personalizationSubscription;

    @Override
    protected String getScreenName() {
        return "my account - alerts management";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_notifications);

        ButterKnife.bind(this);

        isLandscape();

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the switches are refreshed from AppState's user each time the
        // screen becomes visible again.
        setupEasterEgg();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving is held back while a save is pending; the success handlers call this method
        // again once saving turns false.
        if (saving) {
            exitRequested = true;
            Toast.makeText(this, getString(R.string.account_notifications_preferences_saving), Toast.LENGTH_LONG).show();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the toolbar as action bar with a white back arrow.
     */
    private void isLandscape() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.edit_notifications_title));
    }

    private void setupEasterEgg() {
        // Each switch reads one bit of the opt-in value. For example, a value of 5 checks favorite
        // (1) and godson (4) and leaves cashback (2) and payment (8) off. This activity is the
        // listener for these four switches, so a change to any of them reaches onCheckedChanged.
        mSwNotifFavorite.updateState(((int) AppState.Companion.getUser().getOptinNotificationsMobile() & 1) == 1, true, this);
        mSwNotifCashback.updateState(((int) AppState.Companion.getUser().getOptinNotificationsMobile() & 2) == 2, false, this);
        mSwNotifGodson.updateState(((int) AppState.Companion.getUser().getOptinNotificationsMobile() & 4) == 4, false, this);
        mSwNotifPayment.updateState(((int) AppState.Companion.getUser().getOptinNotificationsMobile() & 8) == 8, false, this);
        // Checked only when the user has a civility marked perso, so a null civility shows the
        // switch off. Its own listener sends changes to savePersonalization rather than
        // onCheckedChanged.
        mSwPersonalization.updateState(
                AppState.Companion.getUser().getCivility() != null && AppState.Companion.getUser().getCivility().isPerso(),
                true,
                (buttonView, isChecked) -> savePersonalization());
    }

    /**
     * Tries to send optin/optout event to remote
     */
    private void savePersonalization() {
        // The request starts from the stored civility and takes only the perso value from the
        // switch.
        final UserCivilityJson json = new UserCivilityJson(AppState.Companion.getUser().getCivility());

        json.setPerso(mSwPersonalization.isChecked());

        // Cancels a personalization save that is still waiting, so quick repeated toggles send
        // only the last state.
        if (saving && personalizationSubscription != null) personalizationSubscription.unsubscribe();
        saving = true;
        // The one-second timer delays the request, the update runs once the timer emits, and
        // results are delivered on the main thread.
        personalizationSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .debounce(150, TimeUnit.MILLISECONDS)
                .flatMap(ignored -> UserManager.Companion.updateCivility(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(user -> {
                    // Stays true if the notification save is still pending; only when both are
                    // done is a deferred back press replayed.
                    saving = isPending(checkedSubscription);
                    if (exitRequested && !saving) {
                        exitRequested = false;
                        onBackPressed();
                    }
                }, error -> {
                    ErrorHandler.handleError(this, error);
                    saving = isPending(checkedSubscription);
                    // Puts the switch back to the state held by AppState's user after the failed
                    // update.
                    mSwPersonalization.setChecked(AppState.Companion.getUser().getCivility() != null && AppState.Companion.getUser().getCivility().isPerso());
                });
    }

    /**
     * True for a subscription that exists and has not been unsubscribed; null gives false.
     */
    private static boolean isPending(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebuilt from all four switches, not just the one that changed. For example, favorite and
        // payment checked gives 1 + 8 = 9.
        notificationFlags = 0;
        notificationFlags += mSwNotifFavorite.isChecked() ? 1 : 0;
        notificationFlags += mSwNotifCashback.isChecked() ? 2 : 0;
        notificationFlags += mSwNotifGodson.isChecked() ? 4 : 0;
        notificationFlags += mSwNotifPayment.isChecked() ? 8 : 0;

        // Drops a notification save still waiting for its timer, so only the newest flags go out.
        if (saving && checkedSubscription != null) checkedSubscription.unsubscribe();

        saving = true;
        // The lambda reads the notificationFlags field when the timer fires, so the latest flags
        // are sent even if they changed during the delay.
        checkedSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(ignored -> UserManager.Companion.updateNotificationPreferences(notificationFlags))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(
                        user -> {
                            saving = isPending(personalizationSubscription);
                            if (exitRequested && !saving) {
                                exitRequested = false;
                                onBackPressed();
                            }
                        },
                        error -> {
                            ErrorHandler.handleError(this, error);
                            saving = isPending(personalizationSubscription);
                            // Reloads every switch from AppState's user, discarding the change
                            // that failed to save.
                            setupEasterEgg();
                        },
                        () -> saving = isPending(personalizationSubscription));
    }
}
