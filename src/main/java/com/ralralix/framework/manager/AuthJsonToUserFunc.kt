package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.json.AuthJson
import rx.Observable
import rx.functions.Func1

internal object AuthJsonToUserFunc : Func1<AuthJson, Observable<User>> {
    override fun call(authJson: AuthJson): Observable<User> {
        // Delegates conversion to UserManager.processAuthJson and emits the resulting user.
        return UserManager.processAuthJson(authJson)
    }
}
