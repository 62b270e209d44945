/*
 * Pairs a score type, matched against configured label bits, with its score value.
 */
package com.ralralix.framework.model.merchant.json

data class MerchantScoreInfoJson(var type: Int? = null,
                                 var value: Int? = null)
