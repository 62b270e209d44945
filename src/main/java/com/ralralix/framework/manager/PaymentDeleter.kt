/*
 * Deletes the payment described by the request given at construction. The payment type supplied by
 * the stream chooses the UserClient endpoint.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.enumeration.PaymentType
import com.ralralix.framework.model.user.request.DeletePaymentRequest
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal class PaymentDeleter(private val request: DeletePaymentRequest) : Func1<String?, Observable<Boolean>> {
    override fun call(paymentType: String?): Observable<Boolean> {
        return when {
            // Only transfer and voucher types are handled. Any other string throws and fails the
            // stream, while a null type emits false without sending a request.
            paymentType != null -> return when (paymentType) {
                PaymentType.TRANSFER.type -> {
                    UserClient.deleteTransferPayment(request)
                }
                PaymentType.VOUCHER.type -> {
                    UserClient.deleteVoucherPayment(request)
                }
                else -> throw Exception("Unknown paymentType")
            }

            else -> Observable.just(false)
        }
    }
}
