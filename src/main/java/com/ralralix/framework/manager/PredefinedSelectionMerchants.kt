/*
 * Turns the first predefined selection into its merchants, sorted by popularity with the highest
 * first. Later entries in the list are ignored.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.FIELD_NAME_POPULARITY
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Sort
import rx.Observable
import rx.functions.Func1

class PredefinedSelectionMerchants : Func1<List<ConfigurationPredefinedSelection>, Observable<List<Merchant>>> {
    override fun call(configurationPredefinedSelections: List<ConfigurationPredefinedSelection>): Observable<List<Merchant>> {
        val predefinedSelection = configurationPredefinedSelections.getOrNull(0)
        val id = predefinedSelection?.id

        // An empty list, or a first entry with a null id, ends with an empty merchant list rather
        // than an error.
        if (id != null) {
            return MerchantManager.getMerchantsByFieldSort(id, FIELD_NAME_POPULARITY, Sort.DESCENDING)
        }

        return Observable.just(ArrayList())
    }

    companion object {
        val instance = PredefinedSelectionMerchants()
    }
}
