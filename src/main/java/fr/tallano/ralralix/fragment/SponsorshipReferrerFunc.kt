/*
 * Drops its boolean input and fetches the configuration. The callback stores the sponsorship
 * device's referrer in preferences and marks analytics user properties as pending, both using the
 * owning fragment's current context.
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.ConfigurationManager
import com.ralralix.framework.model.configuration.dao.Configuration
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.manager.AnalyticsTracker
import rx.Observable
import rx.functions.Func1

internal class SponsorshipReferrerFunc (private val owner: SplashFragment) : Func1<Boolean, Observable<Configuration>> {
  override fun call(v: Boolean?): Observable<Configuration> {
    return ConfigurationManager.fetchConfigurationWith { sponsorshipDevice ->
      AppPreferences(owner.context).setHardReferrer(sponsorshipDevice.referrer)
      AnalyticsTracker.getInstance(owner.context).markUserPropertiesPending()
    }
  }
  
}
