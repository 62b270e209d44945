/*
 * Supplies visitor and user tokens and related keys as Observables. It checks the in-memory
 * AppConfig first, then AppPrefs storage, and falls back to TokenClient. Each preference read
 * takes AppState.context at the moment its chain is built. The public members only assemble chains
 * of Func1 stages, and this class keeps no state of its own.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.network.client.TokenClient
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.signing.Defaults
import rx.Observable

class TokenManager {

    companion object {
        /** Bearer of anonymous calls: the valid in-memory token, else the stored one, else a new one. */
        fun getVisitorToken(): Observable<String> = getTokenOrFallback()

        /** Bearer of user calls: the stored user token, else the valid refresh token, else a new login. */
        fun getUserToken(): Observable<String> = getUserTokenFromPreferences()

        /**
         * Observable.just captures AppConfig.refreshToken when this is called, so a later change
         * to it does not reach an Observable that was already built.
         */
        fun getTokenKey(): Observable<String> =
                Observable.just(AppConfig.refreshToken).flatMap(TokenKeyLoader.instance)

        fun getToolbarKeyFromPreferences(): Observable<String> {
            // The stages run in order: the stored user id goes to ToolbarKeyEmitter, then
            // UserLoginStarter, then UserTokenProvider. An error from any of them is replaced by
            // ErrorMapper's Observable.
            return getToolbarKeyPreference()
                    .flatMap(ToolbarKeyEmitter)
                    .flatMap(UserLoginStarter)
                    .flatMap(UserTokenProvider)
                    .onErrorResumeNext(ErrorMapper)
        }

        private fun getVisitorTokenFromPreferences(): Observable<String> =
                getStoredVisitorToken()
                        .flatMap(TokenToStringFunc)

        private fun getUserTokenFromPreferences(): Observable<String> =
                getStoredUserToken()
                        .flatMap(TokenToStringMapper)

        /**
         * A null token and a token whose isValid() is false both fall back to storage. Only a
         * valid in-memory token is emitted directly as its stringValue.
         */
        private fun getTokenOrFallback(): Observable<String> = AppConfig.getToken().let {
            if (it != null) {
                if (it.isValid()) Observable.just(it.stringValue)
                else getVisitorTokenFromPreferences()
            } else getVisitorTokenFromPreferences()
        }

        internal fun fetchVisitorToken(): Observable<String> {
            // The response is mapped and then stored before the string is extracted, so a failure
            // while storing means no token is emitted.
            return TokenClient.getVisitorToken()
                    .flatMap(TokenResponseMapper)
                    .flatMap(TokenStoreMapper)
                    .flatMap(TokenStringExtractor)
        }

        private fun getToolbarKeyPreference(): Observable<String> = AppPrefs.readDecryptedUserId(AppState.context)

        /**
         * This reads the stored user login.
         */
        internal fun getUserTokenPreference(): Observable<String> = AppPrefs.readDecryptedString(AppState.context)

        private fun getStoredVisitorToken(): Observable<Token> = AppPrefs.readCachedToken(AppState.context)

        private fun getStoredUserToken(): Observable<Token> = AppPrefs.readStoredToken(AppState.context)

        /**
         * Both connection flags are getters that build a new chain on each access from the same
         * session id, and they differ only in the FCM stage.
         */
        val isApplicationConnected: Observable<Boolean>
            get() = AppPrefs.readSessionId(AppState.context)
                    .flatMap(SyncFcmTokenFunc)

        val isApplicationOffline: Observable<Boolean>
            get() = AppPrefs.readSessionId(AppState.context)
                    .flatMap(UnlinkFcmTokenFunc)

        val travelToTimeToken2: Observable<String>
            get() = createTravelTimeToken().flatMap(StringOrDefault)

        private fun createTravelTimeToken(): Observable<String> {
            val defaults = Defaults
            // Observable.create does its work only on subscription, and each call makes a new
            // DeviceIdEmitter.
            return Observable.create(DeviceIdEmitter())
        }
    }
}
