package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.b.o
import rx.g_2

internal class UserRefresher3() : o<User, g_2<User>> {
    companion object {
        val instance = UserRefresher3()
    }

    override fun call(user: User): g_2<User> {
        // The favorite merchants result is ignored, and the input user is returned.
        return UserManager.getFavoriteMerchants(false).b(UserSupplier3(user))
    }
}
