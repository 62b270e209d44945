package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant

/**
 * Comparator ordering merchants by the position of their id
 * in [MerchantSorter.ids]
 *
 */
internal class MerchantIdOrderComparator(private val parent: MerchantSorter) : Comparator<Merchant> {
    override fun compare(obj1: Merchant, obj2: Merchant): Int {
        // An id missing from ids has index -1. With ids [7, 3], that merchant sorts before both 7
        // and 3.
        return parent.ids.indexOf(obj1.id) - parent.ids.indexOf(obj2.id)
    }
}
