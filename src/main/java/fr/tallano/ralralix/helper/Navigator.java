/*
 * Starts the app's screens: each static method builds an explicit Intent carrying the extras the
 * target Activity reads and starts it from the given Context, and the class holds no state.
 * Merchant launching is the involved path. launchMerchant checks whether the merchant's Android
 * app is installed and, if so, loads app-to-app tracking off the main thread.
 * openMerchantWithTracking then tries an app link or a Button purchase path, and otherwise opens
 * the in-app merchant web view.
 */
package fr.tallano.ralralix.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.category.enumeration.CategoryType;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.json.MerchantTrackingApp2AppResponseJson;
import com.usebutton.sdk.Button;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.activity.CertificationActivity;
import fr.tallano.ralralix.activity.DataCollectPreferencesActivity;
import fr.tallano.ralralix.activity.PostInscriptionActivity;
import fr.tallano.ralralix.activity.PredefinedSelectionDetailActivity;
import fr.tallano.ralralix.activity.SiteWebViewActivity;
import fr.tallano.ralralix.activity.categories.CategoryDetailActivity;
import fr.tallano.ralralix.activity.merchant.MerchantActivity;
import fr.tallano.ralralix.activity.merchant.MerchantRatingActivity;
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;
import fr.tallano.ralralix.activity.search.SearchActivity;
import fr.tallano.ralralix.activity.search.SearchMoreMerchantsActivity;
import fr.tallano.ralralix.activity.search.SearchMoreOffersActivity;
import fr.tallano.ralralix.activity.user.NotificationActivity;
import fr.tallano.ralralix.activity.user.PaymentWebViewActivity;
import fr.tallano.ralralix.activity.user.edit.EditEmailActivity;
import fr.tallano.ralralix.activity.user.edit.EditNotificationActivity;
import fr.tallano.ralralix.activity.user.edit.EditPasswordActivity;
import fr.tallano.ralralix.activity.user.edit.EditProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import rx.schedulers.Schedulers;

public class Navigator {

    /**
     * Open standard category content
     */
    public static void openStandardCategory(Context context, Integer categoryId) {

        // categoryId is a boxed Integer, so Java picks the Serializable overload of putExtra and a
        // null id is stored as a null extra instead of being unboxed.
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("categoryId", categoryId);
        // The same CategoryDetailActivity serves standard, special-operation and light-operation
        // categories, so categoryType is what tells them apart.
        intent.putExtra("categoryType", CategoryType.STANDARD.getType());
        context.startActivity(intent);
    }

    public static void openSpecialOperationCategory(Context context, int specialOpId) {

        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("categoryId", specialOpId);
        intent.putExtra("categoryType", CategoryType.SPECIAL_OPERATION.getType());
        context.startActivity(intent);
    }

    public static void openMerchantById(Context context, int merchantId) {

        Intent intent = new Intent(context, MerchantActivity.class);
        intent.putExtra("merchantId", merchantId);
        context.startActivity(intent);
    }

    public static void openEditEmail(Context context) {
        context.startActivity(new Intent(context, EditEmailActivity.class));
    }

    public static void openEditPassword(Context context) {
        context.startActivity(new Intent(context, EditPasswordActivity.class));
    }

