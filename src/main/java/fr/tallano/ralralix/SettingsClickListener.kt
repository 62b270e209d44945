package fr.tallano.ralralix

import android.content.DialogInterface
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.manager.ErrorHandler

/**
 * "Resend" button of the inactive account dialog: asks the server to send the activation e-mail
 * again to the current user. A failure is shown by the error handler.
 * @param owner the activity showing the dialog
 */
internal class SettingsClickListener(private val owner: BaseAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
            owner.runIfConnected {
                owner.observeWithLifecycle(UserManager.refreshLocalState(), {}, { ErrorHandler.handleError(owner, it) })
            }
}
