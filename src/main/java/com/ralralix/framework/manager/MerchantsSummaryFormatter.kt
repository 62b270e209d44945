/*
 * Stores the merchant list in app preferences through AppPrefs.saveMerchantList, using the
 * application context, and emits the String stream that call returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

internal object MerchantsSummaryFormatter : Func1<List<Merchant>, Observable<String>> {
    override fun call(merchants: List<Merchant>): Observable<String> {
        return AppPrefs.saveMerchantList(AppState.appContext, merchants)
    }
}
