package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.extension.fromJson
import rx.functions.Func1
import rx.Observable

/**
 * Mapper used to detect if the cached merchants are valid or not
 * This is done by recovering the Json body
 * and checking if it's valid
 *
 */
internal val MerchantJsonValidator =
    Func1<String?, Observable<Boolean>> {
        // Null and empty strings both count as invalid and never reach the database.
        if (it != null && it.isNotEmpty()) {
            // AlwaysTrueMapper is chained only onto the save, so true follows saveMerchants.
            MerchantDao.saveMerchants(it.fromJson())
                .flatMap(
                    // If we don't have any error, we can deduce the
                    // detected JSON is valid
                    AlwaysTrueMapper
                )
        } else {
            Observable.just(false)
        }
    }
