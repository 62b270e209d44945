package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.extension.fromJson
import rx.functions.Func1
import rx.g_2

/**
 * Mapper used to detect if the cached merchants are valid or not
 * This is done by recovering the Json body
 * and checking if it's valid
 *
 */
internal val MerchantJsonValidator =
    Func1<String?, g_2<Boolean>> {
        // Null and empty strings both count as invalid and never reach the database.
        if (it != null && it.isNotEmpty()) {
            // AlwaysTrueMapper is chained only onto the save, so true follows saveMerchants.
            MerchantDao.saveMerchants(it.fromJson())
                .b(
                    // If we don't have any error, we can deduce the
                    // detected JSON is valid
                    AlwaysTrueMapper
                )
        } else {
            g_2.a(false)
        }
    }
