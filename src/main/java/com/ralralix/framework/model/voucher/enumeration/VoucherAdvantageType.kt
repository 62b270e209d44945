/*
 * Lists the kinds of advantage a voucher can offer, each paired with a lowercase string used as
 * its stored form.
 */
package com.ralralix.framework.model.voucher.enumeration

enum class VoucherAdvantageType(val type: String) {
    DEFAULT("default"),
    FIX("fix"),
    PERCENT("percent"),
    FREESHIPPING("freeshipping"),
    REDUCESHIPPING("reduceshipping"),
    CONTEST("contest"),
    ODR("odr"),
    PROMOTION("promotion"),
    SPECIAL_OP("specialop"),
    GIFT("gift"),
    /**
     * The voucher label getter compares mainAdvantageType against this entry's type string.
     */
    CAHSBACK_UP("cashbackup"),
    COUPON("coupon"),
    CASHBACK("cashback"),
    SALES("sales"),
    NEWS("news");
}
