/*
 * Plain class, not a data class, so it gets no generated equals, copy or toString.
 */
package com.ralralix.framework.model.user.json

class UserLastReviewableJson(
    var id: Int? = null,
    var date : String? = null,
    var title : String? = null,
    var merchantId : Int? = null
)
