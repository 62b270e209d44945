package com.ralralix.framework.model.umc.json

/**
 * Modèle Json pour un objet associé à une campagne UMC
 */
data class UmcObjectJson (
    var id: Int? = null,
    var objectType: String? = null,
    var objectId: Int? = null
)
