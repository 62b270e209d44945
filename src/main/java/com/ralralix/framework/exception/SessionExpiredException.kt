/*
 * Open base for session-expiry errors; each subclass message gains a "Session expired: " prefix.
 */
package com.ralralix.framework.exception

open class SessionExpiredException(message: String) : Throwable("Session expired: $message")
