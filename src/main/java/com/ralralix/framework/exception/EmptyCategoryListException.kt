/*
 * Fixed-message Throwable for an empty category list; it extends Throwable, not Exception.
 */
package com.ralralix.framework.exception

class EmptyCategoryListException : Throwable("There must be at least one Category")
