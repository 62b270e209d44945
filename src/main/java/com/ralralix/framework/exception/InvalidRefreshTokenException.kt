/*
 * Treats an invalid refresh token as session expiry, so SessionExpiredException handlers catch it.
 */
package com.ralralix.framework.exception

class InvalidRefreshTokenException(message: String) : SessionExpiredException("Invalid refresh token: $message")
