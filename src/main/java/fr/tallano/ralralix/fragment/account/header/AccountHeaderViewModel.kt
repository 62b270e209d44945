/*
 * Exposes the account header's image, name, status, status placeholders and formatted total
 * balance to data binding. Every setter stores the value and notifies its binding id, and both the
 * constructor and bindUser map a possibly null User onto these properties.
 */
package fr.tallano.ralralix.fragment.account.header

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.helper.CurrencyFormatter
import kotlin.text.capitalize

// Property ids passed to notifyPropertyChanged are the generated binding ids
class AccountHeaderViewModel(user: User?): BaseObservable() {

    // Image du user
    var image: String? = null
    @Bindable get
    set(value) {
        field = value
        notifyPropertyChanged(59)
    }

    // Nom du user
    var displayName: String = ""
    @Bindable get
    set(value) {
        field = value
        notifyPropertyChanged(38)
    }

    // Status du user
    var status: String = ""
    @Bindable get
    set(value) {
        field = value
        notifyPropertyChanged(45)
    }

    var params: HashMap<String, String> = hashMapOf()
    @Bindable get
    set(value) {
        field = value
        notifyPropertyChanged(44)
    }

    var balanceTotal: String = ""
    @Bindable get
    set(value) {
        field = value
        notifyPropertyChanged(16)
    }

    init {
        bindUser(user)
    }

    fun updateDisplayName(name: String?) {
        displayName = name ?: ""
    }
    fun updateImage(image: String?) {
        // An unchanged image, including null to null, sends no notification.
        if(image != this.image) {
            this.image = image
        }
    }

    fun formatBalanceTotal(balanceTotal: Float?) {
        // A null total is formatted as 0.0 rather than left blank.
        val value = CurrencyFormatter.formatAmountWithCurrency(balanceTotal?.toDouble() ?: 0.0)
        this.balanceTotal = value
    }

    fun bindUser(user: User?) {
        updateImage(user?.getImage())
        updateDisplayName(user?.getDisplayName())
        formatBalanceTotal(user?.getBalanceTotal())

        this.status = user?.getStatus() ?: ""
        // status keeps the raw value while params carries a capitalized copy, e.g. "active" gives
        // status "active" and params["status"] "Active"; a null user or status gives empty
        // strings.
        val formatStatus = user?.getStatus()?.let { it.capitalize() } ?: ""

        this.params = hashMapOf("status" to formatStatus)
    }
}
