/*
 * Holds an optional tracking URL together with an optional user agent string.
 */
package com.ralralix.framework.model.merchant.json

data class MerchantTrackingUrlResponseJson(
		var trackingUrl: String? = null,
		var userAgent: String? = null)
