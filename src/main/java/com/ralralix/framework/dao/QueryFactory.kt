package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_CAN_REVIEW
import com.ralralix.framework.model.FIELD_NAME_CATEGORIES
import com.ralralix.framework.model.FIELD_NAME_CATEGORY_ID
import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.FIELD_NAME_IS_OLD
import com.ralralix.framework.model.FIELD_NAME_IS_OPELIGHT
import com.ralralix.framework.model.FIELD_NAME_LAST_UPDATED
import com.ralralix.framework.model.FIELD_NAME_MERCHANT_DISPLAY_ORDER
import com.ralralix.framework.model.FIELD_NAME_MERCHANT_ID
import com.ralralix.framework.model.FIELD_NAME_ORDER
import com.ralralix.framework.model.FIELD_NAME_PARENT_ID
import com.ralralix.framework.model.FIELD_NAME_PREDEFINED_SELECTION
import com.ralralix.framework.model.FIELD_NAME_SCREEN
import com.ralralix.framework.model.FIELD_NAME_SECTION
import com.ralralix.framework.model.FIELD_NAME_SPECIAL_OP_CATEGORY_ID
import com.ralralix.framework.model.FIELD_NAME_SPECIAL_OP_ID
import com.ralralix.framework.model.FIELD_NAME_TYPE
import com.ralralix.framework.model.FIELD_NAME_URL_NAME
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.voucher.dao.Voucher
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.Sort
import org.joda.time.Instant

class QueryFactory {
    /**
     * The functions are in a companion object so callers use QueryFactory.name directly and need
     * no instance.
     */
    companion object {

        /** Names a query built by the caller, typed by its model. */
        fun <T : RealmModel> query(build: (Realm) -> RealmQuery<T>): (Realm) -> RealmQuery<T> = build

        fun merchantById(merchantId: Int) = { realm: Realm ->
            realm.where(Merchant::class.java).equalTo(FIELD_NAME_ID, merchantId)
        }

        fun merchantByUrlName(urlName: String) = { realm: Realm ->
            realm.where(Merchant::class.java).equalTo(FIELD_NAME_URL_NAME, urlName)
        }

        fun categoriesByParentId(parentId: Int) = { realm: Realm ->
            realm.where(Category::class.java).equalTo(FIELD_NAME_PARENT_ID, parentId)
        }

        fun selectionsByScreen(screen: String) = { realm: Realm ->
            realm.where(ConfigurationPredefinedSelection::class.java).equalTo(FIELD_NAME_SCREEN, screen)
        }

        /**
         * Query featured section objects from datastore.
         * This returns only those objects that:
         * - match the given sections
         * - last updated within the last two hours
         * Fields are documented on [FeaturedObject] class
         * @param sections: the featured sections
         */
        fun featuredBySections(sections: Array<String>) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .greaterThan(
                            FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .`in`(FIELD_NAME_SECTION, sections)
                    .sort(FIELD_NAME_ORDER)
        }

        /**
         * Query merchants from datastore.
         * Fields are documented on [Merchant] class
         * @param merchantIds: array of merchant ids
         */
        fun merchantsByIds(merchantIds: Array<Int>) = { realm: Realm ->
            realm.where(Merchant::class.java)
                    .`in`(FIELD_NAME_ID, merchantIds)
                    .sort(FIELD_NAME_ORDER)
        }

        /**
         * Query vouchers from datastore.
         * Fields are documented on [Voucher] class
         * @param ids: array of voucher ids
         */
        fun vouchersByIds(ids: Array<Int>) = { realm: Realm ->
            realm.where(Voucher::class.java)
                    .greaterThan(FIELD_NAME_LAST_UPDATED, Instant.now().minus(7200000L).millis)
                    .`in`(FIELD_NAME_ID, ids)
        }

        /**
         * Query featured section objects from datastore
         * Fields are documented on [FeaturedObject] class
         * @param section: the featured section
         */
        fun featuredBySection(section: String) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .equalTo(FIELD_NAME_SECTION, section)
        }

        /**
         * Query a category from datastore
         * Fields are documented on [Category] class
         * @param categoryId: the category id
         */
        fun categoryById(categoryId: Int) = { realm: Realm ->
            realm.where(Category::class.java)
                    .equalTo(FIELD_NAME_CATEGORY_ID, categoryId)
        }

        /**
         * Query a category from datastore
         * Fields are documented on [Category] class
         * @param specialOpId: the special operation id
         */
        fun categoryBySpecialOpId(specialOpId: Int) = { realm: Realm ->
            realm.where(Category::class.java)
                    .equalTo(FIELD_NAME_SPECIAL_OP_ID, specialOpId)
        }

        /**
         * Query featured section objects from datastore with pagination
         * This returns only those objects that:
         * - match the given category
         * - last updated within the last two hours
         * Fields are documented on [FeaturedObject] class
         * @param categoryId: the category id
         * @param offset: query offset
         * @param limit: query limit
         */
        fun featuredByCategoryPage(categoryId: Int, offset: Int, limit: Int) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .greaterThan(FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .equalTo(FIELD_NAME_CATEGORY_ID, categoryId)
                    .between(FIELD_NAME_ORDER, offset, offset + limit - 1)
        }

        /**
         * Query merchants from datastore.
         * This returns only those objects that belong to the given predefined selection
         * Fields are documented on [Merchant] class
         * @param predefinedSelectionId: the predefined selection id
         * @param sortField: the field to sort on
         * @param sortOrder: the sort direction
         */
        fun merchantsByPredefinedSelection(
                predefinedSelectionId: String,
                sortField: String,
                sortOrder: Sort
        ) = { realm: Realm ->
            realm.where(Merchant::class.java)
                    .contains(FIELD_NAME_PREDEFINED_SELECTION, predefinedSelectionId)
                    .sort(sortField, sortOrder)
        }

