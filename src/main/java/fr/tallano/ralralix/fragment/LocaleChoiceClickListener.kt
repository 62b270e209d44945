/*
 * Handles a tap in the locale dialog: it closes the dialog, then stores German or French depending
 * on the tapped row, refreshes the tracking button and recreates the activity, and asks the
 * fragment to route onward.
 */
package fr.tallano.ralralix.fragment

import android.view.View
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.R
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager

internal class LocaleChoiceClickListener (val fragment: SplashFragment) : View.OnClickListener {
  override fun onClick (view: View) {
    fragment.localeDialog?.dismiss()
    
    when (view.id) {
      R.id.layout_de_choice -> {
        fragment.context?.let {
          AppPrefs.setLocale(it, LocaleValue.DE)
        }
        
        ThirdPartyTrackingManager.configureButton(fragment.requireContext())
        fragment.activity?.recreate()
      }
      R.id.layout_fr_choice -> {
        fragment.context?.let {
          AppPrefs.setLocale(it, LocaleValue.FR)
        }
        
        ThirdPartyTrackingManager.configureButton(fragment.requireContext())
        fragment.activity?.recreate()
      }
    }
    
    // Runs for any view id, including one that matches neither row, so routing resumes even when
    // no locale was stored.
    fragment.routeNext()
  }
  
}
