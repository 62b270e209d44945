/*
 * Open hook whose onBind does nothing until a subclass overrides it.
 */
package com.ralralix.framework.util

import android.view.View

open class BindingHelper {
    open fun onBind(view: View) {}
}
