package com.ralralix.framework.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Callback for Remote Config fetch task completion
 *
 * Once the fetch is complete, we activate it if it succeeded and call next
 */
internal class ConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val callback: () -> Unit
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // Only a successful fetch is activated; after a failure the values already active stay in
        // use.
        if (task.isSuccessful) remoteConfig.activateFetched()
        // Runs after success and failure alike, so a network error never stops next from running.
        callback()
    }
}