    public static void openEditProfile(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    public static void openEditNotification(Context context) {
        context.startActivity(new Intent(context, EditNotificationActivity.class));
    }

    public static void openNotifications(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    public static void openOwnPlayStorePage(Context context) {
        // Passes this app's own package name to openPlayStore.
        openPlayStore(context, context.getPackageName());
    }

    public static void openPostInscription(Context context) {
        context.startActivity(new Intent(context, PostInscriptionActivity.class));
    }

    public static void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Final step of the merchant flows. It sends the merchant id, the cashback delay text,
     * voucherId and mFromVoucherCard, then starts the web view for a result, so the result returns
     * to authActivity under request code 13222.
     */
    private static void openMerchantWebView(BaseAuthActivity authActivity, Merchant merchant,
            int voucherId, int mFromVoucherCard) {

        String cashbackApparitionTime = MerchantTextHelper.getCashbackApparitionDelayText(merchant, authActivity);

        Intent intent = new Intent(authActivity, MerchantWebViewActivity.class);
        intent.putExtra("merchantId", merchant.getId());
        intent.putExtra("apparitionTime", cashbackApparitionTime);
        intent.putExtra("voucherId", voucherId);
        intent.putExtra("meaId", mFromVoucherCard);

        authActivity.startActivityForResult(intent, 13222);
    }

    public static void openLightOperationCategory(Context context) {

        Intent intent = new Intent(context, CategoryDetailActivity.class);
        // No categoryId is sent here, unlike openLightOperationCategoryById below.
        intent.putExtra("categoryType", CategoryType.LIGHT_OPERATION.getType());
        context.startActivity(intent);
    }

    public static void openPredefinedSelections(Context context) {

        Intent intent = new Intent(context, PredefinedSelectionDetailActivity.class);
        // Sets only the mSelection flag and no selectionId, unlike openPredefinedSelection.
        intent.putExtra("mSelection", true);
        context.startActivity(intent);
    }

    public static void shareApp(BaseAuthActivity context) {

        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.setAction(Intent.ACTION_SEND);

        // The base text is the site URL of the share page, resolved from a string resource name.
        String shareText = UrlBuilder.getSiteUrl(context, "common_link_share_app");

        // A logged-in user's login is substituted into the suffix template and appended; without a
        // current user only the base URL is shared.
        if (AppState.Companion.getCurrentUser() != null) {
            String suffix = context.getString(R.string.common_link_share_app_suffix);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("login", AppState.Companion.getCurrentUser().getLogin());
            String fullSuffix = StringUtils.replacePlaceholders(suffix, params);

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + fullSuffix);
            context.startActivity(shareIntent);
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(shareIntent);
        }
    }

    public static void openLightOperationCategoryById(Context context, int merchantId) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("categoryType", CategoryType.LIGHT_OPERATION.getType());
        // The id is sent as the categoryId extra together with the light-operation type.
        intent.putExtra("categoryId", merchantId);
        context.startActivity(intent);
    }

    public static void openPaymentWebView(BaseAuthActivity baseContext) {
        baseContext.startActivity(new Intent(baseContext, PaymentWebViewActivity.class));
    }

    /**
     * Chooses one of three routes from the tracking response. A non-empty app link opens the
     * merchant app, with the web view as fallback. Otherwise a customer id plus a purchase path
     * sets the Button user identifier and fetches that path, with the same fallback. Otherwise the
     * web view opens directly.
     */
    private static void openMerchantWithTracking(final BaseAuthActivity authActivity, final Merchant merchant,
            final int voucherId, final int mFromVoucherCard,
            MerchantTrackingApp2AppResponseJson output) {

        String appLink = output.getAppLink();
        String customerId = output.getCustomerId();
        String purchasePath = output.getButtonMerchantUrl();

        if (appLink != null && !appLink.isEmpty()) {
            // The fallback lambdas return Unit.INSTANCE because the callbacks are Kotlin functions
            // returning Unit.
            MerchantLinkHelper.openAppOrFallback(authActivity, merchant.getBundleNameAndroid(), appLink, () -> {
                openMerchantWebView(authActivity, merchant, voucherId, mFromVoucherCard);
                return Unit.INSTANCE;
            });
        } else if (customerId != null && !customerId.isEmpty() && purchasePath != null && !purchasePath.isEmpty()) {
            Button.user().setIdentifier(customerId);
            MerchantLinkHelper.fetchPurchasePath(authActivity, purchasePath, () -> {
                openMerchantWebView(authActivity, merchant, voucherId, mFromVoucherCard);
                return Unit.INSTANCE;
            });
        } else {
            openMerchantWebView(authActivity, merchant, voucherId, mFromVoucherCard);
        }
    }

    public static void openPredefinedSelection(Context context, Category categoryId) {
        Intent intent = new Intent(context, PredefinedSelectionDetailActivity.class);
        // Passes the category's predefined selection id as selectionId, which is the extra this
        // activity takes for a single selection.
        intent.putExtra("selectionId", categoryId.getPredefinedSelectionId());
        context.startActivity(intent);
    }

    public static void openMerchantByUrlName(Context context, String merchantUrl) {

        Logs.debug("Go to Merchant Activity for merchant : " + merchantUrl);

        Intent intent = new Intent(context, MerchantActivity.class);
        intent.putExtra("urlName", merchantUrl);
        context.startActivity(intent);
    }

