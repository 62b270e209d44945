/*
 * AuthResponseMapper throws this when the token or toolbar key is null.
 */
package com.ralralix.framework.exception

class EmptyAuthenticationResponseException : Throwable("Empty Authentication Response Exception")
