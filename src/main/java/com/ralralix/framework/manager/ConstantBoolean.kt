/*
 * Ignores the incoming invitation and emits the Boolean fixed at construction, which may be null,
 * so a flatMap step can swap a save result for a known answer.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import rx.Observable
import rx.functions.Func1

internal class ConstantBoolean(private val value: Boolean?) : Func1<SponsorshipInvitation, Observable<Boolean?>> {
    override fun call(s: SponsorshipInvitation?): Observable<Boolean?> {
        return Observable.just(value)
    }
}
