/*
 * Data-binding observable item that carries a position and a default BindingHelper, both
 * overridable.
 */
package com.ralralix.framework.util

import androidx.databinding.BaseObservable

open class PositionedItem(open val position: Int) : BaseObservable(), Comparable<PositionedItem> {

    open val helper = BindingHelper()

    override fun compareTo(other: PositionedItem): Int {
        return 1
    }
}
