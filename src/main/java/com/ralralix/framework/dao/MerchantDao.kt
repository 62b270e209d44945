/*
 * Provides the entry points for merchant reads and writes, each returning an Observable or
 * LiveData. All methods except getMerchantLiveData wait for a Realm built from AppState's
 * configuration and flatMap it into a query or save function, so each call works on its own Realm
 * instance. Single-merchant lookups then map the list result down to one nullable Merchant.
 * getMerchantLiveData opens its Realm directly and gives an async query to toLiveData instead.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.AppState
import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.util.toLiveData
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import rx.Observable

/**
 * Provides access methods used for interacting with the database.
 */
class MerchantDao {

    companion object {

        /**
         * Persists a merchant to the database.
         */
        fun saveMerchant(merchant: Merchant): Observable<Merchant> {
            // Wraps the single merchant in a one-item list so the list-based CopyItemsFunc can be
            // used, then maps the result through FirstRealmObjectFunc. The cast fixes the emitted
            // type to Merchant.
            return waitForInstance(AppState.getRealmConfiguration())
                .flatMap(CopyItemsFunc<Merchant, List<Merchant>>(listOf(merchant)))
                .map(FirstRealmObjectFunc<Merchant>()) as Observable<Merchant>
        }

        fun getAllMerchants(): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(AllMerchantsQuery())
        }

        fun getSortedMerchantsById(id: Int, sortField: String, sortOrder: Sort): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(SortedMerchantsByIdQuery(id, sortField, sortOrder))
        }

        fun saveMerchants(merchants: List<Merchant>): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(CopyRecordsFunc(merchants))
        }

        /**
         * getMerchantsById and getMerchantsByIds both take an id array but go through different
         * query classes, MerchantsByIdArrayQuery here and MerchantsByIdsQuery below.
         */
        fun getMerchantsById(merchantId: Array<Int>): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(MerchantsByIdArrayQuery(merchantId))
        }

        fun getMerchants(): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(MerchantsFindAllFunc())
        }

        fun getMerchantLiveData(merchantId: Int): androidx.lifecycle.MutableLiveData<List<Merchant>> {
            val config = AppState.getRealmConfiguration()
            // The query is a Realm extension lambda that captures merchantId, so it is built
            // against whichever Realm invokes it.
            val query: Realm.() -> RealmQuery<Merchant> = {
                where(Merchant::class.java).equalTo(FIELD_NAME_ID, merchantId)
            }
            // This Realm is opened here, not through waitForInstance, and is handed to toLiveData
            // together with the results; this method does not close it.
            val realm = Realm.getInstance(config)
            return realm
                .query()
                .findAllAsync()
                .toLiveData(realm)
        }

        fun getMerchantById(merchantId: Int): Observable<Merchant?> {
            // FirstItemFunc maps the query's list to one Merchant?, which is why the return type
            // is Observable<Merchant?>.
            return waitForInstance(AppState.getRealmConfiguration())
                .flatMap(MerchantByIdQuery(merchantId))
                .map(FirstItemFunc<Merchant>())
        }

        fun getMerchantsByIds(ids: Array<Int>): Observable<List<Merchant?>> {
            // The emitted list is cast to a list of nullable merchants to match the declared
            // return type.
            return waitForInstance(AppState.getRealmConfiguration())
                .flatMap(MerchantsByIdsQuery(ids)) as Observable<List<Merchant?>>
        }

        fun getMerchantByUrlName(urlName: String): Observable<Merchant?> {
            return waitForInstance(AppState.getRealmConfiguration())
                .flatMap(MerchantByUrlNameQuery(urlName))
                .map(FirstItemFunc<Merchant>())
        }

        fun getSortedMerchantsByGroup(group: Int, sortField: String, sortOrder: Sort): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(DelimitedSortedMerchantsQuery(group, sortField, sortOrder))
        }

        fun getSortedMerchantsByField(sortField: String, sortOrder: Sort): Observable<List<Merchant>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(MerchantsSortedByFieldQuery(sortField, sortOrder))
        }
    }
}
