/*
 * Builds Retrofit proxies for the REST service interfaces and holds shared API constants: error
 * codes, section names, sort and visibility values, and header names. Each getService call builds
 * a fresh OkHttpClient with certificate pinning, a header-adding interceptor and 40-second
 * timeouts. It then builds a Retrofit instance on AppConfig.apiBaseUrl with Moshi JSON conversion
 * and RxJava Observables. Because it reads AppConfig and writes AppConfig.certificateBaseUrl,
 * AppConfig must be filled in before any service's lazy instance is first used.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.AppConfig
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Framework service
 */
class FrameworkService {

    companion object {


        const val API_ERROR_INVALID_SIGNATURE = "invalid_signature"
        const val API_ERROR_INVALID_REFRESH_TOKEN = "invalid_refresh_token"
        const val API_ERROR_BAD_CREDENTIALS_TOKEN = "bad_credentials"

        // API sections
        const val API_GROUP_MOBILE = "mobile"
        const val API_GROUP_MOBILE_V2 = "mobile-v2"
        const val API_GROUP_MOBILE_SMALL_V2 = "mobile-small-v2"
        const val API_GROUP_MOBILE_LARGE_V2 = "mobile-large-v2"

        const val API_TYPE_WEBSITE = "website"

        //valid sortParams
        const val SORT_PUBLISH_DATE = "publishDate"
        const val SORT_POPULARITY = "popularity"

        //valid sortDirection values
        const val SORT_DIRECTION_DESC = "desc"
        const val SORT_DIRECTION_ASC = "asc"

        //valid filter[visibility] values
        const val APPS_VISIBILITY = "apps"
        const val SITE_VISIBILITY = "site"

        /**
         * The first four names match the literal header names used by
         * ConfigurationService.registerFCMToken.
         */
        const val HEADER_X_SIGN = "X-Ig-Signature"
        const val HEADER_X_DATE = "X-Ig-Date"
        const val HEADER_X_NONCE = "X-Ig-Nonce"
        const val HEADER_X_PUBLIC_KEY = "X-Ig-Public-Key"
        const val HEADER_X_APP_VERSION = "X-Ig-App-Version"
        const val HEADER_X_APP_NAME = "X-Ig-App-Name"
        const val HEADER_X_OS_NAME = "X-Ig-Os-Name"
        const val HEADER_X_OS_VERSION = "X-Ig-Os-Version"
        const val HEADER_X_INSTALL_ID = "X-Ig-Install-Id"
        const val HEADER_X_DEVICE_MODEL = "X-Ig-Device-Model"
        const val HEADER_X_IS_TABLET = "X-Ig-Is-Tablet"
        const val HEADER_X_DISABLE_CACHE = "X-Ralralix-Disablecache"

        /**
         * Used for the connect, read and write timeouts alike, in seconds, and read only when
         * getService builds a client.
         */
        private var DEFAULT_TIMEOUT = 40

        /**
         * Creates a Retrofit proxy for the given REST service interface.
         */
        fun <Service> getService(`class`: Class<Service>): Service {

            val httpClient = OkHttpClient.Builder()


            // API host of the current locale, used for certificate pinning
            AppConfig.certificateBaseUrl = String.format("api-%s.rewardly.example", AppConfig.appLocale.value)

            // Only the host computed above is pinned; other hosts are not checked against this
            // pin, and a certificate mismatch on the pinned host fails the connection.
            val certificatePinner = CertificatePinner.Builder()
                    .add(AppConfig.certificateBaseUrl, "sha256/mB3VybIInBKM4FfbWE2IrWDp4Xd5MS1nLcqmE0Bjh8U=")
                    .build()
            httpClient.certificatePinner(certificatePinner)

            // HEADER builder
            httpClient.addInterceptor { chain ->

                val original = chain.request()

                // Request customization: add request headers
                val requestBuilder = original.newBuilder()
                        .header(HEADER_X_OS_NAME, "android")
                        .header(HEADER_X_OS_VERSION, AppConfig.osVersion)
                        .header(HEADER_X_APP_NAME, "Rewardly")
                        .header(HEADER_X_APP_VERSION, AppConfig.appVersion)
                        .header(HEADER_X_DEVICE_MODEL, AppConfig.deviceModel)
                        .header(HEADER_X_INSTALL_ID, AppConfig.appInstallId)
                        .header(HEADER_X_IS_TABLET, AppConfig.DEVICE_IS_TABLET.toString())

                // Any non-null, non-empty build value adds the disable-cache header; a null or
                // empty value leaves it out.
                if (AppConfig.appBuild != null && AppConfig.appBuild != "") {
                    requestBuilder.header(HEADER_X_DISABLE_CACHE, "true")
                }


                // Request customization: add request method
                val request = requestBuilder.method(original.method(), original.body())
                        .build()

                // header() replaced any same-named header already on the request, so each of these
                // names is sent once with the configured value.
                return@addInterceptor chain.proceed(request)
            }

            // timeouts in seconds
            httpClient.connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            httpClient.readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            httpClient.writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)

            // Observable calls subscribe on the io scheduler by default. Relative paths such as
            // categories resolve against apiBaseUrl, which Retrofit requires to end with a slash.
            val retrofit = Retrofit.Builder()
                    .baseUrl(AppConfig.apiBaseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(MoshiConverterFactory.create())
                    .client(httpClient.build())
                    .build()


            // Returns a new proxy on every call; each service keeps one through its lazy instance
            // property.
            return retrofit.create(`class`)
        }


    }

}
