/*
 * Pairs the deeplink and analytics constants with their lowercase string values.
 */
package fr.tallano.ralralix.bundle

enum class WidgetBundleTypes (val value: String) {
    DEEPLINK("deeplink"),
    ANALYTICS("analytics")
}
