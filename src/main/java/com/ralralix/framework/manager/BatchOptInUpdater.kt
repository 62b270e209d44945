/*
 * Passes a User through an Rx chain unchanged, first marking the Batch user as opted in and
 * setting its identifier when the stored Batch activation flag is true.
 */
package com.ralralix.framework.manager

import com.batch.android.Batch
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.AppState
import rx.functions.Func1
import rx.Observable

/**
 * Set Batch has_opt_in attribute and identifier when Batch activation is enabled
 */
internal object BatchOptInUpdater : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> {
        // The stored flag is nullable, so both null and false skip the Batch update.
        if (AppPrefs.getBatchActivation(AppState.context) == true) {
            Batch.User.editor()
                .setAttribute("has_opt_in", true)
                .setIdentifier("${AppConfig.appLocale.value}-${AppConfig.appLocale.value}-${user.getId()}")
                .save()
        }
        return Observable.just(user)
    }
}
