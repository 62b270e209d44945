/*
 * Converts between JSON strings and ConfigurationJson with Moshi, building a new Moshi instance
 * and adapter on every call; reading may return null or throw IOException on unreadable input.
 */
package com.ralralix.framework.model.configuration.extension

import com.ralralix.framework.model.configuration.json.ConfigurationJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

@Throws(IOException::class)
fun String.fromJson(): ConfigurationJson? {
    return Moshi.Builder().build().adapter<ConfigurationJson>(
        Types.newParameterizedType(ConfigurationJson::class.java)
    ).fromJson(this)
}

fun ConfigurationJson.toJson(): String {
    return Moshi.Builder().build().adapter<ConfigurationJson>(
        Types.newParameterizedType(ConfigurationJson::class.java)
    ).toJson(this)
}
