package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.functions.Func1
import rx.Observable

/**
 * Mapper used to retrieve [Merchant] object by
 * passing an array of merchant ids
 */
internal val MerchantsFromIdsMapper =
    Func1<Array<Int>, Observable<List<Merchant>>> {
        // Retrieve from ids
        MerchantManager.getMerchantsByIds(it)
    }
