/*
 * Drops its boolean input and continues the Rx chain with ConfigurationManager.syncServerTime().
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.ConfigurationManager
import rx.Observable
import rx.functions.Func1

internal object SessionRefreshFunc : Func1<Boolean, Observable<Boolean>> {
  override fun call(v: Boolean?): Observable<Boolean> = ConfigurationManager.syncServerTime()
}
