/*
 * Wraps configuration-related server calls in RxJava Observables. Configuration and consent
 * requests first need a visitor token from TokenManager. The server-time and push-token calls go
 * straight to ConfigurationService, and the push-token call carries a per-call signature instead
 * of a token. The fetched configuration is saved as JSON through AppPrefs before it is converted.
 * Status responses are reduced to a plain Boolean.
 */
package com.ralralix.framework.network.client

import app.log.Logs
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.extension.toJson
import com.ralralix.framework.model.user.dao.UserConsent
import com.ralralix.framework.network.service.ConfigurationService
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.signing.CryptoUtils
import com.ralralix.framework.signing.DateUtils
import org.joda.time.Instant
import rx.Observable

class ConfigurationClient {

    companion object {

        fun getConfiguration(): Observable<Configuration> {
            return TokenManager.getVisitorToken()
                .flatMap { token ->
                    ConfigurationService.instance.getConfiguration(token)
                }
                .flatMap { configurationResponse ->
                    val context = AppState.getAppContext()
                    // Saving happens before conversion, so the backup holds the response as
                    // received; a null JSON result is stored as an empty string rather than
                    // skipping the save.
                    AppPrefs.setConfigurationBackup(context, configurationResponse.toJson() ?: "")
                    Observable.just(configurationResponse)
                }
                .flatMap { configurationResponse ->
                    Observable.just(Configuration(configurationResponse))
                }
        }

        fun getServerTime(): Observable<Long> =
            ConfigurationService.instance.getServerTime().flatMap { serverTime ->
                Logs.debug("time : $serverTime")
                // The time is parsed as an ISO-8601 instant, so "1970-01-01T00:00:01Z" yields 1000
                // ms; a string that cannot be parsed throws here and reaches subscribers as an
                // error.
                Observable.just(Instant.parse(serverTime).millis)
            }

        fun registerFCMToken(fcmToken: String): Observable<Boolean> {
            // A fresh nonce and timestamp are made for each call, and these same values go into
            // the request, because the signature is computed from them.
            val nonce = CryptoUtils.generateUuid()
            val date = DateUtils.currentTimestamp()
            val appInstallId = AppConfig.getAppInstallId()
            // The request is signed over the API key, nonce, date and install id
            val signature =
                CryptoUtils.createSignature("API_KEY_PLACEHOLDER", nonce, date, appInstallId)
            return ConfigurationService.instance
                .registerFCMToken(signature, date, nonce, "API_KEY_PLACEHOLDER", fcmToken).flatMap { response ->
                    if (response.status == true) {
                        Observable.just(true)
                    } else {
                        Observable.just(false)
                    }
                }
        }

        fun sendUserConsents(consents: List<UserConsent>): Observable<Boolean> {
            return TokenManager.getVisitorToken()
                .flatMap { token ->
                    ConfigurationService.instance.sendUserConsent(token, consents)
                }
                .flatMap { response ->
                    if (response.status == true) {
                        Observable.just(true)
                    } else {
                        Observable.just(false)
                    }
                }
        }
    }
}
