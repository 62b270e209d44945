/*
 * Holds a flat voucher record whose fields are all nullable and default to null, so an instance
 * can be built with any subset set. Type and advantage fields are plain strings rather than the
 * enums, so values outside the enum sets are kept as they are.
 */
package com.ralralix.framework.model.voucher.json

data class VoucherJson(
    var id: Int? = null,
    var updatedDate: String? = null,
    var merchantId: Int? = null,
    var merchantUrlName: String? = null,
    var title: String? = null,
    var description: String? = null,
    var type: String? = null,
    var mainAdvantageType: String? = null,
    var mainAdvantageValue: String? = null,
    var mainAdvantageValueType: String? = null,
    var code: String? = null,
    var categoryId: Int? = null,
    var popularity: Int? = null,
    var isExclu: Boolean? = null,
    var isExcluMobile: Boolean? = null,
    var hasImage: Boolean? = null,
    var isCumulable: Boolean? = null,
    var infoBull: String? = null,
    var hideEndDate: Boolean? = null,
    var endDate: String? = null,
    var trackingUrl: String? = null,
    var lastUseDate: String? = null
)
