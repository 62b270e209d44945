/*
 * Sends app analytics to several backends: Firebase Analytics, Batch, Fabric Answers, AppsFlyer
 * and the Facebook app events logger held by the application. Events start as shared
 * AnalyticsEvent constants, and the track helpers fill their %%placeholder%% templates with
 * merchant, voucher, widget, search or notification values. Each helper then funnels into
 * trackEventWithUserProperties, which sends the event to Firebase, Facebook and Fabric when
 * AppPreferences enables them, always to Batch, and, for log-in and register events, to AppsFlyer.
 * trackScreen handles screen views the same way and also advances the in-app message rotation.
 * Orientation and user changes raise a pending flag, so the next screen view, or an event tracked
 * with updateUserProps set, resends the four Firebase user properties. One instance is shared
 * through getInstance.
 */
package fr.tallano.ralralix.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.batch.android.Batch;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.umc.dao.Umc;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.RalraLixApplication;
import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.entity.AnalyticsEvent;
import fr.tallano.ralralix.helper.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * The public constants below are shared templates. Helpers that fill placeholders build a new
     * AnalyticsEvent from a constant and change that new object, while trackEventWithName and
     * trackNamedEventWithProperties set the name on whatever object they are given.
     */
    public static final AnalyticsEvent appInstallSuccess = new AnalyticsEvent("app", "install success", null, null, "app_install_success");

    public static final AnalyticsEvent offersClick = new AnalyticsEvent("offers", "click", "%%voucher-type%% - %%merchant-name%% - %%exclu-type%% - %%voucher-id%% - %%voucher-title%%", "offers - click - %%merchant-name%%", "offers_click");
    public static final AnalyticsEvent offersAddToWishlist = new AnalyticsEvent("offers", "add to wishlist", "%%voucher-type%% - %%merchant-name%% - %%exclu-type%% - %%voucher-id%% - %%voucher-title%%", "offers - add to wishlist - %%merchant-name%%", "offers_add_to_wishlist");
    public static final AnalyticsEvent offersRemoveFromWishlist = new AnalyticsEvent("offers", "remove from wishlist", "%%voucher-type%% - %%merchant-name%% - %%exclu-type%% - %%voucher-id%% - %%voucher-title%%", null, "offers_remove_from_wishlist");

    public static final AnalyticsEvent merchantClick = new AnalyticsEvent("merchant", "click", "%%merchant-name%%", "merchant - click - %%merchant-name%%", "merchant_click");
    public static final AnalyticsEvent merchantAddToFavorites = new AnalyticsEvent("merchant", "add to favorites", "%%merchant-name%%", null, "merchant_add_to_favorites");
    public static final AnalyticsEvent merchantRemoveFromFavorites = new AnalyticsEvent("merchant", "remove from favorites", "%%merchant-name%%", null, "merchant_remove_from_favorites");
    public static final AnalyticsEvent merchantShareFacebook = new AnalyticsEvent("merchant", "shared with facebook", null, null, "merchant_share");
    public static final AnalyticsEvent merchantShareTwitter = new AnalyticsEvent("merchant", "shared with twitter", null, null, "merchant_share");
    public static final AnalyticsEvent merchantShareEmail = new AnalyticsEvent("merchant", "shared with email", null, null, "merchant_share");
    public static final AnalyticsEvent merchantShareSms = new AnalyticsEvent("merchant", "shared with sms", null, null, "merchant_share");
    public static final AnalyticsEvent merchantShareOther = new AnalyticsEvent("merchant", "shared with other", null, null, "merchant_share");

    public static final AnalyticsEvent merchantListSort = new AnalyticsEvent("merchant list", "sort", "%%order%%", null, "merchant_list_sort");

    /**
     * These log-in constants and the register constants below are the ones
     * trackEventWithUserProperties forwards to AppsFlyer, matched by their Firebase names.
     */
    public static final AnalyticsEvent loginEmail = new AnalyticsEvent("user", "log in", "email", "log in - email", "log_in_email");
    public static final AnalyticsEvent loginFacebook = new AnalyticsEvent("user", "log in", "facebook", "log in - facebook", "log_in_facebook");
    public static final AnalyticsEvent loginGoogle = new AnalyticsEvent("user", "log in", "google", "log in - google", "log_in_google");
    public static final AnalyticsEvent loginApple = new AnalyticsEvent("user", "log in", "apple", "log in - apple", "log_in_apple");

    public static final AnalyticsEvent logout = new AnalyticsEvent("user", "log out", null, null, "log_out");

    public static final AnalyticsEvent registerEmail = new AnalyticsEvent("user", "register", "email", "register - email", "register_email");
    public static final AnalyticsEvent registerFacebook = new AnalyticsEvent("user", "register", "facebook", "register - facebook", "register_facebook");
    public static final AnalyticsEvent registerGoogle = new AnalyticsEvent("user", "register", "google", "register - google", "register_google");
    public static final AnalyticsEvent registerApple = new AnalyticsEvent("user", "register", "apple", "register - apple", "register_apple");

    /**
     * Account linking has only Facebook and Google constants, so trackAuthentication sends nothing
     * for any other account-link method.
     */
    public static final AnalyticsEvent accountLinkFacebook = new AnalyticsEvent("user", "account link", "facebook", null, "account_link_facebook");
    public static final AnalyticsEvent accountLinkGoogle = new AnalyticsEvent("user", "account link", "google", null, "account_link_google");

    public static final AnalyticsEvent userShareFacebook = new AnalyticsEvent("user", "shared with facebook");
    public static final AnalyticsEvent userShareTwitter = new AnalyticsEvent("user", "shared with twitter");
    public static final AnalyticsEvent userShareEmail = new AnalyticsEvent("user", "shared with email");
    public static final AnalyticsEvent userShareSms = new AnalyticsEvent("user", "shared with sms");
    public static final AnalyticsEvent userShareOther = new AnalyticsEvent("user", "shared with other");
    public static final AnalyticsEvent startCertify = new AnalyticsEvent("user", "start certify", null, null, "user_start_certify");
    public static final AnalyticsEvent completeCertify = new AnalyticsEvent("user", "complete certify", "user - complete certify", null, "user_complete_certify");

    public static final AnalyticsEvent reviewStartEdit = new AnalyticsEvent("reviews", "start edit", null, null, "reviews_start_edit");
    public static final AnalyticsEvent reviewSubmit = new AnalyticsEvent("reviews", "submit review", null, null, "reviews_submit_review");

    public static final AnalyticsEvent sponsorshipShareFacebook = new AnalyticsEvent("sponsorship", "shared with facebook", "sponsorship", null, "sponsorship_share");
    public static final AnalyticsEvent sponsorshipShareTwitter = new AnalyticsEvent("sponsorship", "shared with twitter", "sponsorship", null, "sponsorship_share");
    public static final AnalyticsEvent sponsorshipShareEmail = new AnalyticsEvent("sponsorship", "shared with email", "sponsorship", null, "sponsorship_share");
    public static final AnalyticsEvent sponsorshipShareSms = new AnalyticsEvent("sponsorship", "shared with sms", "sponsorship", null, "sponsorship_share");
    public static final AnalyticsEvent sponsorshipShareOther = new AnalyticsEvent("sponsorship", "shared with other", "sponsorship", null, "sponsorship_share");
    public static final AnalyticsEvent sponsorshipCopyLink = new AnalyticsEvent("sponsorship", "copy link", null, null, "sponsorship_copy_link");

    public static final AnalyticsEvent sponsorshipResendInvite = new AnalyticsEvent("sponsorship", "resend invite", "", null, "sponsorship_resend_invite");

    public static final AnalyticsEvent searchRequest = new AnalyticsEvent("search", "search request", "%%search-request%% - %%merchant-name%%", null, "search");
    public static final AnalyticsEvent searchRequestWithVoucher = new AnalyticsEvent("search", "search request", "%%search-request%% - %%merchant-name%% - %%voucher-type%% - %%exclu-type%% - %%voucher-id%% - %%voucher-title%%", null, "search");

    public static final AnalyticsEvent answerYesUpdateMessage = new AnalyticsEvent("in app notifications", "answer yes", "update app message", null, "in_app_notifications_answer_yes");
    public static final AnalyticsEvent answerNoUpdateMessage = new AnalyticsEvent("in app notifications", "answer no", "update app message", null, "in_app_notifications_answer_no");

    public static final AnalyticsEvent answerYesSponsorshipMessage = new AnalyticsEvent("in app notifications", "answer yes", "sponsorship ops message", null, "in_app_notifications_answer_yes");
    public static final AnalyticsEvent answerNoSponsorshipMessage = new AnalyticsEvent("in app notifications", "answer no", "sponsorship ops message", null, "in_app_notifications_answer_no");

    public static final AnalyticsEvent answerYesRateAppMessage = new AnalyticsEvent("in app notifications", "answer yes", "rate app message", null, "in_app_notifications_answer_yes");
    public static final AnalyticsEvent answerNoRateAppMessage = new AnalyticsEvent("in app notifications", "answer no", "rate app message", null, "in_app_notifications_answer_no");
    public static final AnalyticsEvent answerLaterRateAppMessage = new AnalyticsEvent("in app notifications", "answer later", "rate app message", null, "in_app_notifications_answer_later");

    /**
     * trackNotificationClick picks one of these two by its inApp flag and fills the type and title
     * placeholders in a new event built from it.
     */
    public static final AnalyticsEvent notificationClickInApp = new AnalyticsEvent("notifications", "click", "%%notification-type%% - %%notification-title%% - in app", null, "notifications_click");
    public static final AnalyticsEvent notificationClickSystem = new AnalyticsEvent("notifications", "click", "%%notification-type%% - %%notification-title%% - system", null, "notifications_click");

    public static final AnalyticsEvent webviewNavigationFailure = new AnalyticsEvent("webview", "navigation failure", "%%merchant-name%%", null, "webview_navigation_failure");
    public static final AnalyticsEvent webviewOpenCashbackPopup = new AnalyticsEvent("webview", "open cashback popup", "%%merchant-name%%", null, "webview_open_cashback_popup");
    public static final AnalyticsEvent webviewOpenOffersPopup = new AnalyticsEvent("webview", "open offers popup", "%%merchant-name%%", null, "webview_open_offers_popup");
    public static final AnalyticsEvent webviewCopyCode = new AnalyticsEvent("webview", "copy code", "%%merchant-name%%", null, "webview_copy_code");

    public static final AnalyticsEvent extraLinksFaq = new AnalyticsEvent("extra links", "click", "faq", null, "extra_links_click");
    public static final AnalyticsEvent extraLinksCustomerSupport = new AnalyticsEvent("extra links", "click", "customer support", null, "extra_links_click");
    public static final AnalyticsEvent extraLinksRateApp = new AnalyticsEvent("extra links", "click", "rate app", null, "extra_links_click");
    public static final AnalyticsEvent extraLinksContactUs = new AnalyticsEvent("extra links", "click", "contact us", null, "extra_links_click");

    public static final AnalyticsEvent appShareFacebook = new AnalyticsEvent("app share", "shared with facebook", null, null, "app_share_share");
    public static final AnalyticsEvent appShareTwitter = new AnalyticsEvent("app share", "shared with twitter", null, null, "app_share_share");
    public static final AnalyticsEvent appShareEmail = new AnalyticsEvent("app share", "shared with email", null, null, "app_share_share");
    public static final AnalyticsEvent appShareSms = new AnalyticsEvent("app share", "shared with sms", null, null, "app_share_share");
    public static final AnalyticsEvent appShareOther = new AnalyticsEvent("app share", "shared with other", null, null, "app_share_share");

    public static final AnalyticsEvent avatarStartAdd = new AnalyticsEvent("avatar", "start add", "%%edit-type%%", null, "avatar_start_add");
    public static final AnalyticsEvent avatarStartEdit = new AnalyticsEvent("avatar", "start edit", "%%edit-type%%", null, "avatar_start_edit");
    public static final AnalyticsEvent avatarRemove = new AnalyticsEvent("avatar", "remove", null, null, "avatar_remove");
    public static final AnalyticsEvent avatarAddSuccess = new AnalyticsEvent("avatar", "add success", "%%edit-type%%", null, "avatar_add_success");
    public static final AnalyticsEvent avatarEditSuccess = new AnalyticsEvent("avatar", "edit success", "%%edit-type%%", null, "avatar_edit_success");

    public static final AnalyticsEvent paymentSubmitRequest = new AnalyticsEvent("payment", "submit payment request", "%%payment-type%%", "payment - submit payment request", "payment_submit_payment_request");
    public static final AnalyticsEvent paymentCancelRequest = new AnalyticsEvent("payment", "cancel payment request", null, null, "payment_cancel_payment_request");

    /**
     * trackWidgetInstall and trackWidgetUninstall fill %%name%% in both templates of these
     * constants.
     */
    public static final AnalyticsEvent widgetInstall = new AnalyticsEvent("widget", "install", "%%name%%", "widget - install - %%name%%", "widget_install");
    public static final AnalyticsEvent widgetUninstall = new AnalyticsEvent("widget", "uninstall", "%%name%%", "widget - uninstall - %%name%%", "widget_uninstall");
    public static final AnalyticsEvent widgetClick = new AnalyticsEvent("widget", "click", "%%name%%", null, "widget_click");

    public static final AnalyticsEvent offersDisplayUmc = new AnalyticsEvent("offers", "view",  "umc - %%merchant-name%% - %%umcTitle%% - %%umcSubtitle%%", "%%merchant-name%%", "offers_display_umc");
    public static final AnalyticsEvent offersDisplayUmcWithVoucher = new AnalyticsEvent("offers", "view", "umc - %%voucher-type%% - %%merchant-name%% - %%umcTitle%% - %%umcSubtitle%% - %%voucher-id%%", "%%merchant-name%%", "offers_display_umc");
    public static final AnalyticsEvent offersClickUmc = new AnalyticsEvent("offers", "click",  "umc - %%merchant-name%% - %%umcTitle%% - %%umcSubtitle%%", "%%merchant-name%%", "offers_click_umc");
    public static final AnalyticsEvent offersClickUmcWithVoucher = new AnalyticsEvent("offers", "click", "umc - %%voucher-type%% - %%merchant-name%% - %%umcTitle%% - %%umcSubtitle%% - %%voucher-id%%", "%%merchant-name%%", "offers_click_umc");

    /**
     * trackMerchantFavoriteNamed replaces this constant's name outright with the merchant name, so
     * the %%merchantName%% text is never filled by placeholder replacement.
     */
    public static final AnalyticsEvent merchantFavoriteByName = new AnalyticsEvent("merchant", "add to favorites", "%%merchantName%%");
    public static final AnalyticsEvent notificationClickToEnable = new AnalyticsEvent("notifications", "click to enable");

    public static final AnalyticsEvent videoPlay = new AnalyticsEvent("video", "play", "%%video-type%%", null, "video_play");
    public static final AnalyticsEvent videoPause = new AnalyticsEvent("video", "pause", "%%video-type%%", null, "video_pause");
    public static final AnalyticsEvent videoClose = new AnalyticsEvent("video", "close", "%%video-type%%", null, "video_close");
    public static final AnalyticsEvent videoEnd = new AnalyticsEvent("video", "end", "%%video-type%%", null, "video_end");

    public static final AnalyticsEvent lotteryParticipate = new AnalyticsEvent("lottery", "participate", "%%campaignName%%", "lottery - participate");

    /**
     * Written once under the class lock in getInstance; volatile so that a thread skipping the
     * lock still sees a fully constructed tracker.
     */
    private static volatile AnalyticsTracker instance;

    private final FirebaseAnalytics firebaseAnalytics;
    /**
     * Feature switches read on every call to decide whether Firebase, Facebook and Fabric receive
     * data.
     */
    private final AppPreferences settings;
    /**
     * Holds the application context when the tracker is created through getInstance. AppsFlyer
     * receives it, and the Facebook path casts its application context to RalraLixApplication.
     */
    private Context context;
    /**
     * Read only when the Firebase user properties are built, where it chooses between "landscape"
     * and "portrait" for device_orientation.
     */
    private boolean landscapeOrientation;
    /**
     * Read only when the Firebase user properties are built: a non-null user gives user_state
     * "logged", and null gives "unlogged".
     */
    private User currentUser;
    // Set when the Firebase user properties must be sent again
    private boolean userPropertiesPending;

    /**
     * Reads preferences and the Firebase instance from the given context. getInstance passes the
     * application context here, so the shared instance never keeps the caller's Activity.
     */
    public AnalyticsTracker(Context context) {
        this.context = context;
        this.settings = new AppPreferences(context);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from creating two trackers. The
     * context passed on any later call is ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Returns true if displaying the screen with this name should advance
     * the in-app message rotation.
     */
    private static boolean shouldTrackScreen(String name) {
        // A switch on a String throws NullPointerException for a null name. Names must match a
        // case exactly, so "howto - step 1" returns false while "Howto - step 1" returns true and
        // does advance the rotation.
        switch (name) {
            case "howto - step 1":
            case "howto - step 2":
            case "howto - step 3":
            case "howto - step 4":
            case "howto - step 5":
            case "webview - %s":
            case "notifications":
            case "authentication - login":
            case "my account - payment":
            case "authentication - register":
            case "member onboarding - welcome":
            case "member onboarding - favorite merchants":
            case "member onboarding - notifications":
                return false;
            default:
                return true;
        }
    }

    /**
     * Maps an action and a method onto one of the fixed log-in, register or account-link
     * constants. Unknown pairs such as ("account link", "apple") or ("log in", "phone") send
     * nothing. A null actionName, or a null method once an action matches, throws
     * NullPointerException from the string switch.
     */
    public void trackAuthentication(String actionName, String method) {
        switch (actionName) {
            case "log in":
                switch (method) {
                    case "email":
                        trackEvent(loginEmail);
                        break;
                    case "facebook":
                        trackEvent(loginFacebook);
                        break;
                    case "google":
                        trackEvent(loginGoogle);
                        break;
                    case "apple":
                        trackEvent(loginApple);
                        break;
                }
                // Without this break the outer switch would fall through into "register", and a
                // single log in would also be tracked as a register with the same method.
                break;
            case "register":
                switch (method) {
                    case "email":
                        trackEvent(registerEmail);
                        break;
                    case "facebook":
                        trackEvent(registerFacebook);
                        break;
                    case "google":
                        trackEvent(registerGoogle);
                        break;
                    case "apple":
                        trackEvent(registerApple);
                        break;
                }
                break;
            case "account link":
                switch (method) {
                    case "facebook":
                        trackEvent(accountLinkFacebook);
                        break;
                    case "google":
                        trackEvent(accountLinkGoogle);
                        break;
                }
                break;
        }
    }

    /**
     * Fills %%name%% in both the name and the normalized-name templates of a new event built from
     * widgetUninstall; a widget called "Weather" puts "Weather" wherever %%name%% appears in
     * either template.
     */
    public void trackWidgetUninstall(String widgetName) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.widgetUninstall);

        HashMap<String, String> ph = new HashMap<>();
        ph.put("name", widgetName);
        e.setName(StringUtils.replacePlaceholders(e.getName(), ph));

        // The map is cleared and refilled with the same single key, so both templates receive the
        // same widget name.
        ph.clear();
        ph.put("name", widgetName);
        e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), ph));

        trackEvent(e);
    }

    /**
     * Firebase gets the screen first. Pending user properties ride along with the first screen
     * view after a change, and the flag is then cleared, so later screens skip them until
     * setLandscapeOrientation, setCurrentUser or markUserPropertiesPending raises it again. When
     * Firebase is disabled the flag stays set.
     */
    public void trackScreen(Activity screen, String name) {
        if (settings.isFirebaseAnalytics()) {
            firebaseAnalytics.setCurrentScreen(screen, name, null);

            if (userPropertiesPending) {
                /*
                 * Custom dimensions
                 */
                firebaseAnalytics.setUserProperty("mobile_partnership", settings.getHardReferrer());
                // user_state depends only on whether setCurrentUser last received a non-null user;
                // notification_state is always sent as the fixed value "activated".
                firebaseAnalytics.setUserProperty("user_state", currentUser != null ? "logged" : "unlogged");
                firebaseAnalytics.setUserProperty("notification_state", "activated");
                firebaseAnalytics.setUserProperty("device_orientation", landscapeOrientation ? "landscape" : "portrait");

                userPropertiesPending = false;
            }
        }

        // Screens listed in shouldTrackScreen, such as the how-to steps and the login and register
        // screens, do not advance the in-app message rotation; every other name does.
        if (shouldTrackScreen(name)) {
            InAppMessageManager.advanceRotation();
        }

        // Batch tracking
        Batch.User.trackEvent("apps_screen", name);

        // Batch, just above, receives every screen whatever the preferences say. Answers gets the
        // screen name lower-cased with an empty content id, so names that differ only in case are
        // merged there.
        if(settings.isFabricActivation()){
            //Log Crashlytics Answers
            Answers.getInstance().logContentView(new ContentViewEvent().putContentId("").putContentName(name.toLowerCase()).putContentType("Screen"));
        }
    }

    /**
     * The name is replaced outright by the raw merchant name, while only the normalized name has
     * %%merchant-name%% filled. A null merchant throws NullPointerException.
     */
    public void trackMerchantClick(Merchant merchant) {
        final String merchantName = merchant.getName();

        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.merchantClick);
        e.setName(merchantName);

        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("merchant-name", merchantName);
        e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), placeholders));

        trackEvent(e);
    }

    /**
     * Central path for every event: Firebase first, then the normalized name to AppsFlyer,
     * Facebook and Batch, then Fabric. Firebase gets only the event's Firebase name with an empty
     * Bundle, so names, merchants and voucher details never reach it as parameters, and events
     * without a Firebase name skip it.
     */
    public void trackEventWithUserProperties(AnalyticsEvent event, boolean updateUserProps) {
        if (settings.isFirebaseAnalytics()) {
            if (event.getFirebaseName() != null) {
                firebaseAnalytics.logEvent(event.getFirebaseName(), new Bundle());
            }

            // With updateUserProps set, the four user properties are sent whether or not a change
            // is pending, and the pending flag is cleared so the next trackScreen does not send
            // them again. This happens only while Firebase is enabled.
            if (updateUserProps) {
                /*
                 * Custom dimensions
                 */
                firebaseAnalytics.setUserProperty("mobile_partnership", settings.getHardReferrer());
                firebaseAnalytics.setUserProperty("user_state", currentUser != null ? "logged" : "unlogged");
                firebaseAnalytics.setUserProperty("notification_state", "activated");
                firebaseAnalytics.setUserProperty("device_orientation", landscapeOrientation ? "landscape" : "portrait");

                userPropertiesPending = false;
            }
        }

        // A null normalized name skips AppsFlyer, Facebook and Batch entirely; only Firebase and
        // Fabric can still receive the event.
        String toTrack = event.getNormalizedName();

        if (toTrack != null) {

            // Matches by Firebase name rather than by object identity, so new events built from
            // the log-in and register constants, and any event reusing one of their Firebase
            // names, also go to AppsFlyer. The string sent there is the event's normalized name.
            if (AnalyticsTracker.registerEmail.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.registerFacebook.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.registerGoogle.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.registerApple.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.loginEmail.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.loginFacebook.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.loginGoogle.getFirebaseName().equals(event.getFirebaseName()) ||
                    AnalyticsTracker.loginApple.getFirebaseName().equals(event.getFirebaseName())
                    ){
                trackAppsFlyerEvent(toTrack);
            }

            // Needs the application context to be an RalraLixApplication. Nothing is sent until its
            // appEventsLogger has been created.
            if (settings.isFacebookActivation() && ((RalraLixApplication) context.getApplicationContext()).appEventsLogger != null) {
                ((RalraLixApplication) context.getApplicationContext()).appEventsLogger.logEvent(toTrack);
            }

            // Do batch tracking for all events
            if (toTrack != null) {
                // Batch is not gated by any preference: each event that has a normalized name is
                // sent to it as "apps_event".
                Batch.User.trackEvent("apps_event", toTrack);
            }
        }

        // Fabric receives the lower-cased category as the event name and the lower-cased action as
        // an attribute. The Label attribute is added only when the event has a name, and
        // getCategory and getAction must both be non-null here.
        if(settings.isFabricActivation()) {
            if (event.getName() != null) {
                Answers.getInstance().logCustom(new CustomEvent(event.getCategory().toLowerCase()).putCustomAttribute("Action", event.getAction().toLowerCase()).putCustomAttribute("Label", event.getName()));
                Map<String, String> params = new HashMap<>();
                params.put("Action", event.getAction().toLowerCase());
                params.put("Label", event.getName());
            } else {
                Answers.getInstance().logCustom(new CustomEvent(event.getCategory().toLowerCase()).putCustomAttribute("Action", event.getAction().toLowerCase()));
                Map<String, String> params = new HashMap<>();
                params.put("Action", event.getAction().toLowerCase());
            }
        }

    }

    /**
     * Same filling as trackWidgetUninstall, but from widgetInstall: %%name%% in both templates
     * takes the widget name.
     */
    public void trackWidgetInstall(String widgetName) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.widgetInstall);

        HashMap<String, String> ph = new HashMap<>();
        ph.put("name", widgetName);
        e.setName(StringUtils.replacePlaceholders(e.getName(), ph));

        ph.clear();
        ph.put("name", widgetName);
        e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), ph));

        trackEvent(e);
    }

    public void trackUmcDisplay(Umc umc) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.offersDisplayUmc);

        Map<String, String> params = new HashMap<String, String>();
        // All three placeholders of the display template are filled, giving "umc - shop - title -
        // subtitle" for those values (getName() gives the template in lower case).
        params.put("merchant-name", umc.getMerchant().getName());
        params.put("umctitle", umc.getTitle());
        params.put("umcsubtitle", umc.getSubTitle());
        e.setName(StringUtils.replacePlaceholders(e.getName(), params));

        // Only the merchant name is put back, so the normalized name never contains the UMC title
        // or subtitle. umc.getMerchant() must be non-null for both reads.
        params.clear();
        params.put("merchant-name", umc.getMerchant().getName());
        e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), params));

        trackEvent(e);
    }

    /**
     * Shorthand that never sends user properties itself; if a change is pending, they wait for the
     * next trackScreen.
     */
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        trackEventWithUserProperties(analyticsEvent, false);
    }

    /**
     * Sets the name on the very object passed in, without building a new one, and then tracks it,
     * so a shared constant passed here keeps that name afterwards.
     */
    public void trackEventWithName(AnalyticsEvent analyticsEvent, String actionOrNameReplacement) {
        analyticsEvent.setName(actionOrNameReplacement);
        trackEvent(analyticsEvent);
    }

    /**
     * Same as trackEventWithName, but the flag decides whether the four Firebase user properties
     * are sent along with the event.
     */
    public void trackNamedEventWithProperties(AnalyticsEvent analyticsEvent, String actionOrNameReplacement, boolean updateUserProps) {
        analyticsEvent.setName(actionOrNameReplacement);
        trackEventWithUserProperties(analyticsEvent, updateUserProps);
    }

    /**
     * Sends the string as the AppsFlyer event name with a null value map, using the context stored
     * at construction.
     */
    public void trackAppsFlyerEvent(String data) {
        Map<String, Object> eventValue = null;
        AppsFlyerLib.getInstance().trackEvent(context, data, eventValue);
    }

    /**
     * Only records the value; it reaches Firebase with the next trackScreen, or with an event
     * tracked with updateUserProps set.
     */
    public void setLandscapeOrientation(boolean landscapeOrientation) {
        this.landscapeOrientation = landscapeOrientation;
        this.userPropertiesPending = true;
    }

    /**
     * A null user turns user_state into "unlogged" at the next send of the user properties.
     */
    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
        this.userPropertiesPending = true;
    }

		/**
		 * Vouchers without a merchant are reported to Crashlytics with their id and are not
		 * tracked, since the merchant name feeds both templates.
		 */
		public void trackVoucherClick(Voucher voucher) {
			if (voucher.getMerchant() == null) {
				Crashlytics.logException(new Exception("Voucher has no merchant - voucher id: " + voucher.getId()));
				return;
			}

			AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.offersClick);

			// All five placeholders of the offer template are filled. getId() is joined to an
			// empty string to become a map value, so a voucher with id 42 puts "42" in place of
			// %%voucher-id%%.
			Map<String, String> params = new HashMap<String, String>();
			params.put("voucher-type", voucher.getType());
			params.put("merchant-name", voucher.getMerchant().getName());
			params.put("exclu-type", voucher.getMainAdvantageType());
			params.put("voucher-id", voucher.getId() + "");
        params.put("voucher-title", voucher.getTitle());
			e.setName(StringUtils.replacePlaceholders(e.getName(), params));

			// The normalized name gets only the merchant name, so voucher details stay out of
			// AppsFlyer, Facebook and Batch.
			params.clear();
			params.put("merchant-name", voucher.getMerchant().getName());
			e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), params));

			trackEvent(e);

				if (voucher.getMerchant() == null) {
					Crashlytics.logException(new Exception("Voucher has no merchant - voucher id: " + voucher.getId()));
					return;
				}
    }

    /**
     * The voucher must have a merchant, since its name is read before either branch runs. Both
     * branches fill the event name from the same five values.
     */
    public void trackVoucherWishlist(Voucher voucher, boolean isFavorite) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("voucher-type", voucher.getType());
        params.put("merchant-name", voucher.getMerchant().getName());
        params.put("exclu-type", voucher.getMainAdvantageType());
        params.put("voucher-id", "" + voucher.getId());
        params.put("voucher-title", voucher.getTitle());

        if (isFavorite) {
            AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.offersAddToWishlist);
            e.setName(StringUtils.replacePlaceholders(e.getName(), params));

            // The map is cleared only in this branch and only after the name has used all five
            // values; it is then refilled for the normalized name alone.
            params.clear();
            params.put("merchant-name", voucher.getMerchant().getName());
            e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), params));

            trackEvent(e);
        } else {
            // The removal event has only its name filled; its normalized-name template is left as
            // the constant gives it.
            AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.offersRemoveFromWishlist);
            e.setName(StringUtils.replacePlaceholders(e.getName(), params));

            trackEvent(e);
        }
    }

    /**
     * Both branches go through trackEventWithName, which sets the merchant name on the shared
     * constant itself before tracking it.
     */
    public void trackMerchantFavorite(Merchant merchant, boolean isFavorite) {
        String merchantName = merchant.getName();

        if (isFavorite) {
            trackEventWithName(AnalyticsTracker.merchantAddToFavorites, merchantName);
        } else {
            trackEventWithName(AnalyticsTracker.merchantRemoveFromFavorites, merchantName);
        }
    }

    /**
     * Defaults to the system constant and swaps in the in-app one when inApp is set, then builds a
     * new event from it before filling %%notification-type%% and %%notification-title%% in the
     * name. The normalized name is not touched.
     */
    public void trackNotificationClick(String title, String type, boolean inApp) {
        AnalyticsEvent event = AnalyticsTracker.notificationClickSystem;

        if (inApp) {
            event = AnalyticsTracker.notificationClickInApp;
        }

        Map<String, String> ph = new HashMap<>();
        ph.put("notification-type", type);
        ph.put("notification-title", title);

        event = new AnalyticsEvent(event);
        event.setName(StringUtils.replacePlaceholders(event.getName(), ph));

        trackEvent(event);
    }

    /**
     * Forces the next trackScreen to resend the Firebase user properties even when neither
     * orientation nor user changed.
     */
    public void markUserPropertiesPending() {
        this.userPropertiesPending = true;
    }

    /**
     * Same filling as trackUmcDisplay but starting from offersClickUmc: three values go into the
     * name, and only the merchant name into the normalized name. umc.getMerchant() must be
     * non-null.
     */
    public void trackUmcClick(Umc umc) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.offersClickUmc);

        Map<String, String> params = new HashMap<String, String>();
        params.put("merchant-name", umc.getMerchant().getName());
        // getName() gives the template in lower case, so its placeholders read %%umctitle%% and
        // %%umcsubtitle%%.
        params.put("umctitle", umc.getTitle());
        params.put("umcsubtitle", umc.getSubTitle());
        e.setName(StringUtils.replacePlaceholders(e.getName(), params));

        params.clear();
        params.put("merchant-name", umc.getMerchant().getName());
        e.setNormalizedName(StringUtils.replacePlaceholders(e.getNormalizedName(), params));

        trackEvent(e);
    }

    /**
     * Replaces the whole name of merchantFavoriteByName with the raw merchant name through
     * trackEventWithName. A null merchant throws NullPointerException.
     */
    public void trackMerchantFavoriteNamed(Merchant merchant) {
        String merchantName = merchant.getName();

        trackEventWithName(AnalyticsTracker.merchantFavoriteByName, merchantName);
    }

    /**
     * Fills the search query and the merchant name into the name only, so a query "shoes" for
     * merchant "Shop" gives "shoes - Shop". The normalized name is left as the constant gives it.
     */
    public void trackSearch(String searchQuery, String merchantName) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.searchRequest);

        Map<String, String> ph = new HashMap<>();
        ph.put("search-request", searchQuery);
        ph.put("merchant-name", merchantName);

        e.setName(StringUtils.replacePlaceholders(e.getName(), ph));

        trackEvent(e);
    }

    /**
     * Fills all six placeholders of the voucher search template into the name; the voucher must
     * have a merchant. As in trackSearch, the normalized name is not set here.
     */
    public void trackSearchWithVoucher(String searchQuery, Voucher voucher) {
        AnalyticsEvent e = new AnalyticsEvent(AnalyticsTracker.searchRequestWithVoucher);

        Map<String, String> params = new HashMap<String, String>();
        params.put("search-request", searchQuery);
        params.put("merchant-name", voucher.getMerchant().getName());
        params.put("voucher-type", voucher.getType());
        params.put("exclu-type", voucher.getMainAdvantageType());
        params.put("voucher-id", "" + voucher.getId());
        params.put("voucher-title", voucher.getTitle());
        e.setName(StringUtils.replacePlaceholders(e.getName(), params));

        trackEvent(e);
    }
}
