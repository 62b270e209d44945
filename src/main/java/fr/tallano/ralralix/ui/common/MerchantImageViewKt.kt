/*
 * Forwards a nullable merchant id to setMerchantId on the receiver.
 */
package fr.tallano.ralralix.ui.common

fun MerchantImageView.bindMerchantId(merchantId: Int?) {
    setMerchantId(merchantId)
}
