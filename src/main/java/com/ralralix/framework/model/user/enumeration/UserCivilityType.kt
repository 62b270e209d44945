/*
 * Maps the two civility titles to the short strings "M" and "Mme".
 */
package com.ralralix.framework.model.user.enumeration

enum class UserCivilityType(val type: String) {
    MISTER("M"),
    MISS("Mme")
}
