package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.functions.Func1
import rx.Observable

/**
 * Mapper returning true after we saved every retrieved merchant
 * in the database
 *
 */
internal val AlwaysTrueMapper =
    Func1<List<Merchant>, Observable<Boolean>> { Observable.just(true) }
