/*
 * Pushes a PlusActionsHolder into the Plus screen. Its help, share and legal action lists fill
 * three RecyclerViews, and its selected action drives the card view. setViewModel marks a dirty
 * bit and requests a rebind. executeBindings then reads the holder, moves the observer to the
 * current selected PlusCard, and updates only the views whose bits are set. A change reported by
 * that card sets bit 0x1 through onFieldChange, which refreshes the card and its visibility
 * without reloading the lists.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralix.framework.binding.BindingAdapters;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.plus.PlusActionsHolder;
import fr.tallano.ralralix.model.plus.PlusCard;
import fr.tallano.ralralix.model.plus.PlusCardView;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;
import fr.tallano.ralralix.ui.media.IGMediaPlayer;

import java.util.List;

public class FragmentPlusBindingImpl extends FragmentPlusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only views that have ids but no bound expressions. Slots 1 to 4 (the card view and the
     * three lists) are located through their binding tags instead, and the constructor clears
     * those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.plusHelpSectionHeader, 7);
        sViewsWithIds.put(R.id.plusLikeSectionHeader, 8);
        sViewsWithIds.put(R.id.plusAboutSectionHeader, 9);
        sViewsWithIds.put(R.id.version_number, 10);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentPlusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover the indices 0 through 10 used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot. executeBindings uses it for the selected PlusCard as
        // local field 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (SectionHeaderView) bindings[9]
            , (PlusCardView) bindings[1]
            , (RecyclerView) bindings[2]
            , (SectionHeaderView) bindings[7]
            , (RecyclerView) bindings[3]
            , (SectionHeaderView) bindings[8]
            , (NestedScrollView) bindings[6]
            , (TextView) bindings[10]
            , (IGMediaPlayer) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mHelpList.setTag(null);
        this.mCardView.setTag(null);
        this.mLikeList.setTag(null);
        this.mAboutList.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, which passes both the list mask 0x6 and the card mask 0x7,
        // so the first pass binds every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the selected card changed, 0x2 means the view model was
                // replaced, and 0x4 means full invalidation. Bits 0x8 and 0x10 are set only inside
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 39 is this binding's id for the view model variable. Any other id returns false, so
            // the caller knows it was not handled.
            if (39 == variableId) {
                setViewModel((PlusActionsHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(PlusActionsHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reload the three lists and read the selected card again.
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's own property observers that id 39 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the PlusCard registered in executeBindings; no other local fields
            // exist.
            case 0 :
                return onChangeCardModel((PlusCard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardModel(PlusCard CardModel, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the card dirty. Any other property
        // id returns false and schedules nothing.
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
        List viewModelGetLegalActionsViewModelShareActio = null;
        PlusCard cardModel = null;
        PlusActionsHolder viewModel = mViewModel;
        List viewModelGetHelpActions = null;
        int viewModelGetSelectedActionViewVISIBLEView = 0;
        List viewModelGetLegalActions = null;
    
        // 0x7 covers every input bit, so any pending change enters here. The inner 0x6 test skips
        // the lists when only the card reported a change.
        if ((dirtyFlags & 0x7L) != 0) {
    
                if ((dirtyFlags & 0x6L) != 0) {
                        // With a null view model the three lists stay null, and setItems receives
                        // null.
                        if (viewModel != null) {
                            // read viewModel.getLegalActions()
                            viewModelGetLegalActions = viewModel.getLegalActions();
                            // read viewModel.getShareActions()
                            viewModelGetLegalActionsViewModelShareActio = viewModel.getShareActions();
                            // read viewModel.getHelpActions()
                            viewModelGetHelpActions = viewModel.getHelpActions();
                        }
                }
            // The card is read whenever any bit is set, including a card-only change, because the
            // card view is updated in every case.
            if (viewModel != null) {
                // read viewModel.getSelectedAction()
                cardModel = viewModel.getSelectedAction();
            }
            // Moves the observer in slot 0 to the card just read, so later changes to that card
            // reach onFieldChange and set bit 0x1.
            updateRegistration(0, cardModel);
            // read cardModel == null
            boolean cardModelJavaLangObjectNull = ((cardModel) == (null));
            if ((dirtyFlags & 0x7L) != 0) {
                if(cardModelJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read cardModel == null ? View.GONE : View.VISIBLE
            viewModelGetSelectedActionViewVISIBLEView = ((cardModelJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Lists are applied only for bit 0x2 or 0x4, so a card-only notification (0x1) leaves them
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setItems(this.mHelpList, viewModelGetHelpActions);
            BindingAdapters.setItems(this.mLikeList, viewModelGetLegalActionsViewModelShareActio);
            BindingAdapters.setItems(this.mAboutList, viewModelGetLegalActions);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mCardView.setVisibility(viewModelGetSelectedActionViewVISIBLEView);
            // bindCard is called even when the card is null, after its visibility has already been
            // set to GONE.
            PlusCardView.bindCard(this.mCardView, cardModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
