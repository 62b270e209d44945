/*
 * Turns a failed Retrofit call into an ApiErrorJson by decoding the HTTP error body with Moshi,
 * returning null for any other throwable or failure.
 */
package com.ralralix.framework.preferences

import app.log.Logs
import com.ralralix.framework.model.common.json.ApiErrorJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * An utility class to handle HTTP error
 */
object ApiErrorParser {

    fun parseApiError(t: Throwable): ApiErrorJson? {

        // Only HTTP errors carry a response body; network and other exceptions fall through to
        // null.
        if (t is HttpException) {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(ApiErrorJson::class.java)

            try {
                // string() reads the whole body once and closes it, so the body cannot be read
                // again afterwards.
                val encodedJson: String? = t.response().errorBody()?.string()
                Logs.debug(encodedJson)
                return jsonAdapter.fromJson(encodedJson)
            } catch (io: IOException) {
                // Malformed JSON arrives as Moshi's JsonEncodingException, an IOException, so it
                // is logged here and null is returned.
                Logs.error(io.message, io)
            } catch (e: JsonDataException) {
                Logs.error(e.message, e)
            }
        }
        return null
    }
}
