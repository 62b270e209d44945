/*
 * Holds the single MoreView of the see-more row. MoreViewBindingImpl passes it in with 0 observed
 * fields.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.ui.common.MoreView;

/**
 * Binding of model_more: a "see more" row. It has no variables.
 */
public abstract class ModelMoreBinding extends ViewDataBinding {

    @NonNull
    public final MoreView moreView;

    /**
     * The MoreView is the layout's root, which is slot 0 of the mapped views.
     */
    protected ModelMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, MoreView moreView) {
        super(bindingComponent, root, localFieldCount);
        this.moreView = moreView;
    }
}
