/*
 * Looks up, through VoucherRepository, the vouchers whose ids appear in the user's wishes.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal object UserWishesVouchers : Func1<User?, Observable<List<Voucher>>> {
    override fun call(user: User?): Observable<List<Voucher>> {
        val wishes = user?.getWishes()
        // A null user, null wishes or an empty wish list each skip the lookup and emit an empty
        // voucher list.
        return if (wishes != null && wishes.isNotEmpty()) {
            VoucherRepository.getVouchersByIds(wishes)
        } else {
            return Observable.just(ArrayList<Voucher>())
        }
    }
}
