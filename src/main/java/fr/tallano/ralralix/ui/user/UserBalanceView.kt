/*
 * Shows the current user's validated and pending balances. Each amount goes through
 * CurrencyFormatter to become a span built from two text sizes. Both are filled once during
 * construction, and calling either show method again refreshes it from AppState.
 */
package fr.tallano.ralralix.ui.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.ViewIds
import fr.tallano.ralralix.helper.CurrencyFormatter

class UserBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_balance, this, true)
        // This must follow inflation, because both methods look up their TextViews by id.
        showValidatedBalance()
        showPendingBalance()
    }

    fun showPendingBalance() {
        // With no current user or no pending balance, the text view keeps whatever it showed
        // before.
        AppState.Framework.currentUser?.getBalancePending()?.let { balancePending ->
            balancePending.toDouble().let { amount ->
                val currency = findViewById<TextView>(ViewIds.pendingValue)

                // getDimension returns pixels as a float, which is truncated to Int for the span
                // builder.
                val smallSize: Int = context.resources.getDimension(R.dimen.common_text_size_six).toInt()
                val bigSize: Int = context.resources.getDimension(R.dimen.common_text_size_nine).toInt()

                currency.text = CurrencyFormatter.buildAmountSpan(amount, smallSize, bigSize)
            }
        }
    }

    fun showValidatedBalance() {
        // Same path as showPendingBalance, but for the validated amount and its own text view.
        AppState.Framework.currentUser?.getBalanceValidated()?.let { balanceValidated ->
            balanceValidated.toDouble().let { amount ->
                val currency = findViewById<TextView>(ViewIds.validatedValue)

                val smallSize: Int = context.resources.getDimension(R.dimen.common_text_size_six).toInt()
                val bigSize: Int = context.resources.getDimension(R.dimen.common_text_size_nine).toInt()

                currency.text = CurrencyFormatter.buildAmountSpan(amount, smallSize, bigSize)
            }
        }
    }
}
