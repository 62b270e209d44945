/*
 * Drops its boolean input and continues an Rx chain with the observable from
 * CategoryManager.getAllCategories().
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.CategoryManager
import rx.Observable
import rx.functions.Func1

internal object BooleanFetchFunc : Func1<Boolean, Observable<Boolean>> {
  override fun call(b: Boolean?): Observable<Boolean> = CategoryManager.getAllCategories()
}
