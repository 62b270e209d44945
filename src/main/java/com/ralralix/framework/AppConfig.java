/*
 * Process-wide static settings that other code reads and writes directly. AppState.init fills the
 * device and install fields and the base URLs. The API base URL is made from a format string with
 * the locale put in for "%s", and LocaleChangeHandler makes it again when the locale changes.
 * setImageServerBaseUrl builds every image-server URL from one base URL, and the tokens live only
 * in these fields. Nothing here is synchronized, so callers must share the fields in their own
 * order.
 */
package com.ralralix.framework;

import com.ralralix.framework.model.common.enumeration.LocaleValue;
import com.ralralix.framework.model.token.Token;

/**
 * Process-wide app configuration: device and install facts, the API and site base URLs (settings,
 * filled by {@link AppState#init}), the image-server URLs of the current image server and the
 * session tokens held in memory. Fields and static accessors name the same values, so Java and
 * Kotlin callers reach them either way.
 */
public final class AppConfig {

    /** API base URL; "%s" stands for the app locale (fr or de). */
    public static String apiBaseUrlFormat = "https://api-%s.rewardly.example/";
    /**
     * Computed once when the class loads, from the default format and FR's value. A later change
     * to apiBaseUrlFormat or appLocale has no effect until LocaleChangeHandler.onLocaleChanged
     * formats it again.
     */
    public static String apiBaseUrl = String.format(apiBaseUrlFormat, LocaleValue.FR.getValue());
    public static String certificateBaseUrl;
    public static String siteBaseUrl = "https://www.rewardly.example";
    public static String siteUrlMerchantSuffix = "/";

    /**
     * AppState.init sets this and installId to the same stored or newly made UUID; both stay empty
     * before that.
     */
    public static String appInstallId = "";
    public static String installId = "";
    public static LocaleValue appLocale = LocaleValue.FR;
    public static String appBuild;
    public static String appVersion = "";
    public static String osVersion = "";
    public static String deviceModel = "";
    /**
     * AppState.init sets this to true when smallestScreenWidthDp is at least 600 or the screen
     * layout size is LARGE or more.
     */
    public static boolean DEVICE_IS_TABLET = false;

    public static Token refreshToken;
    public static Token token;

    /**
     * These stay null until setImageServerBaseUrl runs, so their getters can return null.
     */
    public static String imageServerBaseUrl;
    public static String imageServerUrlMerchant;
    public static String imageServerUrlMerchantPremHeader;
    public static String imageServerUrlFeaturedObject;
    public static String imageServerUrlPredefinedSelection;
    public static String imageServerUrlCategory;
    public static String imageServerUrlVoucherProduct;
    public static String imageServerUrlOpLight;
    public static String imageServerUrlSpecialOp;
    public static String imageServerUrlIpnFlag;

    private AppConfig() {
    }

    public static String getAppInstallId() {
        return appInstallId;
    }

    public static LocaleValue getLocaleValue() {
        return appLocale;
    }

    /**
     * Only stores the locale; AppState.init calls LocaleChangeHandler.onLocaleChanged right after
     * it so that apiBaseUrl follows.
     */
    public static void setAppLocale(LocaleValue locale) {
        appLocale = locale;
    }

    public static String getSiteBaseUrl() {
        return siteBaseUrl;
    }

    public static String getSiteUrlMerchantSuffix() {
        return siteUrlMerchantSuffix;
    }

    public static String getAppBuild() {
        return appBuild;
    }

    public static void setAppBuild(String build) {
        appBuild = build;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setRefreshToken(Token value) {
        refreshToken = value;
    }

    public static Token getToken() {
        return token;
    }

    public static void setToken(Token value) {
        token = value;
    }

    public static String getImageServerBaseUrlOrNull() {
        return imageServerBaseUrl;
    }

    /** Every image URL lies under the image server's base URL. */
    public static void setImageServerBaseUrl(String baseUrl) {
        imageServerBaseUrl = baseUrl;
        imageServerUrlMerchant = baseUrl + "/merchant/logo/";
        imageServerUrlMerchantPremHeader = baseUrl + "/merchant/header";
        imageServerUrlFeaturedObject = baseUrl + "/";
        imageServerUrlPredefinedSelection = baseUrl + "/selection/";
        imageServerUrlCategory = baseUrl + "/category/";
        // The "%d" takes a product number through String.format, so 42 gives
        // ".../voucher/product/42.jpg". The flag URL takes a string for "%s" the same way.
        imageServerUrlVoucherProduct = baseUrl + "/voucher/product/%d.jpg";
        imageServerUrlOpLight = baseUrl + "/operation/light/";
        imageServerUrlSpecialOp = baseUrl + "/operation/special/";
        imageServerUrlIpnFlag = baseUrl + "/flag/%s.png";
    }

    public static String getImageServerUrlMerchant() {
        return imageServerUrlMerchant;
    }

    public static String getImageServerUrlFeaturedObject() {
        return imageServerUrlFeaturedObject;
    }

    public static String getImageServerUrlPredefinedSelection() {
        return imageServerUrlPredefinedSelection;
    }

    public static String getImageServerUrlCategory() {
        return imageServerUrlCategory;
    }

    public static String getImageServerUrlVoucherProduct() {
        return imageServerUrlVoucherProduct;
    }

    public static String getImageServerUrlOpLight() {
        return imageServerUrlOpLight;
    }

    public static String getImageServerUrlSpecialOp() {
        return imageServerUrlSpecialOp;
    }
}
