/*
 * Snapshots the current user's sponsorship figures into bindable strings and a flag for the godson
 * header, once, at construction.
 */
package fr.tallano.ralralix.fragment.godson.header

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ralralix.framework.Framework
import fr.tallano.ralralix.BR
import fr.tallano.ralralix.helper.CurrencyFormatter
import fr.tallano.ralralix.helper.SponsorBonusHelper

class GodsonHeaderState : BaseObservable() {

    @get:Bindable
    var hasActiveGodchildren: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasActiveGodchildren)
        }

    @get:Bindable
    var nbActiveGodchildren: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nbActiveGodchildren)
        }

    @get:Bindable
    var sponsorshipBalance: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.sponsorshipBalance)
        }

    @get:Bindable
    var trackingParams: HashMap<String, String> = hashMapOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.trackingParams)
        }

    init {
        // A missing user counts as zero godchildren, so the count reads "0" and
        // hasActiveGodchildren becomes false.
        nbActiveGodchildren = (Framework.user?.getNbActiveGodchildren() ?: 0).toString()
        // The balance is converted to Double and formatted with its currency; a null user or
        // balance formats 0.0.
        sponsorshipBalance = CurrencyFormatter.formatAmountWithCurrency(Framework.user?.getBalanceSponsorship()?.toDouble() ?: 0.0)
        hasActiveGodchildren = (Framework.user?.getNbActiveGodchildren() ?: 0) > 0
        trackingParams = hashMapOf(Pair("amount", CurrencyFormatter.formatAmountWithCurrency(SponsorBonusHelper.getSponsorBonusText(Framework.user).toDouble())))
    }
}
