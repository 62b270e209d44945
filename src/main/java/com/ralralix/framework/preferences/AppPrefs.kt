/*
 * Reads and writes app settings and session values in one private SharedPreferences file, one key
 * per setting. Most public getters and setters only delegate to private load/save helpers, and
 * each helper looks up the file and reads or writes a single key; writes use the core-ktx edit
 * block, which applies asynchronously. The locale and image-server setters also push the new value
 * into AppConfig, and setLocale also switches the JVM default locale and the context's resources
 * before notifying LocaleChangeHandler. Token, session, flag and secure-value operations come back
 * as Observables built around separate OnSubscribe classes, so their work runs only when
 * subscribed.
 */
package com.ralralix.framework.preferences

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.edit
import com.ralralix.framework.AppConfig
import com.ralralix.framework.LocaleChangeHandler
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.token.Token
import rx.Observable
import java.util.Locale

/**
 * Single entry point for the private "ralralix_prefs" SharedPreferences file. Getters return null or
 * a fixed default when a key was never written.
 */
object AppPrefs {

    /**
     * These strings are the on-disk key names; renaming one leaves values already stored under the
     * old key unreachable.
     */
    private const val PREFS_NAME = "ralralix_prefs"
    private const val PREF_LOCALE = "locale"
    private const val PREF_DATABASE_LAST_SETUP = "databaseLastSetup"
    private const val PREF_MERCHANT_BACKUP = "merchantBackup"
    private const val PREF_CONFIGURATION_BACKUP = "configurationBackup"
    private const val PREF_USER_LOGIN = "userLogin"
    private const val PREF_USER_TOKEN = "userToken"
    private const val PREF_TOOLBAR_KEY = "toolbarKey"
    private const val PREF_VISITOR_TOKEN_STRING = "visitorTokenString"
    private const val PREF_IMAGE_SERVER = "imageServer"
    private const val PREF_INSTALL_ID = "installId"
    private const val PREF_BATCH_ACTIVATION = "batchActivation"
    private const val PREF_HAS_TO_REGISTER_FCM = "hasToRegisterFCM"
    private const val PREF_REGISTRATION_ID = "registration_id"

    fun getImageServer(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_IMAGE_SERVER, null)

    /**
     * Nothing here generates an id: it stays null until setInstallId has stored one.
     */
    fun getInstallId(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_INSTALL_ID, null)

    fun setInstallId(context: Context, installId: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit { putString(PREF_INSTALL_ID, installId) }
    }

