/*
 * Moves the special operation given at construction out of the upcoming list, into the
 * configuration, and marks it open.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp
import rx.Observable
import rx.functions.Func1

internal class SpecialOpAdder(private val specialOp: ConfigurationSpecialOp) : Func1<Configuration?, Observable<Configuration>?> {

    override fun call(configuration: Configuration?): Observable<Configuration>? = configuration?.let {
        // Only the first upcoming entry with a matching id is removed; with no match the list is
        // left as is and the operation is still added.
        val index = configuration.specialOpsToCome.indexOfFirst { it?.id == specialOp.id }
        if (index != -1) configuration.specialOpsToCome.removeAt(index)
        specialOp.isOpen = true
        // Light operations are appended and the configuration is emitted directly; other
        // operations replace specialOp and go through ConfigurationManager.applySpecialOp. A null
        // configuration returns null instead of an observable.
        if (specialOp.isLightOp == true) { configuration.specialOpLight.add(specialOp); Observable.just(configuration) }
        else { configuration.specialOp = specialOp; ConfigurationManager.applySpecialOp(configuration) }

    }

}
