/*
 * Gives StatusView a setStatus taking a nullable string and passing it on.
 */
package fr.tallano.ralralix.ui.common

fun StatusView.setStatus(status: String?) {
    setStatus(status)
}
