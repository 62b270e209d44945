/*
 * Routes taps inside the share dialog to the fragment's share methods by view id, reaching the
 * fragment through the parent button listener.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.view.View
import fr.tallano.ralralix.R

internal class ShareLayoutClickListener(private val parent: ShareButtonClickListener) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // Ids not listed match no branch, so the tap does nothing.
        when (v.id)
        {
            R.id.facebook_layout ->
                this.parent.fragment.shareViaFacebookSdk()
            R.id.twitter_layout ->
                this.parent.fragment.sendTwitterShare()
            R.id.message_layout ->
                this.parent.fragment.sendSmsShare()
            R.id.mail_layout ->
                this.parent.fragment.sendEmailShare()
            R.id.other_layout ->
                this.parent.fragment.sendGenericShare()
        }

    }
}
