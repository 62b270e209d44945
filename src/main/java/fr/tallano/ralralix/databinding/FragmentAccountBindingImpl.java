/*
 * Renders an AccountListState onto the account screen: loading decides the header icon color, the
 * empty state picks whether the list or the empty view is visible, three properties fill the empty
 * view, and the operations list feeds the RecyclerView. setViewModel registers the state for
 * change notices, onChangeViewModel turns each reported property into a dirty bit, and
 * executeBindings takes and clears the bits under the lock and updates only the views tied to
 * them.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralix.framework.binding.BindingAdapters;

import java.util.List;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.account.AccountListState;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;
import fr.tallano.ralralix.ui.common.empty.EmptyStateView;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views have no binding expressions, so they are found by id into slots 4 and 5;
        // the other four views are found by their layout tags.
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.autoPromoRecyclerView, 5);
    }

    public FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model in slot 0; the slots are given in the parent
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[4]
            , (SectionHeaderView) bindings[1]
            , (EmptyStateView) bindings[2]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.sectionHeaderView.setTag(null);
        this.emptyStateView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 sits in every view mask (0xb9, 0x83, 0x85 and 0xc1), so this single bit
                // rebinds every view on the next pass.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((AccountListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AccountListState) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: 0x1 the whole state, 0x2 (id 35) loading, 0x4 (id 21) empty state, 0x8, 0x10 and 0x20
     * (ids 68, 75, 23) the empty view content, and 0x40 (id 58) the operations. For example, id 35
     * sets 0x2, and only mask 0x83 matches, so only the header icon color is recomputed. fieldId 0
     * sets 0x1 and refreshes every view, and unknown ids return false.
     */
    private boolean onChangeViewModel(AccountListState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AccountListState ViewModel) {
        // Slot 0 routes the state's notices to onFieldChange with localFieldId 0, and bit 0x1
        // refreshes every view from the new state.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps a change reported during this pass for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when no view model is set: the list is visible, the empty view
        // gone, the header greyish, and EmptyStateView.update receives 0 for all three resource
        // ids.
        int emptyTitleRes = 0;
        AccountListState viewModelObj = mViewModel;
        boolean viewModelIsEmptyState = false;
        List viewModelOperations = null;
        int isLoadingSectionHeaderViewAndroidColorColorPrimaryColorGreyish = 0;
        boolean viewModelIsLoading = false;
        int emptyIconRes = 0;
        int viewModelEmptySubtitleResInt0 = 0;
        int viewModelIsEmptyStateViewGONEViewVISIBLE = 0;
        int viewModelIsEmptyStateViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xffL) != 0) {



            if ((dirtyFlags & 0xb9L) != 0) {


                    if (viewModelObj != null) {
                        viewModelEmptySubtitleResInt0 = viewModelObj.getEmptySubtitleRes();
                        emptyIconRes = viewModelObj.getEmptyIconRes();
                        // The three empty-view values are always read together, so a change to any
                        // one of them refreshes the whole empty view.
                        emptyTitleRes = viewModelObj.getEmptyTitleRes();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModelObj != null) {
                        viewModelIsLoading = viewModelObj.isLoading();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // Example: loading true resolves colorPrimary and false resolves greyish, each
                    // looked up through the header view's context.
                    isLoadingSectionHeaderViewAndroidColorColorPrimaryColorGreyish = ViewDataBinding.getColorFromResource(sectionHeaderView, viewModelIsLoading ? R.color.colorPrimary : R.color.greyish);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelObj != null) {
                        viewModelOperations = viewModelObj.getOperations();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModelObj != null) {
                        viewModelIsEmptyState = viewModelObj.isEmptyState();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsEmptyState) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // The list is hidden while the empty state is shown, and the other way round
                    viewModelIsEmptyStateViewGONEViewVISIBLE = (viewModelIsEmptyState) ? (View.GONE) : (View.VISIBLE);
                    viewModelIsEmptyStateViewVISIBLEViewGONE = (!viewModelIsEmptyState) ? (View.GONE) : (View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // applyIcon gets the resolved color value, not a resource id.
            SectionHeaderView.applyIcon(this.sectionHeaderView, isLoadingSectionHeaderViewAndroidColorColorPrimaryColorGreyish);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.emptyStateView.setVisibility(viewModelIsEmptyStateViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelIsEmptyStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xb9L) != 0) {

            EmptyStateView.update(this.emptyStateView, emptyIconRes, emptyTitleRes, viewModelEmptySubtitleResInt0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The operations list is handed over on the whole-state, operations or full-bind bits;
            // with no view model it is null.
            BindingAdapters.setItems(this.recyclerView, viewModelOperations);
        }
    }
    /**
     * Though declared last, this initializer runs before the constructor body, and its value is
     * replaced by invalidateAll there.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
