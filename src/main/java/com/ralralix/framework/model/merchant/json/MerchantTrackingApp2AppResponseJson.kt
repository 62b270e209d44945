/*
 * Carries an optional customer id, app link and merchant button URL.
 */
package com.ralralix.framework.model.merchant.json

data class MerchantTrackingApp2AppResponseJson(
		var customerId: String? = null,
		var appLink: String? = null,
		var buttonMerchantUrl: String? = null)
