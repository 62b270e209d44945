package fr.tallano.ralralix.fragment.review.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralralix.framework.manager.MerchantManager
import com.ralralix.framework.model.merchant.dao.Merchant

class MerchantViewModel(fragment: ReviewFormFragment,
                        merchantId: Int): ViewModel() {

    /**
     * Filled by the load below: the locally stored merchant, or the fetched one when none is
     * stored.
     */
    val merchant: MutableLiveData<Merchant> = MutableLiveData()

    init {
        // A null response keeps the stored merchant.
        fragment.subscribeWithLifecycle(MerchantManager.getMerchantByIdFlagged(merchantId, true), onNext = {
            it?.let { merchant.value = it }
        })
    }
}
