/*
 * Dialog button listener that asks Navigator to open the web page at the site URL keyed
 * "common_link_cgu", titled with the plus_cgu string.
 */
package fr.tallano.ralralix

import android.content.DialogInterface
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.UrlBuilder

internal class CguLinkClickListener(private val owner: BaseAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
            Navigator.openWebPageWithTerms(owner, owner.getString(R.string.plus_cgu), UrlBuilder.getSiteUrl(owner, "common_link_cgu"), true)
}
