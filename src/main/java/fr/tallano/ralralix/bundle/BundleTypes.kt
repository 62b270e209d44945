/*
 * Pairs two bundle kinds, batch and widget, with the string names they carry.
 */
package fr.tallano.ralralix.bundle

enum class BundleTypes (val value: String) {
  BATCH("batchBundle"),
  WIDGET("widgetBundle")
}
