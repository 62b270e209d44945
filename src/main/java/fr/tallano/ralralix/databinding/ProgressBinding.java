/*
 * Base binding that exposes a ProgressBar and a label TextView from its layout, with no binding
 * variables.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView label;

    /**
     * Stores both views in their public fields after the ViewDataBinding setup with the given
     * localFieldCount.
     */
    protected ProgressBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.ProgressBar progress,
            @NonNull android.widget.TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.label = label;

    }
}
