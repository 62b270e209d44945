/*
 * Declares the list layout's RecyclerView, the view model slot and the inflate entry points.
 * BaseListBindingImpl fills mViewModel in setViewModel and binds its list.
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
import fr.tallano.ralralix.fragment.base.paging.ObservableList;

/**
 * Binding of fragment_base_binding_list: one RecyclerView whose rows follow the list of the
 * viewModel variable.
 */
public abstract class FragmentBaseBindingListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null until setViewModel assigns it; getViewModel returns it as is.
     */
    @Nullable
    protected ObservableList mViewModel;

    protected FragmentBaseBindingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * BaseListBindingImpl's version also observes the model and requests a rebind, so writing
     * mViewModel directly skips both.
     */
    public abstract void setViewModel(@Nullable ObservableList viewModel);

    @Nullable
    public ObservableList getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates fragment_base_binding_list and casts the binding to this type.
        return DataBindingUtil.<FragmentBaseBindingListBinding>inflate(inflater, R.layout.fragment_base_binding_list, root, attachToRoot, component);
    }
}
