/*
 * Picks one id for a Category: the first positive value of predefinedSelectionId, specialOpId and
 * categoryId, in that order, or null if none is positive.
 */
package com.ralralix.framework.model.category.extension

import com.ralralix.framework.model.category.dao.Category

/**
 * For example, values 0, 5 and 3 give 5.
 */
fun Category.getId(): Int? {
    return if (predefinedSelectionId > 0) {
        predefinedSelectionId
    } else if (specialOpId > 0) {
        specialOpId
    } else if (categoryId > 0) {
        categoryId
    } else {
        null
    }
}
