/*
 * Detailed merchant record extending MerchantSmallJson with cashback, review, score and domain
 * fields. Each field is nullable and defaults to null, so a key missing from the data stays null.
 */
package com.ralralix.framework.model.merchant.json

data class MerchantLargeJson(
        var cashbackValidationType: String? = null,
        var smallDescription: String? = null,
        var cashbackApparitionDelay: Int? = null,
        var cashbackValidationDelay: Int? = null,
        var nbReviews: Int? = null,
        var scoreUser: Float? = null,
        var scoreInfos: List<MerchantScoreInfoJson>? = null,
        var websiteRems: List<String>? = null,
        var extraRems: List<String>? = null,
        var domains: List<String>? = null): MerchantSmallJson()
