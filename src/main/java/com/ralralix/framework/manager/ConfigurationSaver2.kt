/*
 * Publishes a configuration to AppState as a side effect, then emits the same value unchanged,
 * including a null, which skips the AppState update.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

internal class ConfigurationSaver2 : Func1<Configuration?, Observable<Configuration?>> {
    override fun call(configuration: Configuration?): Observable<Configuration?> {
        if (configuration != null) {
            AppState.setConfiguration(configuration)
        }
        return Observable.just(configuration)
    }
}
