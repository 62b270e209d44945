/*
 * Flat-maps a list of Godson onto UserDao.saveGodsons and continues with whatever that save emits,
 * through one shared companion instance.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.Godson
import rx.Observable
import rx.functions.Func1

class GodsonSaver : Func1<List<Godson>, Observable<List<Godson>>> {
    override fun call(godsons: List<Godson>): Observable<List<Godson>> {
        return UserDao.saveGodsons(godsons)
    }

    companion object {
        val instance = GodsonSaver()
    }
}
