/*
 * Lists the easter egg kinds, each paired with its string form.
 */
package com.ralralix.framework.model.configuration.enumeration

enum class ConfigurationEasterEggType(val type: String) {
    LOTTIE("lottie"),
    IMAGE("image")
}
