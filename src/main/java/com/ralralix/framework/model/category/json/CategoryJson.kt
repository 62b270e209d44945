/*
 * Holds a category's details as nullable fields, with parent and children referenced by integer
 * id.
 */
package com.ralralix.framework.model.category.json

data class CategoryJson(
    var id: Int? = null,
    var name: String? = null,
    var urlName: String? = null,
    var parentId: Int? = null,
    var categoriesChild: List<Int>? = null,
    var order: Int? = null
)
