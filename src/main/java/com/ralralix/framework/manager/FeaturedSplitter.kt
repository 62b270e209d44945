/*
 * Splits featured objects by type into merchant and voucher groups and collects each group's
 * distinct ids. It then zips the two manager lookups back into one list through FeaturedMerger.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import rx.Observable
import rx.functions.Func1

internal object FeaturedSplitter : Func1<List<FeaturedObject>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(objects: List<FeaturedObject>): Observable<ArrayList<FeaturedObject>> {
        val merchantIds: ArrayList<Int> = arrayListOf()
        val voucherIds: ArrayList<Int> = arrayListOf()

        val merchantFeatures: ArrayList<FeaturedObject> = arrayListOf()
        val voucherFeatures: ArrayList<FeaturedObject> = arrayListOf()

        objects.forEach {
            // Objects of any other type are dropped silently.
            when (it.objectType) {
                MarketObjectType.Merchant.type -> {

                    // The id list stays distinct while the feature list keeps every object: for
                    // ids 4, 4, 7 the ids are [4, 7] but three features are kept. A null id is
                    // skipped.
                    if (!merchantIds.contains(it.objectId)) {
                        it.objectId?.run { merchantIds.add(this) }
                    }
                    merchantFeatures.add(it)
                }
                MarketObjectType.Voucher.type -> {

                    if (!voucherIds.contains(it.objectId)) {
                        it.objectId?.run { voucherIds.add(this) }
                    }
                    voucherFeatures.add(it)
                }
            }
        }

        // zip waits for both lookups, so if either one fails, the whole result fails.
        return Observable.zip(
                FeaturedObjectManager.getMerchantFeatured(merchantFeatures, merchantIds),
                FeaturedObjectManager.getVoucherFeaturedObjects(voucherFeatures, voucherIds), FeaturedMerger)
    }
}
