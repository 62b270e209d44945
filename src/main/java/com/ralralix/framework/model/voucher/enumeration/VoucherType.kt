/*
 * Lists the three voucher kinds, each mapped to its lowercase string form.
 */
package com.ralralix.framework.model.voucher.enumeration

enum class VoucherType(val type: String) {
    PRODUCT("product"),
    DEAL("deal"),
    CODE("code");
}
