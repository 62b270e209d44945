/*
 * Base binding for a list row with an icon and a title. It holds a BottomMenuItem in mViewModel,
 * which ListItemBindingImpl observes and applies to both views.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    // variables
    @Nullable
    protected fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem mViewModel;

    /**
     * Stores the icon and title views; localFieldCount is forwarded to ViewDataBinding to size its
     * observable slots.
     */
    protected ListItemBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull androidx.appcompat.widget.AppCompatImageView icon,
            @NonNull androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
