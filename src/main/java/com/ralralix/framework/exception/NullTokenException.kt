/*
 * Throwable whose message is the caller's text after a "Null token : " prefix.
 */
package com.ralralix.framework.exception

class NullTokenException(message:String) : Throwable("Null token : $message")
