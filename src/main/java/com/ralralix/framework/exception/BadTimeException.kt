/*
 * Reports a device clock mismatch; the one-argument constructor builds the message from
 * serverTime.
 */
package com.ralralix.framework.exception

class BadTimeException(message: String, val serverTime: Long) : Exception(message) {

    constructor(serverTime: Long) : this("Device time does not match server => $serverTime (UTC)", serverTime)
}
