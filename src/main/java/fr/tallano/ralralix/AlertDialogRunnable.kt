package fr.tallano.ralralix

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds and shows the alert of BaseAuthActivity.displayAlertDialog. The positive button is always
 * there ("OK" unless a text is given); the negative one only when a listener or a text is given.
 * Dismissing the alert, by a button or otherwise, frees the activity for the next alert and then
 * runs onDismiss.
 */
internal class AlertDialogRunnable(private val owner: BaseAuthActivity,
                                   private val message: String,
                                   private val onPositiveClick: DialogInterface.OnClickListener?,
                                   private val onNegativeClick: DialogInterface.OnClickListener?,
                                   private val positiveText: String?,
                                   private val negativeText: String?,
                                   private val onDismiss: () -> Unit) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(owner, R.style.AppDialogTheme)
                .setMessage(message)
                .setPositiveButton(positiveText ?: owner.getString(R.string.common_ok), onPositiveClick)
                .setOnDismissListener {
                    owner.dialogShowing = false
                    onDismiss()
                }
        if (onNegativeClick != null || negativeText != null) {
            builder.setNegativeButton(negativeText ?: owner.getString(R.string.common_cancel), onNegativeClick)
        }
        builder.show()
    }
}
