/*
 * Emits AppConfig.getAppBuild() once to each subscriber, then completes; the value is read anew at
 * every subscription.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppConfig
import rx.Observable
import rx.Subscriber

class DeviceIdEmitter : Observable.OnSubscribe<String> {

    override fun call(subscriber: Subscriber<in String>) {
        subscriber.onNext(AppConfig.getAppBuild())
        subscriber.onCompleted()
    }
}
