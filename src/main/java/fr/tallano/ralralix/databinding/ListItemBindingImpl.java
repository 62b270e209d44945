/*
 * Concrete row binding that shows a BottomMenuItem's icon and title and forwards clicks on the row
 * to the item's actions helper. setViewModel registers the item in observable slot 0, stores it
 * and sets dirty bit 0x1, and a field-0 change notification from the item sets the same bit again.
 * executeBindings applies the icon and title when bit 0x1 or the invalidate-all bit 0x2 is set,
 * and attaches the click listener only on 0x2. A click reads mViewModel at that moment, so it acts
 * on the current item rather than the one bound when the listener was attached.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemBindingImpl extends ListItemBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with this binding as its Listener and index 1; because the
     * field is final, it only needs attaching once.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // state
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that updateRegistration(0, …) uses
        // for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable accepted. The object is cast to BottomMenuItem, so a wrong
        // type throws ClassCastException; other ids return false.
        if (1 == variableId) {
            setViewModel((fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem ViewModel) {
        // Registering before storing moves the observer from the previous item to the new one, so
        // changes on a replaced item no longer dirty this row.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem ViewModel, int fieldId) {
        // Only field id 0 marks the row dirty; notifications for other field ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.Integer viewModelIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIcon0 = 0;
        boolean viewModelIsIconNull = false;
        java.lang.String viewModelTitle = null;
        int viewModelIsIconNullViewGONEViewVISIBLE = 0;
        fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem viewModel = this.mViewModel;

        // Under mask 0x3 the item is read, and a null item leaves both icon id and title null. A
        // null icon id gives GONE; any other value gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIconId();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                // read viewModel.icon == null
                viewModelIsIconNull = (viewModelIcon) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsIconNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.icon == null ? View.GONE : View.VISIBLE
                viewModelIsIconNullViewGONEViewVISIBLE = ((viewModelIsIconNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // read viewModel.icon != null ? viewModel.icon : 0
        androidxDatabindingViewDataBindingSafeUnboxViewModelIcon0 = ((((viewModelIcon) != (null)) ? (viewModelIcon) : (0)));
        // Example: an item with a null icon id and title "Help" hides the icon, passes 0 to
        // setImageResource and sets the text to "Help". The 0 comes from the null default computed
        // just above, outside the mask check.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(viewModelIsIconNullViewGONEViewVISIBLE);
            this.icon.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelIcon0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation, not on item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel.getActions() != null
        boolean viewModelBindingHelperJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem viewModel = this.mViewModel;
        // viewModel.getActions()
        com.ralralix.framework.util.BindingHelper viewModelBindingHelper = null;



        // Both the item and its actions helper are null-checked. If either is null the click is
        // ignored; otherwise the clicked view is passed to onBind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelBindingHelper = viewModel.getActions();

            viewModelBindingHelperJavaLangObjectNull = (viewModelBindingHelper) != (null);
            if (viewModelBindingHelperJavaLangObjectNull) {


                viewModelBindingHelper.onBind(callbackArg_1);
            }
        }
    }
}
