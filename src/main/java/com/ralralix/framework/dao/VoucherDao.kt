/*
 * Offers static voucher operations. Each one opens the app's Realm with whenOpen, using the
 * default retry count of 0, and flatMaps the opened Realm into a function that reads or writes
 * vouchers.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.AppState
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable

class VoucherDao {
  companion object {
    fun saveVouchers(vouchers: List<Voucher>): Observable<List<Voucher>> {
      // The emitted list is the same vouchers list that was passed in, returned after
      // CopyListFunc's transaction has written it.
      return AppState.realm().whenOpen()
              .flatMap(CopyListFunc<Voucher, List<Voucher>>(vouchers))
    }

    /**
     * The mapper's list result goes through FirstItemFunc, and the outcome is cast to a single
     * Voucher.
     */
    fun findVoucher(int: Int): Observable<Voucher> {
      return AppState.realm().whenOpen()
                      .flatMap(VoucherByIdMapper(int))
                      .map(FirstItemFunc<Voucher>()) as Observable<Voucher>
    }

    fun findVouchers(amount: Int): Observable<List<Voucher>> {
      return AppState.realm().whenOpen()
                      .flatMap(VoucherListMapper(amount))
    }

    fun findVouchersByIds(ids: Array<Int>): Observable<List<Voucher>> {
      return AppState.realm().whenOpen()
              .flatMap(VoucherByIdsMapper(ids))
    }
  }
}
