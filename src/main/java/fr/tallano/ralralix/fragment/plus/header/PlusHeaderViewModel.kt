/*
 * Observable data-binding model for the header, holding the formatted sponsor bonus amount and a
 * logged-in flag. Both are read from the current user at construction and again in refreshAmount,
 * and each setter notifies its BR id so bound views update.
 */
package fr.tallano.ralralix.fragment.plus.header

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ralralix.framework.AppState.Framework
import fr.tallano.ralralix.BR
import fr.tallano.ralralix.helper.CurrencyFormatter
import fr.tallano.ralralix.helper.SponsorBonusHelper

class PlusHeaderViewModel : BaseObservable() {



    private var amount: String
    private var loggedIn: Boolean

    init {
        amount = ""
        loggedIn = Framework.getCurrentUser() != null
        // Calling refreshAmount in init replaces the placeholder values straight away.
        refreshAmount()
    }

    @Bindable
    fun setAmount(amount: String) {
        this.amount = amount
        notifyPropertyChanged(BR.amount)
    }

    @Bindable
    fun getAmount(): String {
        return this.amount
    }

    @Bindable
    fun isLoggedIn(): Boolean {
        return this.loggedIn
    }


    fun refreshAmount() {
        val remBonus =
            SponsorBonusHelper.getSponsorBonusText(Framework.getCurrentUser())
        setAmount(
            CurrencyFormatter.formatAmountWithCurrency(
                remBonus.toDouble()
            )
        )

        setLoggedIn(Framework.getCurrentUser() != null)
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
        notifyPropertyChanged(BR.loggedIn)
    }

}
