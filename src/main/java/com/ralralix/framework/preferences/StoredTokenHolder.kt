/*
 * JSON shape that ReadStoredToken parses with Moshi; token stays null when the field is absent.
 */
package com.ralralix.framework.preferences

class StoredTokenHolder
{
    var token: String? = null
        private set
}
