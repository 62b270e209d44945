/*
 * Exposes SimpleService endpoints as Rx Observables; the two API callbacks first wait for a user
 * or visitor token from TokenManager and pass it to the service call through flatMap.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.network.service.SimpleService
import okhttp3.ResponseBody
import rx.Observable

class SimpleClient {
    companion object {
        /**
         * The service call starts only once the user token is emitted; a token error ends the
         * stream without calling it.
         */
        fun easterEggApiCallBack(url: String, login: String, contestId: String): Observable<Void> = TokenManager.getUserToken().flatMap { SimpleService.instance.easterEggApiCallBack(url, it, login, contestId) }
        fun easterEggApiCallBackVisitor(url: String, contestId: String): Observable<Void> = TokenManager.getVisitorToken().flatMap { SimpleService.instance.easterEggApiCallBackVisitor(url, it, contestId) }
        fun easterEggCallback(url: String, login: String, contestId: String): Observable<Void> = SimpleService.instance.easterEggCallBack(url, login, contestId)
        fun getSimpleJson(url: String): Observable<ResponseBody> = SimpleService.instance.getSimpleJson(url)
    }
}
