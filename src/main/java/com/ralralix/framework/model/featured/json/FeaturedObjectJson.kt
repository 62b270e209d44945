/*
 * Plain data holder for one featured entry; every field is nullable and defaults to null, so
 * partially filled input still constructs.
 */
package com.ralralix.framework.model.featured.json

data class FeaturedObjectJson(
    var id: Int? = null,
    var objectId: Int? = null,
    var objectType: String? = null,
    var section: String? = null,
    var order: Int? = null,
    var specialOpCategoryId: Int? = null,
    var categoryId: Int? = null,
    var image: String? = null,
    var image2: String? = null
)
