/*
 * Acts as a flatMap step that hands each incoming Merchant to MerchantDao.saveMerchant and returns
 * that call's Observable unchanged; the companion instance is shared since the class holds no
 * state.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.functions.Func1
import rx.Observable

/**
 * Saves the provided [Merchant] through [MerchantDao].
 */
internal class MerchantDetailsLoader : Func1<Merchant, Observable<Merchant>> {


    companion object {
        val instance: MerchantDetailsLoader = MerchantDetailsLoader()
    }

    override fun call(merchant: Merchant): Observable<Merchant> {
        return MerchantDao.saveMerchant(merchant)
    }
}
