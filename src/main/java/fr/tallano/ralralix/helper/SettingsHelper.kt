/*
 * Provides checks used by settings: whether the configured locale differs from German, and whether
 * the user should be prompted to turn on autofill.
 */
package fr.tallano.ralralix.helper

import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.common.enumeration.LocaleValue

class SettingsHelper {
    companion object {

        fun isNotGermanLocale() = AppConfig.appLocale != LocaleValue.DE

        fun shouldPromptAutofill(context: Context?): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val autofillManager = context?.getSystemService(AutofillManager::class.java)
                // True only when the device supports autofill but it is switched off; a null
                // context or manager gives false.
                autofillManager != null && !autofillManager.isEnabled && autofillManager.isAutofillSupported
            } else {
                false
            }
        }
    }
}
