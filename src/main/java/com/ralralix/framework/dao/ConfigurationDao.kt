/*
 * Gives access to the stored Configuration and to predefined selections. Each call waits for the
 * cashback Realm and hands it to a query or save function. Single-item reads map the emitted list
 * through FirstItemFunc.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.Framework
import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import rx.Observable

class ConfigurationDao {
    companion object {

        fun getConfiguration(): Observable<Configuration> {
            return Framework.cashbackRealm.waitForInstance().flatMap(ConfigurationQueryFunc()).map(FirstItemFunc<Configuration>())
        }

        fun saveConfiguration(configuration: Configuration): Observable<Configuration> {
            // The configuration is wrapped in a one-item list for SaveConfigurationsFunc. That
            // function emits this same list back, so the cast to List<Configuration> holds before
            // FirstRealmObjectFunc is applied.
            return Framework.cashbackRealm.waitForInstance().flatMap(SaveConfigurationsFunc(listOf(configuration))).map { it as List<Configuration> }.map(FirstRealmObjectFunc<Configuration>()) as Observable<Configuration>
        }

        fun getPredefinedSelectionById(id: Int): Observable<ConfigurationPredefinedSelection> {
            return Framework.cashbackRealm.waitForInstance().flatMap(ConfigurationSelectionByIdFunc(id)).map(FirstItemFunc<ConfigurationPredefinedSelection>())
        }

        fun getPredefinedSelectionsByScreen(screen: String): Observable<List<ConfigurationPredefinedSelection>> {
            // Emits every selection that matches the screen, as a list that may be empty.
            return Framework.cashbackRealm.waitForInstance().flatMap(ConfigurationSelectionByScreenFunc(screen))

        }
    }
}
