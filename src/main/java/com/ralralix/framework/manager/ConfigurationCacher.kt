/*
 * Stores a non-null configuration in AppState and emits it; null is emitted as is, and the stored
 * configuration stays unchanged.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.AppState
import rx.Observable
import rx.functions.Func1

internal object ConfigurationCacher : Func1<Configuration?, Observable<Configuration?>> {

    override fun call(configuration: Configuration?): Observable<Configuration?> = configuration?.let {
        AppState.setConfiguration(it)
        Observable.just<Configuration?>(configuration)
    } ?: Observable.just<Configuration?>(configuration)

}
