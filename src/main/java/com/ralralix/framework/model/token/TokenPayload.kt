/*
 * Moshi target for the decoded payload: expiry plus nested data.
 */
package com.ralralix.framework.model.token

internal data class TokenPayload(
        var exp: Long? = null,
        var data: TokenPayloadData? = null)
