package com.ralralix.framework

/**
 * Told by AppPrefs.setLocale once the new locale is stored: the API host follows the locale, so
 * services built from then on talk to the new locale's host.
 */
object LocaleChangeHandler {
    fun onLocaleChanged() {
        AppConfig.apiBaseUrl = String.format(AppConfig.apiBaseUrlFormat, AppConfig.appLocale.value)
    }
}
