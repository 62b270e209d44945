/*
 * Keeps the root RecyclerView's items in step with an ObservableList view model. setViewModel and
 * the model's change callbacks only raise dirty flags and request a rebind. executeBindings later
 * reads the list and hands it to BindingAdapters.setItems. The view model is held in local field
 * 0, so replacing it through setViewModel moves the change listener to the new object.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.fragment.base.paging.ObservableList;

/**
 * Binds viewModel.list to the root RecyclerView's items. The view model is observed: flag 0x1
 * means it was replaced, 0x2 that its list changed (property 43) and 0x4 a full rebind.
 */
public class BaseListBindingImpl extends FragmentBaseBindingListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public BaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the RecyclerView is the root itself, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. With only this bit set, executeBindings still
                // rereads the list and sets it again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the view model's variable id; any other id is refused with false.
        if (39 == variableId) {
            setViewModel((ObservableList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObservableList ViewModel) {
        // Drops the listener on the previous model and registers on this one as local field 0, so
        // its later changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 39 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableList ViewModel, int fieldId) {
        // Field id 0 stands for a change to every property of the model, and it is handled like a
        // replaced model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList viewModel = mViewModel;
        java.util.List viewModelList = null;

        // Any of the three bits leads to the same work. Example: after a list change only 0x2 is
        // set, and 0x2 & 0x7 = 0x2, so the list is read and pushed again.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the list stays null and setItems receives null.
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.ralralix.framework.binding.BindingAdapters.setItems(this.recyclerView, viewModelList);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.list
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
