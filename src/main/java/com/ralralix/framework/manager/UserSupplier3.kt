package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.b.o
import rx.g_2

/**
 * Emits the wrapped [User], ignoring the merchants list.
 */
internal class UserSupplier3(val user: User) : o<List<Merchant>, g_2<User>> {
    /**
     * The merchants list is ignored, and every call returns the same user.
     */
    override fun call(merchants: List<Merchant>): g_2<User> {
        return g_2.a(user)
    }
}
