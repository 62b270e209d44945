package com.ralralix.framework.manager

import com.ralralix.framework.dao.ConfigurationDao
import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp
import com.ralralix.framework.model.configuration.dao.ConfigurationSponsorshipDevice
import com.ralralix.framework.model.user.dao.UserConsent
import com.ralralix.framework.network.client.ConfigurationClient
import rx.Observable

/**
 * Manager class for Configuration stuff
 */
class ConfigurationManager {
    companion object {

        /**
         * Synchronize backend time
         */
        fun syncServerTime(): Observable<Boolean> {
            return ConfigurationClient.getServerTime()
                .flatMap(CheckTokenAgeFunc)
                .onErrorResumeNext(HandleErrorFunc)
        }

        /**
         * Fetch configuration from the API
         * @param function callback receiving the sponsorship device data
         */
        fun fetchConfigurationWith(function: ((ConfigurationSponsorshipDevice) -> Unit)): Observable<Configuration> {
            // The steps run in the listed order on the API result, and ConfigurationApplier, which
            // holds the sponsorship callback, is the last step.
            return ConfigurationClient.getConfiguration()
                .flatMap(ConfigurationSaver.instance)
                .flatMap(ConfigurationMapper.instance)
                .onErrorResumeNext(ConfigurationFallbackMapper)
                .flatMap(ConfigurationNullCheck)
                .flatMap(ConfigurationApplier(function))
        }

        /**
         * Load configuration from storage
         */
        fun loadStoredConfiguration(): Observable<Configuration> {
            // Reads only from ConfigurationDao; this path makes no API call.
            return ConfigurationDao.getConfiguration()
                .flatMap(ConfigurationCacher)
        }

        /**
         * Save configuration to storage
         */
        fun saveConfiguration(configuration: Configuration): Observable<Configuration> {
            // The storage write comes first, and ConfigurationSaver2 then puts the result into
            // AppState if it is not null.
            return ConfigurationDao.saveConfiguration(configuration)
                .flatMap(ConfigurationSaver2())
        }

        /**
         * Perform FCM registration
         */
        fun registerFcmToken(token: String?): Observable<Boolean> {
            // A null token skips the network call and emits true, so callers get the same value as
            // from a call that emitted true.
            return if (token != null) {
                ConfigurationClient.registerFCMToken(token).flatMap(CacheRefresher)
            } else {
                Observable.just(true)
            }
        }

        /**
         * Send user consents to the API
         */
        fun sendUserConsents(consents: List<UserConsent>): Observable<Boolean> {
            return ConfigurationClient.sendUserConsents(consents)
        }

        /**
         * Fetch single predefined selection
         */
        fun getPredefinedSelectionById(predefinedSelectionId: Int): Observable<ConfigurationPredefinedSelection> {
            return ConfigurationDao.getPredefinedSelectionById(predefinedSelectionId)
        }

        /**
         * Fetch all predefined selections for a specific screen
         */
        fun getPredefinedSelectionsByScreen(screen: String): Observable<List<ConfigurationPredefinedSelection>> {
            return ConfigurationDao.getPredefinedSelectionsByScreen(screen)
        }

        /**
         * Fetch special Op with required data
         * @param operation required special operation data
         * @return an observable of the saved configuration
         */
        fun fetchSpecialOperation(operation: ConfigurationSpecialOp): Observable<Configuration> {
            // Starts from the stored configuration rather than the API, adds the given special
            // operation, then prepares the result.
            return loadStoredConfiguration()
                .flatMap(SpecialOpAdder(operation))
                .flatMap(ConfigurationPreparer)
        }

        /**
         * Apply special Op linked data
         */
        internal fun applySpecialOp(configuration: Configuration): Observable<Configuration> {
            // Without a specialOp id the configuration is emitted unchanged; with one, the
            // categories for that id are fetched and appended to it.
            return configuration.specialOp?.id?.let {
                CategoryManager.getSpecialOpCategories(it)
                    .flatMap(CategoryAppender(configuration))
            } ?: Observable.just(configuration)
        }
    }
}
