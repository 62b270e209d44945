/*
 * Converts a list of ints into an array in a single emission, matching NotificationsReadMapper's
 * input.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object IntegerArrayMapper : Func1<List<Int>, Observable<Array<Int>>> {
    override fun call(integers: List<Int>): Observable<Array<Int>> = Observable.just(integers.toTypedArray())
}
