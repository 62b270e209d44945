/*
 * Holds a data binding for one RecyclerView row, and bind sets the model as the binding variable
 * named by AppConstants.modelVariableId. executePendingBindings applies it at once, so a recycled
 * row shows the new model before it is drawn.
 */
package com.ralralix.framework.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppConstants
import com.ralralix.framework.util.PositionedItem

public open class ModelViewHolder<Model : PositionedItem> : RecyclerView.ViewHolder {

    private val binding: ViewDataBinding

    public open fun getBinding(): ViewDataBinding {
        return binding
    }

    constructor(binding: ViewDataBinding) : super(binding.getRoot()) {
        this.binding = binding
    }

    fun bind(model: Model) {
        getBinding().setVariable(AppConstants.modelVariableId, model)
        getBinding().executePendingBindings()
    }
}
