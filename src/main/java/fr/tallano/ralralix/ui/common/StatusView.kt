/*
 * Shows an operation status as a tinted icon inflated from view_status.
 */
package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import fr.tallano.ralralix.R
import fr.tallano.ralralix.ViewIds

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_status, this, true)
    }

    private fun setStatusIcon(icon: Int, tint: Int) {
        // Both icon and colour filter go to the same ImageView, so a later call fully replaces the
        // previous status look.
        findViewById<ImageView>(ViewIds.statusView).setImageResource(icon)
        findViewById<ImageView>(ViewIds.statusView).setColorFilter(tint)
    }

    fun setStatus(status: String?) {
        // Compares against the type strings of UserOperationStatus: accepted gives the green
        // validated icon, pending the marigold pending icon, and any other value, null included,
        // falls to the red refused icon.
        when (status) {
            UserOperationStatus.STATUS_ACCEPTED.type -> setStatusIcon(
                R.drawable.ic_validated,
                resources.getColor(R.color.green)
            )
            UserOperationStatus.STATUS_PENDING.type -> setStatusIcon(
                R.drawable.ic_pending,
                resources.getColor(R.color.marigold)
            )
            else -> setStatusIcon(
                R.drawable.ic_refused,
                resources.getColor(R.color.red)
            )
        }
    }

}
