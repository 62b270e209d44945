package com.ralralix.framework.model.umc.json

/**
 * Modèle JSON pour une campagne UMC
 */
data class UmcJson(
    var id: Int? = null,
    var hasRemuneration: Boolean? = null,
    var name: String? = null,
    var dateStart: String? = null,
    var dateEnd: String? = null,
    var section: List<String>? = null,
    var data: UmcDataJson? = null,
    var objectType: String? = null,
    var objectId: Int? = null
)
