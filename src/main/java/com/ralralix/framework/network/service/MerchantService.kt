/*
 * Declares the Retrofit endpoints for merchant data: lists, search, detail by URL name, vouchers,
 * reviews, suggestions, the umc variants and tracking links. Every call sends its bearer string as
 * the Authorization header and returns an RxJava 1 Observable. When a Kotlin caller omits group or
 * visibility, the defaults fill them in. Callers reach the implementation through the lazily built
 * instance.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.merchant.json.MerchantLargeJson
import com.ralralix.framework.model.merchant.json.MerchantReviewJson
import com.ralralix.framework.model.merchant.json.MerchantSmallJson
import com.ralralix.framework.model.merchant.json.MerchantTrackingApp2AppResponseJson
import com.ralralix.framework.model.merchant.json.MerchantTrackingUrlResponseJson
import com.ralralix.framework.model.voucher.json.VoucherJson
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface MerchantService {

    /**
     * The defaults ask for the small group, so a call with only the bearer requests
     * merchants?group=mobile-small-v2&visibility=apps and parses each entry as MerchantSmallJson.
     */
    @GET("merchants")
    fun getAllMerchants(@Header("Authorization") bearer: String,
                        @Query("group") group: String = "mobile-small-v2",
                        @Query("visibility") visibility: String = "apps"): Observable<List<MerchantSmallJson>>

    /**
     * Results are paged by offset and limit, so offset 20 with limit 10 asks for the third page of
     * ten; searchToken goes out as the token query value.
     */
    @GET("merchants/search/")
    fun getMerchantsSearchResult(@Header("Authorization") bearer: String,
                                 @Query("token") searchToken: String,
                                 @Query("offset") offset: Int,
                                 @Query("limit") limit: Int,
                                 @Query("group") group: String = "mobile-small-v2",
                                 @Query("visibility") visibility: String = "apps"): Observable<List<MerchantSmallJson>>

    /**
     * Single-merchant lookups default to the large group and parse into MerchantLargeJson, while
     * the list calls use the small group.
     */
    @GET("merchants/{urlName}")
    fun getMerchantByUrlName(@Header("Authorization") bearer: String,
                             @Path("urlName") merchantUrlName: String,
                             @Query("group") group: String = "mobile-large-v2",
                             @Query("visibility") visibility: String = "apps"): Observable<MerchantLargeJson>

    /**
     * Retrofit repeats an array query once per element, so ids 3 and 7 send
     * merchantIdList=3&merchantIdList=7. Visibility has no default and comes after the defaulted
     * group, so Kotlin callers must pass visibility by name or pass group as well.
     */
    @GET("merchants")
    fun getMerchantByIds(@Header("Authorization") bearer: String,
                         @Query("merchantIdList") merchantIds: IntArray,
                         @Query("group") group: String = "mobile-small-v2",
                         @Query("visibility") visibility: String): Observable<List<MerchantSmallJson>>

    /**
     * Vouchers default to popularity in descending order, and no group value is sent.
     */
    @GET("merchants/{urlName}/vouchers")
    fun getMerchantVouchers(@Header("Authorization") bearer: String,
                            @Path("urlName") merchantUrlName: String,
                            @Query("sort") sort: String = "popularity",
                            @Query("sortDirection") sortDirection: String = "desc",
                            @Query("visibility") visibility: String = "apps"): Observable<List<VoucherJson>>

    @GET("merchants/{urlName}/reviews")
    fun getMerchantReviews(@Header("Authorization") bearer: String,
                           @Path("urlName") merchantUrlName: String,
                           @Query("offset") offset: Int,
                           @Query("limit") limit: Int,
                           @Query("visibility") visibility: String = "apps"): Observable<List<MerchantReviewJson>>

    @GET("user/me/merchant_suggest")
    fun getSuggestedMerchants(@Header("Authorization") bearer: String,
                              @Query("limit") limit: Int = 12,
                              @Query("visibility") visibility: String = "apps"): Observable<List<MerchantSmallJson>>

    /**
     * Visibility comes before group here, the reverse of getAllMerchants, so positional arguments
     * do not line up between the two calls.
     */
    @GET("umc/merchants")
    fun getUmcMerchants(@Header("Authorization") bearer: String,
                        @Query("visibility") visibility: String = "apps",
                        @Query("group") group: String = "mobile-small-v2"): Observable<List<MerchantSmallJson>>

    @GET("umc/merchants/{urlName}")
    fun getUmcMerchantByUrlName(@Header("Authorization") bearer: String,
                                @Path("urlName") urlName: String,
                                @Query("visibility") visibility: String = "apps",
                                @Query("group") group: String = "mobile-large-v2"): Observable<MerchantLargeJson>

    /**
     * A null meaId leaves that query value out of the request; type and id fill the path, so id 5
     * ends it with /5.
     */
    @GET("apps/tracking/link/market_object/{type}/{id}")
    fun getMerchantTrackingUrl(@Header("Authorization") bearer: String,
                               @Path("type") type: String,
                               @Path("id") id: Int,
                               @Query("meaId") meaId: Int?): Observable<MerchantTrackingUrlResponseJson>

    /**
     * Uses the same path pattern and meaId handling as getMerchantTrackingUrl, but parses the
     * reply as MerchantTrackingApp2AppResponseJson.
     */
    @GET("apps/tracking/app2app/market_object/{type}/{id}")
    fun getMerchantTrackingApp2App(@Header("Authorization") bearer: String,
                                   @Path("type") type: String,
                                   @Path("id") id: Int,
                                   @Query("meaId") meaId: Int?): Observable<MerchantTrackingApp2AppResponseJson>

    companion object {
        // By default lazy builds the service once, on first access, with synchronization, and
        // every later read returns that same object.
        val instance by lazy {
            FrameworkService.getService(MerchantService::class.java)
        }
    }
}
