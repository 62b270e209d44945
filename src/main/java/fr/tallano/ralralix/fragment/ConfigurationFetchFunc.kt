/*
 * Drops the incoming Configuration and continues the Rx chain with the merchant-loading
 * observable, so the value the chain carries changes from a Configuration to a Boolean.
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.MerchantManager
import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

internal object ConfigurationFetchFunc : Func1<Configuration, Observable<Boolean>> {
  override fun call(configuration: Configuration?): Observable<Boolean> {
    return MerchantManager.loadMerchants()
  }
}
