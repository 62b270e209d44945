package fr.tallano.ralralix.manager

import android.content.Context
import fr.tallano.ralralix.BaseAuthActivity
import rx.Observable

/**
 * The SDKs the user consented to, as an activity sees them (see ThirdPartyTrackingManager).
 */
class SDKManager(context: Context) {

    private val trackingManager = ThirdPartyTrackingManager(context)

    /** Starts again each SDK whose consent is stored. */
    fun restoreTracking(activity: BaseAuthActivity) {
        trackingManager.restoreTracking(activity)
    }

    /** Sends the stored consents to the API; emits whether it accepted them. */
    fun sendUserConsent(): Observable<Boolean> = trackingManager.userConsents
}
