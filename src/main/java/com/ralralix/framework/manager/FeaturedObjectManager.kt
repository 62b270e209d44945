/*
 * Builds RxJava pipelines that load featured objects for each screen. Most entry points wrap a
 * fixed array of space identifiers in Observable.just and flatMap it through a loader Func1.
 * Others go straight to FeaturedObjectClient, FeaturedDao or the voucher and merchant lookups.
 * Later stages are further flatMaps, so each stage runs once per upstream item, and an error in
 * any stage ends the returned Observable. Everything lives in the companion object, and no state
 * is kept between calls.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.network.client.FeaturedObjectClient
import rx.Observable

class FeaturedObjectManager {

    companion object {

        fun getHomeFeatured(): Observable<List<FeaturedObject>> {
            // Home combines three spaces; the Ralralix variant below uses only the last two.
            val featuredSections = arrayOf(FeaturedObjectSpace.AppHomeFeatured.space, FeaturedObjectSpace.FeaturedRalralix.space, FeaturedObjectSpace.Graal.space)

            return Observable.just(featuredSections)
                    .flatMap(FeaturedObjectsLoader)
        }

        /**
         * Unlike getHomeFeatured, the loaded sections pass through an extra FeaturedLimiter stage
         * before they are emitted.
         */
        fun getRalralixFeatured(): Observable<List<FeaturedObject>> {
            val featuredSections = arrayOf(FeaturedObjectSpace.FeaturedRalralix.space, FeaturedObjectSpace.Graal.space)

            return Observable.just(featuredSections)
                    .flatMap(RalralixSectionsLoader.instance)
                    .flatMap(FeaturedLimiter.instance)
        }

        /**
         * The six spaces alternate banner and featured for the first, second and third blocks, and
         * they are passed to FeaturedSectionsLoader2 in that order.
         */
        fun getOpLightSalesFeatured(): Observable<List<FeaturedObject>> {
            val featuredSections = arrayOf(FeaturedObjectSpace.OpLightSalesBannerFirst.space, FeaturedObjectSpace.OpLightSalesFeaturedFirst.space,
                    FeaturedObjectSpace.OpLightSalesBannerSecond.space, FeaturedObjectSpace.OpLightSalesFeaturedSecond.space,
                    FeaturedObjectSpace.OpLightSalesBannerThird.space, FeaturedObjectSpace.OpLightSalesFeaturedThird.space)

            return Observable.just(featuredSections).flatMap(FeaturedSectionsLoader2)
        }

        /**
         * This skips the Observable.just wrapper and the local filter stage, so it emits
         * FeaturedObjectClient's result for the single space unchanged.
         */
        fun getMerchandFeatured(): Observable<List<FeaturedObject>> {
            val featuredSections = arrayOf(FeaturedObjectSpace.OpLightMSalesMerchand.space)

            return FeaturedObjectClient.getMea(featuredSections)
        }

        fun getSpecialOpSalesFeatured(): Observable<List<FeaturedObject>> {
            val featuredSections = arrayOf(FeaturedObjectSpace.SpecialOpSalesHomeSelection.space, FeaturedObjectSpace.SpecialOpSalesHomeVoucher.space)

            return Observable.just(featuredSections).flatMap(SectionsLoader)
        }

        /**
         * The category goes to the FeaturedPageLoader constructor and not into the array, so the
         * same three spaces are requested for every category.
         */
        fun getSalesCategoryFeatured(category: Int): Observable<List<FeaturedObject>> {
            val featuredSections = arrayOf(
                FeaturedObjectSpace.SalesCategorySlider.space,
                FeaturedObjectSpace.SalesCategorySelection.space,
                FeaturedObjectSpace.SalesCategoryAllOffers.space
            )

            return Observable.just(featuredSections)
                    .flatMap(FeaturedPageLoader(category))
        }

        /**
         * The logged-out and logged-in variants differ in their space and loader class, and each
         * passes position to its loader's constructor.
         */
        internal fun getUnloggedHomeFeatured(position: Int): Observable<List<FeaturedObject>> {
            return Observable.just(arrayOf(FeaturedObjectSpace.AppInternalHomeForYouUnlogged.space))
                    .flatMap(FeaturedSectionsLoader(position))
        }

        internal fun getLoggedHomeFeatured(position: Int): Observable<List<FeaturedObject>> {
            return Observable.just(arrayOf(FeaturedObjectSpace.AppInternalHomeForYouLogged.space))
                    .flatMap(SectionFeaturedLoader(position))
        }

        /**
         * The selection is built first and then passed through WishlistFilter, so this emits at
         * most what getFeaturedObjectsSelection would emit.
         */
        fun getFeaturedSelectionFiltered(position: Int): Observable<List<FeaturedObject>> {
            return Companion.getFeaturedObjectsSelection(position)
                    .flatMap(WishlistFilter)
        }

        fun getFeaturedObjectsSelection(position: Int): Observable<List<FeaturedObject>> {
            // Observable.just evaluates AppState.userRealm when this method is called, not when
            // the Observable is subscribed to.
            return Observable.just(AppState.userRealm)
                    .flatMap(PersoFeaturedSelector(position))
        }

        internal fun getFeaturedObjectsFromList(featuredObjects: ArrayList<FeaturedObject>, sections: Array<String>): Observable<List<FeaturedObject>> {
            // The cast only widens element nullability. On the JVM both types are String[], so it
            // cannot fail at runtime.
            return Observable.just(featuredObjects).flatMap(SortFeaturedBySectionFunc(sections as Array<String?>))
        }

        internal fun getFeaturedObjectsBySections(featuredSections: Array<String>): Observable<List<FeaturedObject>> {
            // The same array serves both the request and the FeaturedObjectsFilter stage, which
            // receives the client's result.
            return FeaturedObjectClient.getMea(featuredSections).flatMap(FeaturedObjectsFilter(featuredSections))
        }

        fun getRandomFeaturedObjects(position: Int, size: Int): Observable<List<FeaturedObject>> {
            // FeaturedFallbackLoader gets the same position and size as the DAO range query,
            // together with that query's result.
            return FeaturedDao.fetchFeaturedRange(position, size, 10)
                    .flatMap(FeaturedFallbackLoader(position, size))
        }

        fun getFeaturedObjectById(featuredId: Int): Observable<FeaturedObject> {
            return FeaturedDao.fetchFeaturedObject(featuredId) as Observable<FeaturedObject>
        }

        /**
         * isRefresh defaults to false here and is passed unchanged to SectionFeaturedFilter.
         */
        internal fun getOldFeaturedObjects(featuredSections: Array<String>, isRefresh: Boolean = false): Observable<List<FeaturedObject>> {
            return FeaturedObjectClient.getOldFeaturedObjects(featuredSections).flatMap(SectionFeaturedFilter(featuredSections, isRefresh))
        }

        internal fun getVoucherFeaturedObjects(list: List<FeaturedObject>, merchantIds: ArrayList<Int>): Observable<List<FeaturedObject>> {
            return VoucherRepository.getVouchersByIds(merchantIds)
                    .flatMap(AttachVouchersToFeaturedFunc(list))
        }

        internal fun getMerchantFeatured(list: List<FeaturedObject>, merchantIds: ArrayList<Int>): Observable<List<FeaturedObject>> {
            // getMerchantsByIds takes an array, so the id list is converted before the lookup, and
            // the original list goes to AttachMerchantsToFeaturedFunc.
            return MerchantManager.getMerchantsByIds(merchantIds.toTypedArray())
                    .flatMap(AttachMerchantsToFeaturedFunc(list))
        }

        internal fun getVoucherFeaturedList(featuredObjects: List<Voucher>, type: Int, pageType: String): Observable<List<FeaturedObject>> {
            // The chain starts from an empty featured list; the given vouchers reach the result
            // only through VouchersToFeaturedFunc.
            return Observable.just(ArrayList<FeaturedObject>())
                    .flatMap(VouchersToFeaturedFunc(featuredObjects, pageType, type))
        }

        /**
         * isRefresh defaults to true here, unlike getOldFeaturedObjects. The stages run in a fixed
         * order: FeaturedSplitter, then the section filter, then InsertFeaturedObjectsFunc.
         */
        internal fun getSortedFeaturedObjects(list: List<FeaturedObject>, sections: Array<String>, isRefresh: Boolean = true): Observable<List<FeaturedObject>> {
            return Observable.just(list)
                    .flatMap(FeaturedSplitter)
                    .flatMap(FeaturedObjectsSectionFilter(isRefresh, sections))
                    .flatMap(InsertFeaturedObjectsFunc)
        }
    }
}
