/*
 * Turns a nullable configuration into a non-null stream: a present configuration is emitted, while
 * null makes call throw NullConfigurationException instead of emitting anything.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.exception.NullConfigurationException
import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

internal object ConfigurationNullCheck : Func1<Configuration?, Observable<Configuration>> {

    override fun call(configuration: Configuration?): Observable<Configuration> =
        configuration?.let { Observable.just(configuration) } ?: throw NullConfigurationException()

}
