/*
 * Base type of the fragment_base_data binding: it exposes the list view and offers inflate methods
 * that build the binding through DataBindingUtil.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;

/**
 * Binding of fragment_base_data: the RecyclerView a data screen fills. It has no variables.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        // Set once by the subclass from its mapped views; the field is final and is never rebound.
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Returns whatever binding DataBindingUtil creates for this layout, typed as this base
        // class.
        return DataBindingUtil.<RecyclerBindingBase>inflate(inflater, R.layout.fragment_base_data, root, attachToRoot, component);
    }
}
