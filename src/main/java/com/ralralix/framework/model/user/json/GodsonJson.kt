package com.ralralix.framework.model.user.json

/**
 * Describes one godchild entry with an email, a date string, an amount and a status string, all
 * defaulting to null.
 */
data class GodsonJson(
    var email: String? = null,
    var date: String? = null,
    var amount: Double? = null,
    var status: String? = null
)
