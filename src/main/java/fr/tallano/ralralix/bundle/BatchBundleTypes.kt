/*
 * Pairs one enum constant with the string "title" it carries.
 */
package fr.tallano.ralralix.bundle

enum class BatchBundleTypes (val value: String) {
  TITLE("title")
}
