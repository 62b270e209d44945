package fr.tallano.ralralix.fragment.review.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.manager.MerchantManager
import com.ralralix.framework.model.merchant.dao.Merchant

class MerchantViewModel(fragment: ReviewFormFragment,
                        merchantId: Int): ViewModel() {

    /**
     * Starts from the locally stored merchant; the fetch below then refreshes it.
     */
    val merchant: MutableLiveData<Merchant> = MerchantDao.getMerchantById(merchantId)

    init {
        // A null response keeps the stored merchant.
        fragment.subscribeWithLifecycle(MerchantManager.fetchMerchant(merchantId, true), onResponseReceived = {
            it?.let { merchant.value = it }
        })
    }
}
