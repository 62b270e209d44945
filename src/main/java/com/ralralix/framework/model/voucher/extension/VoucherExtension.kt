/*
 * Derives one display label for a voucher from its exclusivity flags, advantage type and merchant.
 */
package com.ralralix.framework.model.voucher.extension

import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType
import com.ralralix.framework.model.voucher.enumeration.VoucherLabel

val Voucher.voucherLabel: VoucherLabel
    get() = when {
        isExcluMobile == true -> VoucherLabel.MOBILE_EXCLU
        isExclu == true -> VoucherLabel.RALRALIX_EXCLU
        // Both parts must hold; a null merchant leads to CLASSIC.
        mainAdvantageType == VoucherAdvantageType.CAHSBACK_UP.type &&
                this.merchant?.hasCashbackUp == true -> VoucherLabel.CASHBACK_UP
        else -> VoucherLabel.CLASSIC
    }
