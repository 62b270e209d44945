package com.ralralix.framework.manager

import rx.functions.Func1
import rx.g_2

internal object IgnoreInputMapper : Func1<Boolean?, g_2<Boolean>> {
    override fun call(ignored: Boolean?): g_2<Boolean> {
        // The incoming value, null included, has no effect on the refresh.
        return AbstractStoreFacade.refresh()
    }
}
