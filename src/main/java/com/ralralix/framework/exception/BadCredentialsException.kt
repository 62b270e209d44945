/*
 * Reports rejected credentials as a SessionExpiredException, so its message carries both prefixes.
 */
package com.ralralix.framework.exception

class BadCredentialsException(message: String) : SessionExpiredException("Bad credentials exception: $message")