    public static void openSiteWebView(Context context, String title, String pageKey) {
        // pageKey is a string resource name, resolved to a path under the site base URL.
        String url = UrlBuilder.getSiteUrl(context, pageKey);

        Intent intent = new Intent(context, SiteWebViewActivity.class);
        intent.putExtra("pageTitle", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openDateSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    public static void openPlayStore(Context context, String packageName) {

        // Uses the market: scheme so a store app handles the request; if no activity can,
        // ActivityNotFoundException is caught and its message shown as a toast instead of
        // crashing.
        Uri appStoreUri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, appStoreUri);

        // FLAG_ACTIVITY_NO_HISTORY keeps the store activity out of the history stack once the user
        // leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void openWebPageWithTerms(Context context, String title, String url, boolean terms) {
        Intent intent = new Intent(context, SiteWebViewActivity.class);
        intent.putExtra("pageTitle", title);
        intent.putExtra("url", url);
        // The terms extra is added only when true, so otherwise the receiver finds it absent
        // rather than false.
        if (terms) intent.putExtra("terms", terms);
        context.startActivity(intent);
    }

    public static void openSearchOffers(Context context, String consumerSearchRequest,
            ArrayList<Integer> merchantIds) {

        Intent intent = new Intent(context, SearchMoreOffersActivity.class);
        intent.putExtra("search_term_field", consumerSearchRequest);
        // The ArrayList goes in through the Serializable overload of putExtra.
        intent.putExtra("search_offers_field", merchantIds);
        context.startActivity(intent);
    }

    public static void openMerchantWithChecks(final BaseAuthActivity authActivity, final Merchant merchant) {
        // Launches with -1 for both voucherId and mFromVoucherCard; these values flow unchanged
        // into the tracking request and the web view extras.
        Navigator.launchMerchant(authActivity, merchant, -1, -1);
    }

    public static void launchMerchant(final BaseAuthActivity authActivity, final Merchant merchant,
            final int voucherId, final int mFromVoucherCard) {

        // A merchant without an id opens nothing, and the method returns silently.
        if (merchant.getId() == null) {
            return;
        }

        String bundleId = merchant.getBundleNameAndroid();

        // When the merchant app is installed, fetch the app-to-app tracking before opening it
        if (bundleId == null || bundleId.isEmpty() || !MerchantLinkHelper.isAppInstalled(authActivity, bundleId)) {
            openMerchantWebView(authActivity, merchant, voucherId, mFromVoucherCard);
        } else {

            // The tracking request subscribes on the IO scheduler and delivers on the main thread,
            // and bindToLifecycle stops delivery once the activity's lifecycle ends. An error is
            // logged and falls back to the web view, so a failed request still opens the merchant.
            MerchantManager.Companion.loadTrackingApp2App(merchant.getId(), voucherId, mFromVoucherCard).compose(authActivity.bindToLifecycle())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                            output -> openMerchantWithTracking(authActivity, merchant, voucherId, mFromVoucherCard, output),
                            e -> {
                                Logs.error(e, e.getMessage());
                                openMerchantWebView(authActivity, merchant, voucherId, mFromVoucherCard);
                            });
        }
    }

    public static void openCertification(BaseAuthActivity baseContext) {
        baseContext.startActivity(new Intent(baseContext, CertificationActivity.class));
    }

    public static void openSearchMerchants(Context context, String consumerSearchRequest,
            ArrayList<Integer> merchantIds) {

        Intent intent = new Intent(context, SearchMoreMerchantsActivity.class);
        intent.putExtra("search_term_field", consumerSearchRequest);
        intent.putExtra("search_merchants_field", merchantIds);
        context.startActivity(intent);
    }

    public static void openDataCollectPreferences(Context baseContext, boolean isFromUserConsent) {

        Intent intent = new Intent(baseContext, DataCollectPreferencesActivity.class);
        // As with terms, the flag is sent only when true.
        if (isFromUserConsent) {
            intent.putExtra("fromUserConsentView", true);
        }
        baseContext.startActivity(intent);
    }

    public static void openMerchantRating(Context activity, int merchantId, String urlName) {
        Intent intent = new Intent(activity, MerchantRatingActivity.class);

        // Both the id and the url name are passed, so the rating screen gets each identifier.
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("urlName", urlName);
        activity.startActivity(intent);
    }
}
