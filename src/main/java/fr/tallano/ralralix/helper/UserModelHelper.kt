package fr.tallano.ralralix.helper

import android.content.Context
import com.ralralix.framework.model.user.dao.User
import rx.Observable

object UserModelHelper {

    /**
     * Emits the site URL that opens, logged in as the current user, the page whose path is the
     * string resource named [urlKey] (see SponsorBonusHelper.getLoggedInLinkObservable).
     */
    fun getLoggedInLinkObservable(context: Context?, urlKey: String): Observable<String> =
            SponsorBonusHelper.getLoggedInLinkObservable(context, urlKey)

    /** The sponsor bonus [user] gets, as a whole number in text (see SponsorBonusHelper). */
    fun getSponsorBonusText(user: User?): String = SponsorBonusHelper.getSponsorBonusText(user)
}
