/*
 * Binds a GodsonListState model and a GodsonNavigator presenter to a screen with a godson list and
 * an invitation list, each with a header and a more control. setModel observes the model in slot
 * 0, and its property changes go through onFieldChange into onChangeModel, which sets one dirty
 * bit per property. executeBindings reads only the getters whose masks meet those bits before
 * updating views. The presenter is never read while binding: the two click callbacks made in the
 * constructor are installed once, and onViewClick looks up the current presenter on every click.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.ui.common.MoreView;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;

public class GodsonFragmentBindingImpl extends GodsonFragmentBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the first bind; the constructor then narrows this to 0x100 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GodsonFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent
                , root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the scrollView and slots 1 to 6 the headers, lists and more views, in the order
     * the superclass constructor takes them; one observable slot is kept, for the model.
     */
    private GodsonFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
                , root
                , 1
                , (MoreView)bindings[3]
                , (RecyclerView)bindings[2]
                , (SectionHeaderView)bindings[1]
                , (NestedScrollView)bindings[0]
                , (MoreView)bindings[6]
                , (RecyclerView)bindings[5]
                , (SectionHeaderView)bindings[4]
        );

        this.moreView.setTag(null);
        this.godsonList.setTag(null);
        this.sectionHeader.setTag(null);
        this.scrollView.setTag(null);
        this.moreButton.setTag(null);
        this.sectionList.setTag(null);
        this.sectionHeaderSecond.setTag(null);
        setRootTag(root);
        // The callbacks must exist before invalidateAll, since the full rebind (bit 0x100)
        // installs them on moreView and moreButton.
        mCallback2 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 2);
        mCallback1 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask, so a full invalidation rebinds every view.
            mDirtyFlags = 256L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 41 and 39 match the ids announced by setPresenter and setModel; other ids return
        // false.
        if (41 == variableId) {
            setPresenter((fr.tallano.ralralix.fragment.godson.GodsonNavigator) variable);
        }
        else if (39 == variableId) {
            setModel((fr.tallano.ralralix.fragment.godson.GodsonListState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(fr.tallano.ralralix.fragment.godson.GodsonNavigator Presenter) {
        this.mGodsonPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings and is left out of the 0x1fd guard, so a
            // new presenter reads no model getter and touches no view; clicks pick it up through
            // onViewClick.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setModel(fr.tallano.ralralix.fragment.godson.GodsonListState Model) {
        // Re-registers slot 0 on the new model, so changes from a replaced model no longer mark
        // this binding dirty.
        updateRegistration(0, Model);
        this.mGodsonModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new or null model refreshes both lists and all
            // four visibilities.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((fr.tallano.ralralix.fragment.godson.GodsonListState) object, fieldId);
        }
        return false;
    }

    // Maps the changed property id of the model to its dirty flag bit
    private boolean onChangeModel(fr.tallano.ralralix.fragment.godson.GodsonListState Model, int fieldId) {
        // Each property id sets one bit read by one mask: 29 sets 0x4 for mask 0x105, 63 sets 0x8
        // for 0x109, 31 sets 0x10 for 0x111, 32 sets 0x20 for 0x121, 27 sets 0x40 for 0x141, and
        // 24 sets 0x80 for 0x181. For example, id 27 sets 0x40, so only getInvitations runs and
        // only sectionList gets new items.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes arriving during the view
            // writes below schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelAddVisibilityState = false;
        fr.tallano.ralralix.fragment.godson.GodsonNavigator presenter = mGodsonPresenter;
        fr.tallano.ralralix.fragment.godson.GodsonListState model = mGodsonModel;
        int modelInvitationViewsVisibility = 0;
        int modelGodsonListVisibility = 0;
        int modelInvitationSectionVisibility = 0;
        boolean modelInvitationViewsVisibilityState = false;
        boolean modelInvitationSectionVisibilityState = false;
        boolean modelGodsonListVisibilityState = false;
        java.util.List godsonListStateWalletList = null;
        java.util.List modelInvitationList = null;
        int modelAddVisibility = 0;
        // 0x1fd is every bit except the presenter's 0x2; when only the presenter changed, no
        // getter runs and every local keeps its default.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x105L) != 0) {

                    // A null model leaves false here, which gives View.GONE; in the same way both
                    // list locals stay null and are passed to setItems as null.
                    if (model != null) {
                        modelAddVisibilityState = model.getHasGodsons();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(modelAddVisibilityState) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    modelAddVisibility = modelAddVisibilityState ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (model != null) {
                        godsonListStateWalletList = model.getGodsons();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        modelGodsonListVisibilityState = model.getHasMoreGodsons();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(modelGodsonListVisibilityState) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    modelGodsonListVisibility = modelGodsonListVisibilityState ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        modelInvitationViewsVisibilityState = model.getHasInvitations();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(modelInvitationViewsVisibilityState) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    modelInvitationViewsVisibility = modelInvitationViewsVisibilityState ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        modelInvitationSectionVisibilityState = model.getHasMoreInvitations();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(modelInvitationSectionVisibilityState) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    modelInvitationSectionVisibility = modelInvitationSectionVisibilityState ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    if (model != null) {
                        modelInvitationList = model.getInvitations();
                    }
            }
        }
        // Only a full invalidation installs the listeners, and they stay attached across model
        // updates.
        if ((dirtyFlags & 0x100L) != 0) {

            this.moreView.setOnMoreClickListener(mCallback1);
            this.moreButton.setOnMoreClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.moreView.setVisibility(modelGodsonListVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            com.ralralix.framework.binding.BindingAdapters.setItems(this.godsonList, godsonListStateWalletList);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.sectionHeader.setVisibility(modelAddVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.moreButton.setVisibility(modelInvitationSectionVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.ralralix.framework.binding.BindingAdapters.setItems(this.sectionList, modelInvitationList);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.sectionHeaderSecond.setVisibility(modelInvitationViewsVisibility);
        }
    }
    /**
     * Built once in the constructor, each with this binding as listener and a fixed index.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read at click time, so one set after binding still receives clicks;
        // with a null presenter, or a sourceId other than 1 or 2, the click is ignored.
        fr.tallano.ralralix.fragment.godson.GodsonNavigator presenter = mGodsonPresenter;
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // mCallback1 was built with index 1 and sits on moreView; mCallback2 was built with
            // index 2 and sits on moreButton.
            switch(sourceId) {
                case 1: {
                    presenter.openList();
                    break;
                }
                case 2: {
                    presenter.openInvitations();
                    break;
                }
            }
        }
    }
}
