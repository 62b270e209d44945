/*
 * Runs when a profile image change completes. It records an analytics event, then reloads the user
 * and closes the progress dialog.
 */
package fr.tallano.ralralix.fragment.account

import android.app.ProgressDialog

import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.manager.AnalyticsTracker
import rx.functions.Action0

/**
 * An action for setting profile image.
 */
internal class ProfileImageAction(private val fragment: AccountFragment, private val dialog: ProgressDialog) : Action0 {

    override fun call() {
        val user = AppState.getCurrentUser()
        // If the current user already has an image, the event counts as an edit; otherwise it
        // counts as an add. Both events carry the fragment's avatar source.
        if (user?.getImage() != null) {
            AnalyticsTracker.getInstance(fragment.context).trackEventWithName(AnalyticsTracker.avatarEditSuccess, fragment.avatarSource)
        } else {
            AnalyticsTracker.getInstance(fragment.context).trackEventWithName(AnalyticsTracker.avatarAddSuccess, fragment.avatarSource)
        }


        // The dialog is dismissed only in the reload callback, so it stays up until the reload
        // delivers.
        fragment.subscribeWithLifecycle(UserManager.reloadUser(true),
                { dialog.dismiss() })
    }
}
