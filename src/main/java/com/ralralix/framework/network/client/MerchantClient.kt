/*
 * Fetches merchant data from the API as RxJava 1 Observables and turns the JSON responses into
 * model objects. Each public method first gets a token from TokenManager, then passes it with its
 * arguments to MerchantService.instance, then maps the response through one of the internal
 * process helpers. Most calls use the visitor token; the tracking and suggestion calls use the
 * user token. No state is kept, and every member sits in the companion object, so callers use them
 * without an instance.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.dao.MerchantReview
import com.ralralix.framework.model.merchant.json.MerchantReviewJson
import com.ralralix.framework.model.merchant.json.MerchantSmallJson
import com.ralralix.framework.model.merchant.json.MerchantTrackingApp2AppResponseJson
import com.ralralix.framework.model.merchant.json.MerchantTrackingUrlResponseJson
import com.ralralix.framework.model.voucher.dao.Voucher
import com.ralralix.framework.model.voucher.json.VoucherJson
import com.ralralix.framework.network.service.MerchantService
import rx.Observable

class MerchantClient {
    companion object {

        fun getAllMerchants(): Observable<List<Merchant>> =
            TokenManager.getVisitorToken().flatMap {
                MerchantService.instance.getAllMerchants(it)
            }.flatMap {
                processMerchantJson(it)
            }

        /**
         * With the default false the request asks for the "apps" scope; passing true asks for
         * "site" instead.
         */
        fun getMerchantByIds(merchantIds: IntArray, bypassVisibility: Boolean = false): Observable<List<Merchant>> =
            TokenManager.getVisitorToken().flatMap {
                // Visibility scope requested from the API
                val param = if (bypassVisibility) "site" else "apps"
                MerchantService.instance.getMerchantByIds(it, merchantIds, visibility = param)
            }.flatMap {
                processMerchantJson(it)
            }

        fun getMerchantByUrlName(urlName: String): Observable<Merchant> =
            TokenManager.getVisitorToken().flatMap {
                MerchantService.instance.getMerchantByUrlName(it, urlName)
            }.flatMap {
                Observable.just(Merchant(it))
            }

        fun getMerchantReviews(urlName: String, offset: Int, limit: Int):
                Observable<List<MerchantReview>> = TokenManager.getVisitorToken().flatMap {
            MerchantService.instance.getMerchantReviews(it, urlName, offset, limit)
        }.flatMap {
            processMerchantReviewsJson(it)
        }

        /**
         * The app-to-app tracking response is emitted as the raw JSON object with no conversion,
         * and meaId may be null and is forwarded unchanged.
         */
        fun getMerchantTrackingApp2App(type: String, id: Int, meaId:Int?):
                Observable<MerchantTrackingApp2AppResponseJson> =
                TokenManager.getUserToken().flatMap {
                    MerchantService.instance.getMerchantTrackingApp2App(it,type,id,meaId)
                }

        /**
         * Like the app-to-app call, this needs the user token and returns the service's JSON
         * response as it comes.
         */
        fun getMerchantTrackingUrl(type: String, id: Int, meaId:Int?):
                Observable<MerchantTrackingUrlResponseJson> =
                TokenManager.getUserToken().flatMap {
                    MerchantService.instance.getMerchantTrackingUrl(it,type,id,meaId)
                }

        fun getMerchantVouchers(merchant: Merchant): Observable<List<Voucher>> =
            TokenManager.getVisitorToken().flatMap {
                // A merchant without urlName skips the request and emits an empty list, so the
                // chain still ends with an empty voucher list.
                if (merchant.urlName != null) {
                    MerchantService.instance.getMerchantVouchers(it, merchant.urlName!!)
                } else {
                    Observable.just(ArrayList<VoucherJson>())
                }
            }.flatMap {
                processVoucherJsonToVoucher(it, merchant)
            }

        fun getMerchantsSearchResult(searchTerm: String, offset: Int, limit: Int): Observable<List<Merchant>> =
            TokenManager.getVisitorToken().flatMap {
                MerchantService.instance.getMerchantsSearchResult(it, searchTerm, offset, limit)
            }.flatMap {
                processMerchantJson(it)
            }

        fun getSuggestedMerchants(): Observable<List<Merchant>> =
            TokenManager.getUserToken().flatMap {
                MerchantService.instance.getSuggestedMerchants(it)
            }.flatMap {
                processMerchantJson(it)
            }

        fun getUmcMerchantByUrlName(urlName: String) : Observable<Merchant> =
            TokenManager.getVisitorToken().flatMap {
                MerchantService.instance.getUmcMerchantByUrlName(it, urlName)
            }.flatMap {
                // The flag is set on the response object before it is wrapped, so it is already in
                // place when Merchant(it) is built.
                it.isUmcMerchant = true
                Observable.just(Merchant(it))
            }

        fun getUmcMerchants(): Observable<List<Merchant>> =
            TokenManager.getVisitorToken().flatMap {
                MerchantService.instance.getUmcMerchants(it)
            }.flatMap {
                processMerchantJson(it)
            }

        /**
         * Converts elements in input order and emits the whole list as one item; an empty input
         * emits an empty list.
         */
        internal fun processMerchantJson(list: List<MerchantSmallJson>): Observable<List<Merchant>> {
            val merchantList = mutableListOf<Merchant>()
            list.forEach {
                merchantList.add(Merchant(it))
            }
            return Observable.just(merchantList)
        }

        internal fun processMerchantReviewsJson(list: List<MerchantReviewJson>): Observable<List<MerchantReview>> {
            val merchantReviewList = mutableListOf<MerchantReview>()
            // The index counts from 0 within this response only, so with offset 20 the first
            // review still gets 0.
            list.forEachIndexed { index, element ->
                merchantReviewList.add(MerchantReview(element, index))
            }
            return Observable.just(merchantReviewList)
        }

        internal fun processVoucherJsonToVoucher(list: List<VoucherJson>, merchant: Merchant):
                Observable<List<Voucher>> {
            // Every voucher is linked back to the merchant passed in, not to anything read from
            // the voucher JSON.
            val voucherList = mutableListOf<Voucher>()
            list.forEach {
                val voucher = Voucher(it)
                voucher.merchant = merchant
                voucherList.add(voucher)
            }
            return Observable.just(voucherList)
        }

    }
}
