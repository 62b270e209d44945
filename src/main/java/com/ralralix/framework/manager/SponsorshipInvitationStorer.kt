/*
 * Saves the sponsorship invitations through UserDao.saveSponsorshipInvitations and passes on the
 * observable that the save returns, so later steps receive what it emits.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import rx.Observable
import rx.functions.Func1

internal object SponsorshipInvitationStorer : Func1<List<SponsorshipInvitation>, Observable<List<SponsorshipInvitation>>> {

    override fun call(invitations: List<SponsorshipInvitation>) = UserDao.saveSponsorshipInvitations(invitations)

}
