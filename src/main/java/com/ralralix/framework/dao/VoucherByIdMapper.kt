/*
 * Maps a Realm to the vouchers whose FIELD_NAME_ID equals voucherId. It copies them out with
 * copyFromRealm and closes the instance before emitting the list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.voucher.dao.Voucher
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class VoucherByIdMapper(private val voucherId: Int) : Func1<Realm, Observable<List<Voucher>>> {
    override fun call(realm: Realm): Observable<List<Voucher>> {
        val list = realm.copyFromRealm(QueryFactory.query<Voucher>({
            it.where(Voucher::class.java).equalTo(FIELD_NAME_ID, voucherId)
        }).invoke(realm).findAll())
        // Closed only after copyFromRealm, since managed results become invalid once the instance
        // closes.
        realm.close()

        if (list != null) {
            return Observable.just(list)
        }
        return Observable.error(Throwable(List::class.toString()))
    }
}
