package fr.tallano.ralralix

import androidx.appcompat.app.AlertDialog
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.StringHelper

/**
 * The alert shown when the device clock is too far from the server's: it gives the server time and
 * offers the date settings, or closes the activity. It cannot be cancelled.
 * @param activity the activity the alert is shown on
 * @param timestamp the server time, in milliseconds
 */
class ServerTimeDialog(val activity: BaseAuthActivity, private val timestamp: Long) : Runnable {
    override fun run() {
        activity.dialogShowing = true
        val serverTime = DateUtils.formatDate(DateUtils.toDate(timestamp), "dd/MM/yyyy HH:mm")
        AlertDialog.Builder(activity, R.style.AppDialogTheme)
                .setMessage(StringHelper.formatWithParams(activity.getString(R.string.dialog_server_time_message),
                        hashMapOf(Pair("date", serverTime))))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.dialog_server_time_settings), SettingsClickListener2(this))
                .setNegativeButton(activity.getString(R.string.common_close), FinishActivityClickListener(this))
                .setOnDismissListener { activity.dialogShowing = false }
                .show()
    }
}
