package fr.tallano.ralralix.helper

import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.user.dao.User

object ShareLinkHelper {

    /**
     * The sponsorship link of [user]: the site base URL followed by [link], a site path whose
     * %%godfather%%, %%pid%% and %%c%% placeholders get the user's login, "in-app" and [campaign].
     * Without a user the godfather is left empty.
     */
    fun buildSponsorshipLink(user: User?, link: String, campaign: String): String {
        val params = hashMapOf(
                "godfather" to (user?.getLogin() ?: ""),
                "pid" to "in-app",
                "c" to campaign)
        return AppConfig.getSiteBaseUrl() + StringUtils.replacePlaceholders(link, params)
    }
}
