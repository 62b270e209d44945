package com.ralralix.framework

import android.app.Application
import android.content.Context
import android.content.res.Configuration as ScreenConfiguration
import android.os.Build
import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.preferences.AppPrefs
import io.realm.Realm
import io.realm.RealmConfiguration
import rx.Observable
import rx.subjects.BehaviorSubject
import java.util.Properties
import java.util.UUID

/**
 * The process-wide session and database holder: the application, the settings it was started with,
 * the Realm the data lives in, the configuration and the signed-in user. Java reaches it as
 * `AppState.Companion`, `AppState.companion`, `AppState.instance` or through static getters, Kotlin as
 * `AppState.x` or `AppState.Framework.x`: one state behind every form.
 */
class AppState {

    /** The framework's view of the state (also `com.ralralix.framework.Framework`). */
    object Framework {
        val currentUser: User? @JvmName("currentUserValue") get() = AppState.currentUser
        val user: User? @JvmName("userValue") get() = AppState.currentUser
        val configuration: Configuration @JvmName("configurationValue") get() = AppState.configuration
        val applicationContext: Context get() = AppState.context
        val specialOpLight: List<ConfigurationSpecialOp> get() = AppState.configuration.specialOpLight
        /** The Realm of the catalogue (configuration, categories, merchants, offers). */
        val cashbackRealm: RealmConfiguration get() = AppState.realmConfiguration

        fun getCurrentUser(): User? = AppState.currentUser
        fun setCurrentUser(user: User?) = AppState.setCurrentUser(user)
        fun isUserLoggedIn(): Boolean = AppState.currentUser != null
        fun getConfiguration(): Configuration = AppState.configuration
        fun getAppContext(): Context = AppState.context
        fun getAppInstance(): Configuration = AppState.configuration
    }

    companion object {
        @JvmField val companion: Companion = this
        @JvmField val instance: Companion = this
        @JvmField val framework: Framework = Framework

        private const val REALM_DEFAULT = "default.realm"
        private const val REALM_USER = "user.realm"

        private lateinit var application: Application

        val context: Context @JvmName("contextValue") get() = application.applicationContext
        val appContext: Context @JvmName("appContextValue") get() = application.applicationContext

        /** The signed-in user, then each change to it (null once signed out). */
        private val userChanges = BehaviorSubject.create<User?>().toSerialized()

        var currentUser: User? = null
            @JvmName("currentUserValue") get
            @JvmName("currentUserValue") set(value) { field = value; userChanges.onNext(value) }

        val user: User? @JvmName("userValue") get() = currentUser

        var configuration: Configuration = Configuration()
            @JvmName("configurationValue") get
            @JvmName("configurationValue") set

        var realmConfiguration: RealmConfiguration = RealmConfiguration.Builder().name(REALM_DEFAULT).build()
            @JvmName("realmConfigurationValue") get
            private set

        /** The signed-in user kept in the Realm, or null. */
        val userRealm: User? @JvmName("userRealmValue") get() = getUserRealm()

        val specialOp: ConfigurationSpecialOp? get() = configuration.specialOp
        val specialOpLight: List<ConfigurationSpecialOp> get() = configuration.specialOpLight
        val specialOpsToCome: List<ConfigurationSpecialOp> get() = configuration.specialOpsToCome

        /**
         * Starts the state: [config] holds the settings `apiBaseUrl` (with "%s" for the locale) and
         * `siteBaseUrl`; the install id is made once and kept in the preferences.
         */
        @JvmStatic
        fun init(application: Application, config: Properties) {
            this.application = application
            config.getProperty("apiBaseUrl")?.let { AppConfig.apiBaseUrlFormat = it }
            config.getProperty("siteBaseUrl")?.let { AppConfig.siteBaseUrl = it }
            AppConfig.setAppLocale(AppPrefs.locale(application))
            LocaleChangeHandler.onLocaleChanged()
            val installId = AppPrefs.getInstallId(application) ?: UUID.randomUUID().toString().also {
                AppPrefs.setInstallId(application, it)
            }
            AppConfig.appInstallId = installId
            AppConfig.installId = installId
            AppConfig.osVersion = Build.VERSION.RELEASE ?: ""
            AppConfig.deviceModel = Build.MODEL ?: ""
            AppConfig.appVersion = try {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            val screen = application.resources.configuration
            AppConfig.DEVICE_IS_TABLET = screen.smallestScreenWidthDp >= 600 ||
                    (screen.screenLayout and ScreenConfiguration.SCREENLAYOUT_SIZE_MASK) >= ScreenConfiguration.SCREENLAYOUT_SIZE_LARGE
            AppPrefs.getImageServer(application)?.let { AppConfig.setImageServerBaseUrl(it) }
        }

        @JvmStatic
        fun initRealmForUser() {
            realmConfiguration = RealmConfiguration.Builder().name(REALM_USER).build()
        }

        @JvmStatic
        fun initRealmDefault() {
            realmConfiguration = RealmConfiguration.Builder().name(REALM_DEFAULT).build()
        }

        @JvmStatic fun getAppContext(): Context = context

        @JvmStatic fun getCurrentUser(): User? = currentUser
        @JvmStatic fun setCurrentUser(user: User?) {
            currentUser = user
        }
        @JvmStatic fun getUser(): User? = currentUser
        @JvmStatic fun setUser(user: User?) = setCurrentUser(user)
        /** The user of the running session, or null when nobody is signed in. */
        @JvmStatic fun getSession(): User? = currentUser
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun getObservableUser(): Observable<User> = userChanges as Observable<User>

        @JvmStatic fun getConfiguration(): Configuration = configuration
        @JvmStatic fun setConfiguration(configuration: Configuration) {
            this.configuration = configuration
        }
        @JvmStatic fun getInstance(): Configuration = configuration

        @JvmStatic fun getRealmConfiguration(): RealmConfiguration = realmConfiguration
        @JvmStatic fun getRealm(): RealmConfiguration = realmConfiguration
        @JvmStatic fun realm(): RealmConfiguration = realmConfiguration
        @JvmStatic fun getDatabase(): RealmConfiguration = realmConfiguration

        @JvmStatic
        fun getUserRealm(): User? {
            val realm = Realm.getInstance(realmConfiguration)
            return realm.where(User::class.java).findFirst()?.let { realm.copyFromRealm(it) }.also { realm.close() }
        }

        /** Persists the image server and points every image URL at it. */
        @JvmStatic
        fun setImageServer(imageServer: String) {
            AppPrefs.setImageServer(context, imageServer)
        }
    }
}
