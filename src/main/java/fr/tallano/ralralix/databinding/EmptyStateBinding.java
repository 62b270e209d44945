/*
 * Base binding for an empty-state layout. It holds the title, titleLine and message views and the
 * EmptyStateModel to display, and leaves setState to a subclass that applies the model to those
 * views.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.ui.common.empty.EmptyStateModel;

public abstract class EmptyStateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView title;
    @NonNull
    public final View titleLine;
    @NonNull
    public final TextView message;
    // variables
    @Nullable
    protected EmptyStateModel mState;

    protected EmptyStateBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.TextView title,
            @NonNull android.view.View titleLine,
            @NonNull android.widget.TextView message
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.titleLine = titleLine;
        this.message = message;

    }
    /**
     * Returns mState, which stays null until subclass code assigns a model to it.
     */
    @Nullable
    public EmptyStateModel getState() {
        return mState;
    }
    public abstract void setState(@Nullable EmptyStateModel state);
}
