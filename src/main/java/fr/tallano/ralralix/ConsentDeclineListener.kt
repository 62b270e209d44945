package fr.tallano.ralralix

import android.view.View
import fr.tallano.ralralix.helper.Navigator

/**
 * "Settings" on the consent banner: hides it and opens the data collection preferences.
 */
internal class ConsentDeclineListener(private val owner: SingleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.binding.userConsentView.visibility = View.GONE
        Navigator.openDataCollectPreferences(owner, true)
    }
}
