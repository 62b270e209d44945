/*
 * Flat-maps each emitted Configuration onto ConfigurationManager.applySpecialOp and continues with
 * that Observable's items; the class holds no state, so the single companion instance serves every
 * chain.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

class ConfigurationSaver : Func1<Configuration, Observable<Configuration>> {
    override fun call(configuration: Configuration): Observable<Configuration> {
        // This delegates to applySpecialOp. Storing the configuration is
        // ConfigurationMapper's job.
        return ConfigurationManager.applySpecialOp(configuration)
    }

    companion object {
        val instance = ConfigurationSaver()
    }
}
