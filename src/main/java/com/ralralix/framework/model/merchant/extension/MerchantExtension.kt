/*
 * Extension functions that convert merchants to and from a JSON list of MerchantSmallJson, build
 * image and site URLs from AppConfig, and turn score data into labels. The score helpers read
 * scoreLabelsBitMask from AppState's configuration, so that configuration must be loaded before
 * they are called. fromJson and toJson use the same list adapter, so a list written by one can be
 * read back by the other.
 */
package com.ralralix.framework.model.merchant.extension

import android.graphics.Color
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.json.MerchantSmallJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A null parse result gives an empty list, while malformed JSON makes Moshi throw.
 */
fun String.fromJson() : List<Merchant> {
    val result = ArrayList<Merchant>()

    val adapter = Moshi.Builder().build().adapter<List<MerchantSmallJson>>(Types.newParameterizedType(List::class.java, MerchantSmallJson::class.java))
    adapter.fromJson(this)?.forEach {
        result.add(Merchant(it))
    }

    return result
}

/**
 * Matches each score entry's type against a configured bit and keys its value by that label. A
 * null label becomes "" and a null value becomes 0, and a repeated label keeps the last value.
 */
fun Merchant.getCriterias() : HashMap<String, Int> {
    val result = HashMap<String, Int>()
    this.scoreInfos.forEach { merchantScoreInfoJson ->
        val criteriaBitMask = AppState.getConfiguration().scoreLabelsBitMask
        val criteria = criteriaBitMask.firstOrNull { merchantScoreInfoJson.type == it.bit }
        criteria?.let { result.put(criteria.label ?: "", merchantScoreInfoJson.value ?: 0) }
    }

    return result
}

/**
 * logoColor must be a string Color.parseColor accepts or it throws. For example, #C86432 gives
 * 200,100,50, which is scaled to 198,99,49 because toInt truncates.
 */
fun Merchant.getDarkColor() : Int? {
    logoColor?.let {
        val colorInt = Color.parseColor(it)
        val r = Color.red(colorInt)
        val g = Color.green(colorInt)
        val b = Color.blue(colorInt)
        val factor = 0.99f
        val nr = maxOf((r * factor).toInt(), 0)
        val ng = maxOf((g * factor).toInt(), 0)
        val nb = maxOf((b * factor).toInt(), 0)
        return Color.rgb(nr, ng, nb)
    }
    return null
}

/**
 * The id is appended right after the base URL, with no separator added.
 */
fun Merchant.getLogoImageUrl() : String? {
    return id?.let { AppConfig.imageServerUrlMerchant + it }
}

fun Merchant.getPremiumHeaderImageUrl() : String? {
    return urlName?.let { AppConfig.imageServerUrlMerchantPremHeader + "/" + it + "-mobile.jpg" }
}


/**
 * Keeps each configured label whose bit is fully set in scoreLabels. For example, with scoreLabels
 * 5, bit 4 matches because 4 and 5 is 4, while bit 2 does not.
 */
fun Merchant.getReviewableCriterias() : List<String> {
    val result = ArrayList<String>()

    scoreLabels?.let { labels ->
        val scoreLabelsBitMask = AppState
                .getConfiguration()
                .scoreLabelsBitMask

        scoreLabelsBitMask.forEach {

            // a missing bit counts as 0 and therefore always matches
            if (((it.bit ?: 0) and labels) == (it.bit ?: 0)) {
                it.label?.let { it1 -> result.add(it1) }
            }

        }
    }
    return result
}

fun Merchant.getSiteUrl() : String? {
    return  urlName?.let { AppConfig.siteBaseUrl + AppConfig.siteUrlMerchantSuffix + it }
}

/**
 * Returns null rather than "[]" for an empty list.
 */
fun List<Merchant>.toJson() : String? {
    if (this.isEmpty()) return null

    val merchantsJson = ArrayList<MerchantSmallJson>()
    this.forEach { merchant ->
        merchantsJson.add(MerchantSmallJson(merchant))
    }

    val adapter = Moshi.Builder().build().adapter<List<MerchantSmallJson>>(Types.newParameterizedType(List::class.java, MerchantSmallJson::class.java))
    return adapter.toJson(merchantsJson)
}
