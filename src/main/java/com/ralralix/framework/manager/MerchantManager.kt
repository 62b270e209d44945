package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.model.FIELD_NAME_POPULARITY
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.dao.MerchantReview
import com.ralralix.framework.model.merchant.json.MerchantTrackingApp2AppResponseJson
import com.ralralix.framework.model.merchant.json.MerchantTrackingUrlResponseJson
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType
import com.ralralix.framework.model.voucher.enumeration.VoucherType
import com.ralralix.framework.network.client.MerchantClient
import io.realm.Sort
import rx.Observable

/**
 * {@link MerchantManager} is a manager that provides access to several Merchant-related features in back-end
 * such as merchant details, reviews, vouchers
 * If the data can be cached into local storage, this manager also provides access to the offline cache.
 *
 * @see [Merchant]
 * @see [MerchantReview]
 * @see [Voucher] that are accessed by {@link Merchant}
 */
class MerchantManager {

    companion object {

        val suggestedMerchants: Observable<List<Int>>
            get() = MerchantClient.getSuggestedMerchants().flatMap(MerchantIdsMapper)

        val umcMerchants: Observable<List<Merchant>>
            get() = MerchantClient.getUmcMerchants()

        fun getMerchantByUrlName(urlName: String): Observable<Merchant> {
            return MerchantClient.getMerchantByUrlName(urlName).flatMap(MerchantDetailsLoader.instance)
        }

        fun loadTrackingUrl(type: String, id: Int, voucherId: Int?): Observable<MerchantTrackingUrlResponseJson> {
            return MerchantClient.getMerchantTrackingUrl(type, id, voucherId)
        }

        /**
         * A voucherId of -1 means no voucher: the request switches to "merchant" mode and the
         * merchant id goes in the voucher id slot. Only a categoryId above zero is passed on; zero
         * or below becomes null. Example: merchantId 12, voucherId -1, categoryId 0 gives
         * ("merchant", 12, null).
         */
        fun getMerchantTrackingUrl(merchantId: Int, voucherId: Int, categoryId: Int): Observable<MerchantTrackingUrlResponseJson> {
            var requestVoucherId = voucherId

            var requestStringMode = "vouchers"
            if (requestVoucherId == -1) {
                requestStringMode = "merchant"
                requestVoucherId = merchantId
            }

            var tempCatId: Int? = null
            if (categoryId > 0) {
                tempCatId = Integer.valueOf(categoryId)
            }

            // The category id, possibly null, goes in as the third argument of loadTrackingUrl.
            return MerchantManager.loadTrackingUrl(requestStringMode, requestVoucherId, tempCatId)
        }

        /**
         * Same mapping as getMerchantTrackingUrl, but sent to the app-to-app tracking call.
         * Example: merchantId 12, voucherId 5, categoryId 3 gives ("vouchers", 5, 3).
         */
        fun loadTrackingApp2App(merchantId: Int, voucherId: Int, categoryId: Int): Observable<MerchantTrackingApp2AppResponseJson> {
            var requestVoucherId = voucherId

            var requestStringMode = "vouchers"
            if (requestVoucherId == -1) {
                requestStringMode = "merchant"
                requestVoucherId = merchantId
            }

            var tempCatId: Int? = null
            if (categoryId > 0) {
                tempCatId = Integer.valueOf(categoryId)
            }

            return MerchantClient.getMerchantTrackingApp2App(requestStringMode, requestVoucherId, tempCatId)
        }

        private fun loadMerchantsByIds(ids: Array<Int>): Observable<List<Merchant>> {
            return MerchantDao.getMerchantsById(ids)
        }

        fun getMerchantByUrlNameFromDatabase(urlName: String): Observable<Merchant> {
            return MerchantDao.getMerchantByUrlName(urlName) as Observable<Merchant>
        }

        /**
         * Fills the merchant database: the API is asked only when no merchant is stored yet; emits
         * true once done.
         */
        fun loadMerchants(): Observable<Boolean> {
            return MerchantDao.getMerchants()
                    .map { it.isNotEmpty() }
                    .flatMap(MerchantFetcher)
        }

        fun hasInvalidMerchants(): Observable<Boolean> {
            return MerchantDao.getMerchants()
                    .flatMap(InvalidMerchantsLoader)
                    .flatMap(InvalidMerchantsChecker)
        }

        /**
         * Retrieve a list of [Merchant]s based on a search term.
         * @param searchTerm the search term
         * @param page the page offset to use
         * @param perPage number of results per page
         * @return A list of [Merchant]
         * @see [Merchant]
         */
        fun searchMerchants(searchTerm: String, page: Int, perPage: Int): Observable<MutableList<Merchant>> {
            // Observable.zip needs one item from both the search call and UmcDao before
            // MerchantMerger runs; if either completes without emitting, no merged list is
            // emitted.
            return Observable.zip(
                    MerchantClient.getMerchantsSearchResult(searchTerm, page, perPage),
                    // combined with the locally stored UMC merchants
                    UmcDao.getAllUmcs(),
                    MerchantMerger
            ).onErrorResumeNext(MerchantErrorFallback)
        }

        /**
         * Get a Merchant based on its ID from the local database.
         * @param id the merchant's id
         * @param force handed to [MerchantByIdLoader] together with the id
         * @return A [Merchant]
         *
         * @see [Merchant]
         */
        fun getMerchantByIdFlagged(id: Int, force: Boolean): Observable<Merchant> {
            return MerchantDao.getMerchantById(id).flatMap(MerchantByIdLoader(id, force))
        }

        fun getMerchantsBySort(sortField: String, sortOrder: Sort): Observable<List<Merchant>> {
            return MerchantDao.getSortedMerchantsByField(sortField, sortOrder)
        }

        /**
         * Get a Merchant based on its URL name, looked up in the local database first.
         * @param urlName the merchant's url name
         * @return A [Merchant]
         * @see [Merchant]
         */
        fun getMerchantByUrlNameCached(urlName: String): Observable<Merchant> {
            return MerchantDao.getMerchantByUrlName(urlName).flatMap(MerchantByUrlResolver(urlName))
        }

        /**
         * By default merchants are ordered by popularity, highest first.
         */
        fun getMerchantsByField(
                commission: Int,
                fieldSort: String = FIELD_NAME_POPULARITY,
                sortOrder: Sort = Sort.DESCENDING
        ): Observable<List<Merchant>> {

            return MerchantDao.getSortedMerchantsByGroup(commission, fieldSort, sortOrder)
        }

        /**
         * Collects the merchants of the given [FeaturedObject]s, starting from an empty list.
         * @param objects the featured objects
         * @return the list of merchants
         * @see [FeaturedObject]
         */
        internal fun merchantsFromFeatured(objects: List<FeaturedObject>): Observable<List<Merchant>> {
            // The empty list is the starting value that MerchantIdCollector receives along with
            // the featured objects.
            return Observable.just(ArrayList<Int>())
                    .flatMap(MerchantIdCollector(objects))
                    .flatMap(MerchantsFromIdsMapper)

        }

        fun getMerchantById(id: Int): Observable<Merchant> {
            return MerchantDao.getMerchantById(id).flatMap(MerchantResolver)
        }

        fun getMerchantsByIds(merchantIds: Array<Int>): Observable<List<Merchant>> {
            return MerchantDao.getMerchantsById(merchantIds)
                    .flatMap(MerchantSorter(merchantIds))
        }

        fun getMerchantsByFieldSort(limit: Int, fieldSort: String, sortOrder: Sort): Observable<List<Merchant>> {
            return MerchantDao.getSortedMerchantsById(limit, fieldSort, sortOrder)
        }

        /**
         * Gets a list of vouchers for a given merchant.
         * @param merchant the [Merchant] to which the list of vouchers belongs
         * @return the list of [Voucher]
         *
         * @see [Voucher]
         */
        fun getMerchantVouchers(merchant: Merchant): Observable<List<Voucher>> {
            return Observable.just(merchant.id)
                    .flatMap(MerchantVouchersLoader(merchant))

        }

        fun getMerchantReviews(urlName: String, id: Int, limit: Int): Observable<List<MerchantReview>> {
            return MerchantClient.getMerchantReviews(urlName, id, limit)
        }

        fun getSortedMerchants(sortField: String, sortOrder: Sort): Observable<List<Merchant>> {
            return MerchantManager.getMerchantsBySort(sortField, sortOrder).flatMap(MerchantsFallback)
        }

        fun getCustomRemMerchants(customRemMerchants: List<Merchant>): Observable<List<Merchant>> {
            // mapNotNull drops merchants without an id, so fewer ids than merchants may be passed
            // on. The ids of the full input list still reach MerchantsForIdsLoader at the end.
            return Observable.just(customRemMerchants.mapNotNull { it.id })
                    .flatMap(MerchantsByIdsLoader)
                    .flatMap(NonUmcMerchantsFilter)
                    .flatMap(MerchantsSummaryFormatter)
                    .flatMap(MerchantsForIdsLoader(customRemMerchants.mapNotNull { it.id }))
        }

        /**
         * Mutates the given list and emits that same list. Only the first voucher whose main
         * advantage type contains the CAHSBACK_UP type is removed; later matches stay. Code
         * vouchers then move to the front, and merchantDisplayOrder becomes the final position.
         * Example: [deal A, code B, deal C, code D] becomes [B, D, A, C] with orders 0 to 3.
         */
        internal fun sortMerchantVouchers(vouchers: MutableList<Voucher>, merchant: Merchant): Observable<MutableList<Voucher>> {
            val vipIndex = vouchers.indexOfFirst { it.mainAdvantageType?.contains(VoucherAdvantageType.CAHSBACK_UP.type) == true }

            if (vipIndex != -1)
                vouchers.removeAt(vipIndex)

            // onEach runs before the filter, so every remaining voucher gets the merchant set, not
            // only the code ones.
            val couponVouchers = vouchers
                    .onEach { voucher -> voucher.merchant = merchant }
                    .filter { voucher -> voucher.type == VoucherType.CODE.type }

            // With no code vouchers the order is kept, but display orders are still renumbered
            // from 0.
            if (couponVouchers.size == 0) {
                vouchers.forEachIndexed{ displayOrder, voucher ->
                    voucher.merchantDisplayOrder = displayOrder
                }
                return Observable.just(vouchers)
            }

            // removeAll followed by addAll at index 0 moves the code vouchers to the front in
            // their existing relative order.
            vouchers.removeAll(couponVouchers)
            vouchers.addAll(0, couponVouchers)

            vouchers.forEachIndexed{ displayOrder, voucher ->
                voucher.merchantDisplayOrder = displayOrder
            }

            return Observable.just(vouchers)
        }

    }

}
