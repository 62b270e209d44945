package com.ralralix.framework.manager

import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.model.umc.dao.Umc
import rx.b.o
import rx.g_2

internal class UmcListLoader2 private constructor() : o<List<Umc>, g_2<List<Umc>>> {


    companion object {
        val instance: UmcListLoader2 = UmcListLoader2()
    }

    override fun call(umcs: List<Umc>): g_2<List<Umc>> {
        // The result is whatever UmcDao.saveUmcs returns for this list.
        return UmcDao.saveUmcs(umcs)
    }
}
