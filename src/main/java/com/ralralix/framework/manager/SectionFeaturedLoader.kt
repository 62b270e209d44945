package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

/**
 * Logged counterpart of [FeaturedSectionsLoader]: reads the stored page that starts at limit and,
 * when it is empty, builds that page from the user's suggested vouchers.
 */
internal class SectionFeaturedLoader(val limit: Int) : Func1<Array<String>, Observable<List<FeaturedObject>>> {
    override fun call(sections: Array<String>): Observable<List<FeaturedObject>> {
        return FeaturedDao.fetchFeaturedSectionsRange(sections, limit, 10).flatMap { featuredObjects ->
            // A non-empty page passes through untouched.
            if (featuredObjects.isNotEmpty()) Observable.just(featuredObjects)
            else VoucherRepository.getSuggestedVouchers(limit, 10).flatMap { vouchers ->
                FeaturedObjectManager.getVoucherFeaturedList(vouchers, limit, sections[0])
            }
        }
    }
}
