package com.ralralix.framework.model.umc.json

/**
 * Modèle JSON pour les données d'une campagne UMC
 */
data class UmcDataJson(
    var title: String? = null,
    var subTitle: String? = null,
    var backgroundColor: String? = null,
    var btnColor: String? = null,
    var image: String? = null
)
