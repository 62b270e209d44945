/*
 * Fixed-message Throwable reporting configuration missing from both the API and the database.
 */
package com.ralralix.framework.exception

class NullConfigurationException : Throwable("Failed to fetch Configuration from API & Database")
