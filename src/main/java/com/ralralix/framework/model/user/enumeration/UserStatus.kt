/*
 * Ranks user tiers by order number, from Bronze at 1 to Platinum at 4, and looks up the tier just
 * above a given one.
 */
package com.ralralix.framework.model.user.enumeration

enum class UserStatus(val title: String, val order: Int) {
    Bronze("bronze", 1),
    Silver("silver", 2),
    Gold("gold", 3),
    Platinum("platinum", 4);

    companion object {
        /**
         * Searches for order + 1, so Silver (2) gives Gold (3), while Platinum (4) finds no tier
         * with order 5 and returns null.
         */
        fun getNext(actualStatus: UserStatus): UserStatus? {
            val expectedOrder = actualStatus.order + 1
            return values().firstOrNull { it.order == expectedOrder }
        }
    }
}