    /**
     * An unset key reads as false, so this never yields null; JvmStatic lets Java callers write
     * AppPrefs.getBatchActivation(context) without INSTANCE.
     */
    @JvmStatic
    fun getBatchActivation(context: Context): Boolean? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREF_BATCH_ACTIVATION, false)

    @JvmStatic
    fun setBatchActivation(context: Context, value: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit { putBoolean(PREF_BATCH_ACTIVATION, value) }
    }

    /**
     * Default locale based on the device locale. FR, DE or OTHER.
     */
    fun getDefaultLocale(): LocaleValue {
        // Only the language part of the device locale is compared, so regional variants of one
        // language give the same result; a language that matches neither FR's nor DE's value
        // string becomes OTHER.
        val currentLanguage = Locale.getDefault().language

        return when (currentLanguage) {
            LocaleValue.FR.value -> LocaleValue.FR
            LocaleValue.DE.value -> LocaleValue.DE
            else -> LocaleValue.OTHER
        }
    }

    fun getHasToRegisterFCM(context: Context): Boolean? {
        return loadHasToRegisterFCM(context)
    }

    fun getRegistrationId(context: Context): String? {
        return loadRegistrationId(context)
    }

    fun getDatabaseLastSetup(context: Context): Long? {
        return loadDatabaseLastSetup(context)
    }

    fun getMerchantBackup(context: Context): String? {
        return loadMerchantBackup(context)
    }

    fun getUserLogin(context: Context): String? {
        return loadUserLogin(context)
    }

    fun getUserToken(context: Context): String? {
        return loadUserToken(context)
    }

    fun getToolbarKey(context: Context): String? {
        return loadToolbarKey(context)
    }

    fun getVisitorTokenString(context: Context): String? {
        return loadVisitorTokenString(context)
    }

    /**
     * Nothing is cleared when this returns; RxJava runs the ClearSessionData subscribe logic once
     * per subscriber, so subscribing twice clears twice.
     */
    fun clearSessionData(context: Context): Observable<Boolean?> {
        return Observable.create(
            ClearSessionData(
                context
            )
        )
    }

    /**
     * Like every other Observable-returning member here, this only wraps its arguments in an
     * OnSubscribe; the save happens on subscription, on whatever scheduler the caller picks.
     */
    fun saveToken(context: Context, userToken: String): Observable<Token> {
        return Observable.create(
            SaveToken(
                context,
                userToken
            )
        )
    }

    fun saveSecureValue(context: Context, userToolbarKey: String): Observable<String> {
        return Observable.create(
            SaveSecureValue(
                context,
                userToolbarKey
            )
        )
    }

    fun readLoggedInFlag(context: Context): Observable<Boolean> {
        return Observable.create(
            ReadLoggedInFlag(
                context
            )
        )
    }

    /**
     * Alias of getImageServer: null until setImageServer has stored a URL.
     */
    fun imageServer(context: Context): String? {
        return getImageServer(context)
    }

    // Stored locale, falling back to the device default
    fun locale(context: Context): LocaleValue {
        val loadedLocale: LocaleValue? = loadLocale(context)

        return loadedLocale ?: getDefaultLocale()
    }

    /**
     * The Observable-returning read operations below also do nothing until subscribed, and they do
     * their work again for each subscriber.
     */
    fun readDeviceId(context: Context): Observable<String> {
        return Observable.create(
            ReadDeviceId(
                context
            )
        )
    }

    fun readDecryptedString(context: Context): Observable<String> {
        return Observable.create<String>(
            ReadDecryptedString(
                context
            )
        )
    }

    fun readStoredToken(context: Context): Observable<Token> {
        return Observable.create<Token>(ReadStoredToken(context))
    }

    fun readDecryptedUserId(context: Context): Observable<String> {
        return Observable.create<String>(ReadDecryptedUserId( context))
    }

    fun readCachedToken(context: Context): Observable<Token> {
        return Observable.create<Token>(ReadCachedToken( context))
    }
    /**
     * Null when no registration id has been stored yet; saveUserSession is one writer of this key.
     */
    private fun loadRegistrationId(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_REGISTRATION_ID, null)
    }

    /**
     * -1 stands for "never set up" because getLong cannot return null; callers must test for -1,
     * not null.
     */
    private fun loadDatabaseLastSetup(context: Context): Long? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(PREF_DATABASE_LAST_SETUP, -1)
    }

    /**
     * The stored text is uppercased and matched against enum names, not against LocaleValue.value;
     * the empty-string default and any unknown text match nothing and give null, which locale()
     * replaces with the device default.
     */
    private fun loadLocale(context: Context): LocaleValue? {
        var value: String?
        value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_LOCALE, "")
        value = value?.uppercase(Locale.getDefault())

        return LocaleValue.entries.find { it.name == value }
    }

    private fun loadMerchantBackup(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_MERCHANT_BACKUP, null)
    }

    private fun loadUserLogin(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_USER_LOGIN, null)
    }

    private fun loadUserToken(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_USER_TOKEN, null)
    }

    private fun loadToolbarKey(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_TOOLBAR_KEY, null)
    }

    private fun loadVisitorTokenString(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_VISITOR_TOKEN_STRING, null)
    }

    /**
     * Deferred until subscription like the other Observable members; the emitted Long is nullable.
     */
    fun saveCurrentTime(context: Context): Observable<Long?> {
        return Observable.create(
            SaveCurrentTime(
                context
            )
        )
    }

    fun clearAllFlags(context: Context): Observable<Boolean> {
        return Observable.create(
            ClearAllFlags(
                context
            )
        )
    }

    /**
     * Defaults to true, so a fresh install with no stored flag is treated as still needing FCM
     * registration.
     */
    private fun loadHasToRegisterFCM(context: Context): Boolean? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(
            PREF_HAS_TO_REGISTER_FCM, true)
    }

    fun setHasToRegisterFCM(context: Context, value: Boolean) {
        saveHasToRegisterFCM(context, value)
    }

    /**
     * Passing null to this and the other nullable setters stores null, which SharedPreferences
     * treats as removing the key, so the matching getter returns null again.
     */
    fun setMerchantBackup(context: Context, merchantBackup: String?) {
        saveMerchantBackup(context, merchantBackup)
    }

    fun setUserLogin(context: Context, userLogin: String?) {
        saveUserLogin(context, userLogin)
    }

    fun setUserToken(context: Context, userToken: String?) {
        saveUserToken(context, userToken)
    }

    fun setToolbarKey(context: Context, toolbarKey: String?) {
        saveToolbarKey(context, toolbarKey)
    }

    fun setVisitorTokenString(context: Context, visitorTokenString: String) {
        saveVisitorTokenString(context, visitorTokenString)
    }

    /**
     * Stores the token as the registration id and marks FCM registration as pending; both setters
     * write through their own edit blocks.
     */
    fun saveUserSession(context: Context, token: String) {
        val editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        setRegistrationId(context, token)
        setHasToRegisterFCM(context, true)
        editor.apply()
    }

    /**
     * Persists the URL, then updates AppConfig's in-memory base URL, and returns the same string
     * so callers can chain it.
     */
    fun setImageServer(context: Context, imageServer: String): String {
        saveImageServer(context, imageServer)
        AppConfig.setImageServerBaseUrl(imageServer)
        return imageServer
    }

    private fun saveRegistrationId(context: Context, registrationId: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_REGISTRATION_ID, registrationId)
        }
    }

    fun setRegistrationId(context: Context, registrationId: String?) {
        saveRegistrationId(context, registrationId)
    }

    /**
     * Steps run in order: the preference and AppConfig are updated, then the JVM default locale
     * and this context's resources, and LocaleChangeHandler is notified last, after all of them
     * have switched.
     */
    fun setLocale(
        context: Context,
        locale: LocaleValue
    ) {
        saveLocale(context, locale)
        AppConfig.setAppLocale(locale)
        // The Java Locale is built from LocaleValue.value, the same string saveLocale writes.
        val javaLocale = Locale(locale.value)
        Locale.setDefault(javaLocale)
        // Only the locale is set on a fresh Configuration before it is applied to this context's
        // resources with the current display metrics.
        val config = Configuration()
        config.locale = javaLocale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        LocaleChangeHandler.onLocaleChanged()
    }

    private fun saveLocale(context: Context, value: LocaleValue) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_LOCALE, value.value)
        }
    }

    private fun saveHasToRegisterFCM(context: Context, value: Boolean = false) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(PREF_HAS_TO_REGISTER_FCM, value)
        }
    }

    /**
     * Deferred like the other Observable members; the login is handed to SaveSecureString on each
     * subscription.
     */
    fun saveSecureString(context: Context, userLogin: String): Observable<String> {
        return Observable.create(
            SaveSecureString(
                context,
                userLogin
            )
        )
    }

    /**
     * The timestamp read is nullable, and like the other reads it runs only on subscription.
     */
    fun readTimestamp(context: Context): Observable<Long?> {
        return Observable.create(
            ReadTimestamp(
                context
            )
        )
    }

    fun readSessionId(context: Context): Observable<String> {
        return Observable.create(
            ReadSessionId(
                context
            )
        )
    }

    /**
     * Stored as an opaque string; getConfigurationBackup returns null until this has run.
     */
    fun setConfigurationBackup(context: Context,config: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_CONFIGURATION_BACKUP, config)
        }
    }

    private fun saveVisitorTokenString(context: Context, tokenValue: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_VISITOR_TOKEN_STRING, tokenValue)
        }
    }

    private fun saveImageServer(context: Context, imageServerBaseUrl: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_IMAGE_SERVER, imageServerBaseUrl)
        }
    }

    fun getConfigurationBackup(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(
            PREF_CONFIGURATION_BACKUP, null)
    }

    private fun saveDatabaseLastSetup(context: Context, dateTime: Long) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putLong(PREF_DATABASE_LAST_SETUP, dateTime)
        }
    }

    /**
     * Wraps the Token in SaveTokenValue; nothing is written until the Observable is subscribed.
     */
    fun saveTokenValue(context: Context, visitorToken: Token): Observable<Token> {
        return Observable.create(
            SaveTokenValue(
                context,
                visitorToken
            )
        )
    }

    /**
     * The merchant list is handed to SaveMerchantList, which runs when subscribed and emits a
     * String.
     */
    fun saveMerchantList(context: Context, merchants: List<Merchant>): Observable<String> {
        return Observable.create(
            SaveMerchantList(
                context,
                merchants
            )
        )
    }

    private fun saveMerchantBackup(context: Context, merchantBackup: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_MERCHANT_BACKUP, merchantBackup)
        }
    }

    private fun saveUserLogin(context: Context, userLogin: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_USER_LOGIN, userLogin)
        }
    }

    private fun saveUserToken(context: Context, userToken: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_USER_TOKEN, userToken)
        }
    }

    private fun saveToolbarKey(context: Context, toolbarKey: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(PREF_TOOLBAR_KEY, toolbarKey)
        }
    }

    /**
     * Any Long is accepted; storing -1 reads back the same as never having been set.
     */
    fun setDatabaseLastSetup(context: Context, dateTime: Long) {
        saveDatabaseLastSetup(context, dateTime)
    }
}
