/*
 * Receives upload percentages, logs each one and sets the progress dialog's bar to that value, so
 * the dialog follows the upload.
 */
package fr.tallano.ralralix.fragment.account

import android.app.ProgressDialog

import app.log.Logs
import rx.functions.Action1

/**
 * An action for showing the upload progress
 */
internal class UploadProgressAction(private val dialog: ProgressDialog) : Action1<Int> {

    override fun call(uploadedPercentage: Int) {
        Logs.debug("Uploaded : $uploadedPercentage%")
        dialog.progress = uploadedPercentage
    }
}
