package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.b.o
import rx.g_2

/**
 * Saves the provided [Merchant] through [MerchantDao].
 */
internal class MerchantDetailsLoader : o<Merchant, g_2<Merchant>> {


    companion object {
        val instance: MerchantDetailsLoader = MerchantDetailsLoader()
    }

    override fun call(merchant: Merchant): g_2<Merchant> {
        // Every merchant passed in is saved, unlike FirstMerchantResolver's forceRemote path.
        return MerchantDao.saveMerchant(merchant)
    }
}
