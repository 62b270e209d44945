package com.ralralix.framework.manager

import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.network.client.TokenClient
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.signing.Defaults
import rx.Observable

/**
 * Static entry points that each assemble an Rx chain of shared stateless functions; each call
 * builds a new Observable.
 */
class TokenManager {

    companion object {
        /**
         * AppConfig.refreshToken is read when this method is called, not when the result is
         * subscribed.
         */
        fun getTokenKey(): Observable<String> =
                Observable.just(AppConfig.refreshToken).flatMap(TokenKeyLoader.instance)

        /**
         * Each step runs only on the previous step's emission; an error anywhere in the chain is
         * handed to ErrorMapper instead of the subscriber.
         */
        private fun getToolbarKeyFromPreferences(): Observable<String> {
            return getToolbarKeyPreference()
                    .flatMap(ToolbarKeyEmitter.instance)
                    .flatMap(UserLoginStarter.instance)
                    .flatMap(UserTokenProvider.instance)
                    .onErrorResumeNext(ErrorMapper.instance)
        }

        private fun getVisitorTokenFromPreferences(): Observable<String> =
                getStoredVisitorToken()
                        .flatMap(TokenToStringFunc.instance)

        private fun getUserTokenFromPreferences(): Observable<String> =
                getStoredUserToken()
                        .flatMap(TokenToStringMapper.instance)

        /**
         * The in-memory token is used only when it is non-null and valid; a null or invalid token
         * falls back to the stored visitor token.
         */
        private fun getTokenOrFallback(): Observable<String> = AppConfig.getToken().let {
            if (it != null) {
                if (it.isValid) Observable.just(it.stringValue)
                else getVisitorTokenFromPreferences()
            } else getVisitorTokenFromPreferences()
        }

        private fun fetchVisitorToken(): Observable<String> {
            return TokenClient.getVisitorToken()
                    .flatMap(TokenResponseMapper.instance)
                    .flatMap(TokenStoreMapper.instance)
                    .flatMap(TokenStringExtractor.instance)
        }

        private fun getToolbarKeyPreference(): Observable<String> = AppPrefs.observeToolbarKeyString(AppState.context)

        /**
         * This reads the visitor token string preference.
         */
        private fun getUserTokenPreference(): Observable<String> = AppPrefs.observeVisitorTokenString(AppState.context)

        private fun getStoredVisitorToken(): Observable<Token> = AppPrefs.observeVisitorToken(AppState.context)

        private fun getStoredUserToken(): Observable<Token> = AppPrefs.observeUserToken(AppState.context)

        /**
         * Both getters read the same connected preference; this one routes it through
         * SyncFcmTokenFunc, the next through UnlinkFcmTokenFunc.
         */
        val isApplicationConnected: Observable<Boolean>
            get() = AppPrefs.observeApplicationConnected(AppState.context)
                    .flatMap(SyncFcmTokenFunc.instance)

        val isApplicationOffline: Observable<Boolean>
            get() = AppPrefs.observeApplicationConnected(AppState.context)
                    .flatMap(UnlinkFcmTokenFunc.instance)

        val travelToTimeToken2: Observable<String>
            get() = createTravelTimeToken().flatMap(StringOrDefault.instance)

        /**
         * A new emitter instance is created on every call.
         */
        private fun createTravelTimeToken(): Observable<String> {
            val defaults = Defaults
            return Observable.create(TravelTimeTokenEmitter())
        }
    }
}
