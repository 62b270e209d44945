package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.dao.flushDatabase
import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.network.client.UserClient
import rx.Observable

/**
 * Store of the user's UMCs (user merchant cashbacks): the stored campaigns read for the home and
 * for a merchant page, and the caching of the campaigns fetched from the server together with the
 * merchants they point at. Java reaches it as `AbstractStoreFacade.companion`.
 */
object AbstractStoreFacade {

    @JvmField
    val companion: AbstractStoreFacade = this

    /**
     * The active UMCs of the home space. Only a perso user has UMCs; they are fetched from the
     * server when none are stored.
     */
    fun observeUmcs(): Observable<List<Umc>> {
        return Observable.just(AppState.getCurrentUser())
            .flatMap(PersoUmcLoader)
            .flatMap(UmcListLoader)
            .flatMap { umcs -> Observable.just(ArrayList<Umc>()).flatMap(HomeUmcFilter(umcs)) }
    }

    /**
     * The active UMCs of the merchant page of [merchantId], read like [observeUmcs].
     */
    fun getUmcs(merchantId: Int): Observable<List<Umc>> {
        return Observable.just(AppState.getCurrentUser())
            .flatMap(PersoUmcLoader)
            .flatMap(UmcListLoader)
            .flatMap { umcs -> Observable.just(ArrayList<Umc>()).flatMap(MerchantUmcFilter(umcs, merchantId)) }
    }

    /**
     * Keeps the UMCs that are running now, in their order.
     */
    fun loadUmcsFiltered(umcs: List<Umc>): Observable<List<Umc>> {
        return Observable.just(ArrayList<Umc>()).flatMap(ActiveUmcFilter(umcs))
    }

    /**
     * Keeps the UMCs that are running now and gives each the merchant of [merchants] it points at.
     */
    fun loadUmcsFiltered(merchants: List<Merchant>, umcs: List<Umc>): Observable<List<Umc>> {
        return Observable.just(ArrayList<Umc>()).flatMap(ActiveUmcFilter(umcs)).flatMap(UmcMerchantBinder(merchants))
    }

    /**
     * Caches UMCs fetched from the server: the merchants they point at are loaded and bound to
     * them, then the UMCs are stored.
     */
    fun loadUmcsForUmcs(umcs: List<Umc>): Observable<List<Umc>> {
        // The empty list is the starting value that MerchantUmcCollector fills with merchant ids.
        return Observable.just(ArrayList<Int>()).flatMap(MerchantUmcCollector(umcs))
    }

    /**
     * The page [page] of [umcs], ten per page, the first page being 0.
     */
    fun loadUmcsPage(page: Int, umcs: List<Umc>): Observable<List<Umc>> {
        return Observable.just(umcs.drop(page * 10).take(10))
    }

    fun saveUmcs(umcs: List<Umc>): Observable<List<Umc>> {
        return UmcDao.saveUmcs(umcs)
    }

    /**
     * Keeps the merchants that a merchant-type UMC points at, in their order.
     */
    fun filterMerchantsByUmcs(umcs: List<Umc>, merchants: List<Merchant>): Observable<List<Merchant>> {
        val merchantIds = umcs.filter { it.getType() == MarketObjectType.Merchant.type }.map { it.getObjectId() }
        return Observable.just(merchants.filter { merchantIds.contains(it.id) })
    }

    /**
     * Replaces the stored UMCs with the user's UMCs fetched from the server.
     */
    fun refresh(): Observable<Boolean> {
        return UmcDao.deleteAllUmcs()
            .flatMap { UserClient.getUserUmc() }
            .flatMap(UmcCacher)
            .map { true }
    }

    /**
     * Flushes the whole database, the user's data and UMCs included.
     */
    fun clearDatabase(): Observable<Boolean> {
        return AppState.getRealmConfiguration().flushDatabase()
    }
}
