/*
 * Loads the vouchers matched by QueryFactory.vouchersByIds, copies them into unmanaged objects,
 * closes the Realm and emits the copies.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.voucher.dao.Voucher
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class VoucherByIdsMapper(private val voucherIds: Array<Int>) : Func1<Realm, Observable<List<Voucher>>> {
    override fun call(realm: Realm): Observable<List<Voucher>> {
        val list = realm.copyFromRealm(QueryFactory.vouchersByIds(voucherIds).invoke(realm).findAll())
        // This closes the Realm passed in, so call takes over that instance.
        realm.close()

        if (list != null) {
            return Observable.just(list)
        }
        return Observable.error(Throwable(List::class.toString()))
    }
}
