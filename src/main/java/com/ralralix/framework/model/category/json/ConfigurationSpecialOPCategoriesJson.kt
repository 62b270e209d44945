/*
 * Describes one special-operation category entry with its position, title and URL name, every
 * field nullable.
 */
package com.ralralix.framework.model.category.json

data class ConfigurationSpecialOPCategoriesJson(
    var id: Int? = null,
    var position: Int? = null,
    var title: String? = null,
    var specialOpUrlName: String? = null
)
