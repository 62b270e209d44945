package com.ralralix.framework

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * The data-binding mapper of the framework module, as the binding compiler generates it for a
 * module without layouts: the framework binds no layout of its own, so no layout id or tag maps to
 * a binding here. Its one binding id is the model variable that ModelViewHolder sets.
 */
class FrameworkDataBinderMapper : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = when (localId) {
        0 -> "_all"
        AppConstants.modelVariableId -> "model"
        else -> null
    }
}
