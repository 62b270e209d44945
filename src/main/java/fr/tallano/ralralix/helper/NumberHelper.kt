package fr.tallano.ralralix.helper

object NumberHelper {

    /**
     * An amount in euros as the app shows it (see CurrencyFormatter): 7.0 gives "7€", 7.5 gives
     * "7.50€".
     */
    fun formatToEuro(amount: Double): String = CurrencyFormatter.formatAmountWithCurrency(amount)

    fun formatAmountWithCurrency(amount: Double): String = CurrencyFormatter.formatAmountWithCurrency(amount)
}
