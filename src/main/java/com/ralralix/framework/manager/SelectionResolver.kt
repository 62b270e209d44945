/*
 * For a non-null picture, refreshes the user in light mode and deletes the profile picture
 * otherwise; null emits null, and the picture's value is never passed on.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal class SelectionResolver(val lightMode: Boolean) : Func1<String?, Observable<*>> {

    override fun call(picture: String?): Observable<*> = picture?.run {
        if (lightMode) UserManager.refreshUser() else UserManager.deleteProfilePicture()
    } ?: Observable.just(null)

}
