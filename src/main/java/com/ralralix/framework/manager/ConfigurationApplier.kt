/*
 * Applies the side effects of a loaded configuration, then emits it unchanged: it sets the
 * app-wide image server and passes device sponsorship data to the callback given at construction.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationSponsorshipDevice
import com.ralralix.framework.model.configuration.extension.randomImageServer
import com.ralralix.framework.model.configuration.extension.isDevicePartner
import com.ralralix.framework.AppState
import rx.Observable
import rx.functions.Func1

internal class ConfigurationApplier(val callback: (ConfigurationSponsorshipDevice) -> Unit) : Func1<Configuration, Observable<Configuration>> {

    override fun call(configuration: Configuration) = configuration.let {
        // Each effect runs only when its extension property gives a non-null value; a
        // configuration with neither value passes through untouched.
        configuration.randomImageServer?.let { AppState.setImageServer(it) }
        configuration.isDevicePartner?.let { callback.invoke(it) }
        Observable.just(configuration)
    }

}
