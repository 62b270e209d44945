package com.ralralix.framework.remoteconfig

import android.app.Activity
import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each check reads the currently activated Remote Config values. A key missing from the config
 * reads as 0, so the check returns false. For example, min_supported_app_version 120 with
 * applicationVersion 119 gives true, while equal values give false.
 */
class AppVersionChecker {

    companion object {

        /**
         * Update remote config data from the network
         *
         * @param activity current [Activity]
         * @param next the operation you want to execute once Remote Config is ready
         */
        fun checkRemoteConfig(activity: Activity, next: () -> Unit) {
            // getInstance returns the shared default instance, so the version checks below read
            // whatever this fetch activates.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Passing the activity ties the listener to it: the listener is removed when the
            // activity stops, so next may never run if that happens before the fetch completes.
            remoteConfig.fetch().addOnCompleteListener(activity, ConfigFetchListener(remoteConfig, next))
        }

        /**
         * Check if the full application version is too low to run
         *
         * @param applicationVersion full application version
         *
         * @return true if application version is lower than minimal supported app version
         */
        fun isBelowMinSupportedVersion(applicationVersion: Int): Boolean =
            FirebaseRemoteConfig.getInstance().getLong("min_supported_app_version") > applicationVersion

        /**
         * Check if the full application version is lower than the recommended one
         *
         * @param applicationVersion full application version
         *
         * @return true if application version is lower than minimal recommended app version
         */
        fun isBelowRecommendedVersion(applicationVersion: Int): Boolean =
            FirebaseRemoteConfig.getInstance().getLong("min_recommended_app_version") > applicationVersion

        /**
         * Check if current OS version is too low
         *
         * @return true if current OS version is lower than minimal supported OS version
         */
        fun isOsVersionTooLow(): Boolean =
            FirebaseRemoteConfig.getInstance().getLong("min_os_version") > Build.VERSION.SDK_INT
    }
}
