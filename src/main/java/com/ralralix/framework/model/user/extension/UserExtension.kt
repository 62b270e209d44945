/*
 * Derives flags from a User's getters: whether the accepted terms are older than the app
 * configuration, the total sticker level, which payment action applies, and whether a merchant or
 * voucher is saved. The sticker, favorite and wish lookups use !! and throw when that list is
 * null.
 */
package com.ralralix.framework.model.user.extension

import com.ralralix.framework.AppState
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.enumeration.CanHavePayment
import com.ralralix.framework.model.user.enumeration.PaymentStatus
import com.ralralix.framework.model.voucher.dao.Voucher

/**
 * Returns true only when both versions are present and the user's version is lower; if either
 * version is null, the result is false.
 */
fun User.areTermsOutdated(): Boolean {
    val lastTermsVersion = AppState.getConfiguration().termsVersion
    val userTermsVersion = getTermsVersion()
    lastTermsVersion?.let { lt ->
        userTermsVersion?.let { ut ->
            if (ut < lt) return true
        }
    }
    return false
}

/**
 * Adds up the sticker levels and counts a null level as 0.
 */
val User.nbStickers: Int get() = getStickers()!!.sumBy { it.getLevel() ?: 0 }

/**
 * Checks the cases in order: a pending payment gives CANCEL; eligibility "can" or
 * "canButNoBirthdate" gives ASK; "cannot" with zero payments done gives FIRST; anything else gives
 * NO.
 */
val User.paymentStatus: PaymentStatus get() = if (getPendingPayment() != null) {
    PaymentStatus.CANCEL
} else if (getCanHavePayment() == CanHavePayment.CAN.type
    || getCanHavePayment() == CanHavePayment.CAN_BUT_HAS_NO_BIRTHDATE.type
) {
    PaymentStatus.ASK
} else if (getNbPaymentsDone() == 0 && getCanHavePayment() == CanHavePayment.CANNOT.type) {
    PaymentStatus.FIRST
} else {
    PaymentStatus.NO
}

fun User.isMerchantFavorite(merchant: Merchant) : Boolean{
    // A merchant with a null id is looked up as 0; the voucher check below does the same.
    return this.getFavorites()!!.contains(merchant.id ?: 0)
}

fun User.isVoucherInWishList(voucher: Voucher) : Boolean{
    return this.getWishes()!!.contains(voucher.id ?: 0)
}
