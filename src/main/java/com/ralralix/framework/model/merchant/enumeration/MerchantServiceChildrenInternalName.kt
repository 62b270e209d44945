/*
 * Maps each merchant service detail to the lowercase key it is known by in data, grouped into
 * delivery, payment, send-back, support and legal entries, where every group ends with a catch-all
 * OTHER entry.
 */
package com.ralralix.framework.model.merchant.enumeration

enum class MerchantServiceChildrenInternalName(val internalName: String) {
    DELIVERY_TYPE("delivery_type"),
    DELIVERY_DELAY("delivery_delay"),
    DELIVERY_PICKUP("delivery_pickup"),
    DELIVERY_OTHER("delivery_other"),

    PAYMENT_MODE("payment_mode"),
    PAYMENT_OTHER("payment_other"),

    SENDBACK_COST("sendback_cost"),
    SENDBACK_OPTIONS("sendback_options"),
    SENDBACK_OTHER("sendback_other"),

    SUPPORT_EMAIL("support_email"),
    SUPPORT_PHONE("support_phone"),
    SUPPORT_OTHER("support_other"),

    LEGAL_ORGANIZATION("legal_organization"),
    LEGAL_ADDRESS("legal_address"),
    LEGAL_OTHER("legal_other")
}
