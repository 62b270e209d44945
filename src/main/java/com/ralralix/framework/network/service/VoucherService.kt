/*
 * Declares Retrofit calls that fetch voucher lists as RxJava Observables: three GETs on vouchers
 * that differ only in their query parameters, a suggestion list under user/me and a text search.
 * Each sends the Authorization header value, and the companion instance builds the service lazily
 * through FrameworkService.getService.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.voucher.json.VoucherJson
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface VoucherService {

    @GET("vouchers")
    fun getTopVouchers(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("sort") sortKey: String,
            @Query("sortDirection") sortDirection: String): Observable<List<VoucherJson>>

    /**
     * Takes every id in one voucherIdList string and sends no paging or sort parameters.
     */
    @GET("vouchers")
    fun getVouchersByIds(
            @Header("Authorization") authToken: String,
            @Query("voucherIdList") listVoucherIds: String
    ): Observable<List<VoucherJson>>

    /**
     * Same paging and sorting as getTopVouchers, narrowed by categoryId.
     */
    @GET("vouchers")
    fun getVouchersByCategoryId(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("sort") sortKey: String,
            @Query("sortDirection") sortDirection: String,
            @Query("categoryId") categoryId: Int
    ): Observable<List<VoucherJson>>

    @GET("user/me/voucher_suggest")
    fun getSuggestedVouchers(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int): Observable<List<VoucherJson>>

    /**
     * The search text goes in term, the parameter numberOfVouchersShown fills limit, and group
     * defaults to medium rather than mobile-v2.
     */
    @GET("vouchers/search")
    fun getVouchersSearchResults(
            @Header("Authorization") authToken: String,
            @Query("term") query: String,
            @Query("offset") offset: Int,
            @Query("limit") numberOfVouchersShown: Int,
            @Query("group") group: String = "medium"): Observable<List<VoucherJson>>

    companion object {
        val instance: VoucherService by lazy { FrameworkService.getService(VoucherService::class.java) }
    }
}
