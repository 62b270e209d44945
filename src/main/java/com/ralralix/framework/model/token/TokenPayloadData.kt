/*
 * Nested payload object that holds only the substitution date string.
 */
package com.ralralix.framework.model.token

internal data class TokenPayloadData(
        var substitutionDate: String? = null)
