/*
 * Fixed-message Throwable reporting a changed app signature; it carries no other data.
 */
package com.ralralix.framework.exception

class InvalidSignatureException : Throwable("The app is obsolete, signature has changed!")
