/*
 * Handles the Boolean result of a relaunch request. On true it marks the invitation as not
 * relaunchable, stamps it with the current time, saves it through UserDao and then emits true. On
 * false it emits false.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func1

internal class SponsorshipRelauncher(private val invitation: SponsorshipInvitation) : Func1<Boolean, Observable<Boolean>> {
    override fun call(response: Boolean?): Observable<Boolean> {
        // A null response throws NullPointerException here.
        if (response!!) {
            invitation.setCanRelaunch(false)
            invitation.setDate(DateTime.now().toString())
            // ConstantBoolean replaces whatever the save emits with the response.
            return UserDao.saveSponsorshipInvitation(invitation).flatMap(ConstantBoolean(response))
        } else {
            return Observable.just(response)
        }
    }

}
