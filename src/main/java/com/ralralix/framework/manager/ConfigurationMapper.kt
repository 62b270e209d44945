/*
 * Flat-maps each emitted Configuration onto ConfigurationManager.saveConfiguration, so the chain
 * continues with whatever that save emits; the companion instance is one shared object.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

class ConfigurationMapper : Func1<Configuration, Observable<Configuration>> {
    override fun call(configuration: Configuration): Observable<Configuration> {
        return ConfigurationManager.saveConfiguration(configuration)
    }

    companion object {
        val instance = ConfigurationMapper()
    }
}