        /**
         * Query featured section objects from datastore.
         * This returns only those objects that:
         * - match the given special operation category
         * - match the given sections
         * Fields are documented on [FeaturedObject] class
         * @param sections: array of sections
         * @param specialOpCategoryId: the special operation category id
         */
        fun featuredBySpecialOpCategory(
                sections: Array<String>,
                specialOpCategoryId: Int
        ) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .equalTo(FIELD_NAME_SPECIAL_OP_CATEGORY_ID, specialOpCategoryId)
                    .`in`(FIELD_NAME_SECTION, sections)
                    .sort(FIELD_NAME_ORDER)
        }

        /**
         * Query featured section objects from datastore with pagination
         * This returns only those objects that:
         * - match the given sections
         * - last updated within the last two hours
         * Fields are documented on [FeaturedObject] class
         * @param sections: array of sections
         * @param offset: query offset
         * @param limit: query limit
         */
        fun featuredBySectionsPaged(
                sections: Array<String>,
                offset: Int,
                limit: Int
        ) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .greaterThan(FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .between("order", offset, offset + limit - 1)
                    .`in`(FIELD_NAME_SECTION, sections)
        }

        /**
         * Query user operations from datastore.
         * This returns only those objects that:
         * - can be reviewed
         * Fields are documented on [UserOperation] class
         */
        fun userOperationsCanReview() = { realm: Realm ->
            realm.where(UserOperation::class.java)
                    .equalTo(FIELD_NAME_CAN_REVIEW, true)
        }

        /**
         * Query categories from datastore.
         * This returns only those objects that match the given parent id and type
         * Fields are documented on [Category] class
         * @param parentId: parent category id
         * @param type ; category type
         */
        fun categoriesByParentAndType(
                parentId: Int,
                type: String
        ) = { realm: Realm ->
            realm.where(Category::class.java)
                    .equalTo(FIELD_NAME_PARENT_ID, parentId)
                    .equalTo(FIELD_NAME_TYPE, type)
        }

        /**
         * Query merchants from datastore
         * This returns only those objects that were last updated within the last two hours
         * Fields are documented on [Merchant] class
         */
        fun merchantsUpdatedRecently() = { realm: Realm ->
            realm.where(Merchant::class.java)
                    .greaterThanOrEqualTo(FIELD_NAME_LAST_UPDATED, Instant.now().minus(7200000L).millis)
        }

        /**
         * This matches merchants whose categories field holds the given string as a substring. It
         * does not compare whole values, so a short id can also match inside a longer one, for
         * example 1 inside 12. sortField is passed to Realm as a plain field name, so it must name
         * a field of Merchant or the query fails when it is built. Unlike the featured and voucher
         * queries, this one has no freshness window, so merchants with an old last-updated time
         * are still returned.
         */
        fun merchantsByCategories(
                categories: String,
                sortField: String,
                sortOrder: Sort
        ) = { realm: Realm ->
            realm.where(Merchant::class.java)
                    .contains(FIELD_NAME_CATEGORIES, categories)
                    .sort(sortField, sortOrder)
        }

        /**
         * This returns only merchants whose opelight flag is true. It applies no last-updated
         * window, so stale rows stay in the results until they are removed from the store.
         * sortField has the same rule as in merchantsByCategories: it must be a real Merchant
         * field name, and sortOrder sets the direction.
         */
        fun opelightMerchantsSorted(
                sortField: String,
                sortOrder: Sort
        ) = { realm: Realm ->
            realm.where(Merchant::class.java)
                    .equalTo(FIELD_NAME_IS_OPELIGHT, true)
                    .sort(sortField, sortOrder)
        }

        /**
         * Query featured section objects from datastore.
         * This returns only those objects that:
         * - are not old
         * - match the given sections
         * - last updated within the last two hours
         * Fields are documented on [FeaturedObject] class
         * @param sections: array of sections
         */
        fun featuredCurrentBySections(
                sections: Array<String>
        ) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .greaterThan(
                            FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .equalTo(FIELD_NAME_IS_OLD, false)
                    .`in`(FIELD_NAME_SECTION, sections)
                    .sort(
                            FIELD_NAME_SECTION,
                            Sort.ASCENDING,
                            FIELD_NAME_ORDER,
                            Sort.ASCENDING)
        }

        /**
         * Query featured section objects from datastore.
         * This returns only those objects that:
         * - are old
         * - match the given sections
         * - last updated within the last two hours
         * Fields are documented on [FeaturedObject] class
         * @param sections: array of sections
         */
        fun featuredOldBySections(
                sections: Array<String>
        ) = { realm: Realm ->
            realm.where(FeaturedObject::class.java)
                    .greaterThan(
                            FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .equalTo(FIELD_NAME_IS_OLD, true)
                    .`in`(FIELD_NAME_SECTION, sections)
                    .sort(
                            FIELD_NAME_SECTION,
                            Sort.ASCENDING,
                            FIELD_NAME_ORDER,
                            Sort.ASCENDING)
        }

        /**
         * Query vouchers from datastore
         * This returns only those objects of the given merchant that were last updated within the last two hours
         * Fields are documented on [Voucher] class
         * @param merchantId: the merchant id
         */
        fun vouchersByMerchantId(merchantId: Int) = { realm: Realm ->
            realm.where(Voucher::class.java)
                    .greaterThan(FIELD_NAME_LAST_UPDATED,
                            Instant.now().minus(7200000L).millis)
                    .equalTo(FIELD_NAME_MERCHANT_ID, merchantId)
                    .sort(FIELD_NAME_MERCHANT_DISPLAY_ORDER, Sort.ASCENDING)
        }
    }

}
