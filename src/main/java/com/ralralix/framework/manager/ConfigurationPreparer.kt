/*
 * Hands each configuration to ConfigurationManager.saveConfiguration and returns the observable
 * that call produces as the next step.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

internal object ConfigurationPreparer : Func1<Configuration, Observable<Configuration>> {

    override fun call(configuration: Configuration) = ConfigurationManager.saveConfiguration(configuration)

}
