/*
 * Top-level string constants naming model fields. Many of them match Category property names
 * exactly (order, name, urlName, id, categoryId, categories, parentId, lastUpdated, type,
 * predefinedSelectionId, specialOpId), so these strings can refer to those fields by name.
 */
package com.ralralix.framework.model

/**
 * Model field names
 */

val FIELD_NAME_ORDER = "order"
val FIELD_NAME_NAME = "name"
val FIELD_NAME_URL_NAME = "urlName"
val FIELD_NAME_ID = "id"
val FIELD_NAME_CATEGORY_ID = "categoryId"
val FIELD_NAME_NB_ALL_VOUCHERS = "nbAllVouchers"
val FIELD_NAME_CASHBACK_RATE_FOR_SORT = "cashbackRateForSort"
val FIELD_NAME_POPULARITY = "popularity"
val FIELD_NAME_DATE = "date"
val FIELD_NAME_IS_OLD = "isOld"
val FIELD_NAME_CATEGORIES = "categories"
val FIELD_NAME_MERCHANT_ID = "merchantId"
val FIELD_NAME_MERCHANT_DISPLAY_ORDER = "merchantDisplayOrder"
val FIELD_NAME_SCREEN = "screen"
val FIELD_NAME_SECTION = "section"
val FIELD_NAME_CAN_REVIEW = "canReview"
val FIELD_NAME_LAST_UPDATED = "lastUpdated"
val FIELD_NAME_PARENT_ID = "parentId"
val FIELD_NAME_IS_OPELIGHT = "isOpeLight"
val FIELD_NAME_TYPE = "type"
val FIELD_NAME_PREDEFINED_SELECTION = "predefinedSelection"
val FIELD_NAME_IS_SPECIAL_OP = "isSpecialOp"
val FIELD_NAME_PREDEFINED_SELECTION_ID = "predefinedSelectionId"
val FIELD_NAME_SPECIAL_OP_ID = "specialOpId"
val FIELD_NAME_SPECIAL_OP_CATEGORY_ID = "specialOpCategoryId"

/**
 * The backslash escapes the dollar sign from Kotlin string templating, so the runtime value is the
 * two characters dollar and percent.
 */
val FIELD_NAME_DELIMITER = "\$%"
