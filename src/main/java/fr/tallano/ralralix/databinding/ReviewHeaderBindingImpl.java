/*
 * Binds a ReviewHeaderViewModel and a ReviewHeaderNavigator to the review header views. Each
 * setter stores its value, ORs a dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock. When state changed or a full rebind is pending, it reads the model once
 * and sets the texts and which group is visible. The single action button click goes through a
 * ViewIndexClickListener to onViewClick, which calls the current navigator. The state is not
 * observed, so its values reach the views only when setState or invalidateAll runs.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.fragment.review.header.ReviewHeaderNavigator;
import fr.tallano.ralralix.fragment.review.header.ReviewHeaderViewModel;

/**
 * Dirty bits: 0x1 actions replaced, 0x2 state replaced, 0x4 full rebind from invalidateAll.
 */
public class ReviewHeaderBindingImpl extends ReviewHeaderBinding implements ViewIndexClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 12 are looked up by id and carry no bindings; infoText takes the view with id
        // textView4 at slot 8.
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.guidelineCenter, 9);
        sViewsWithIds.put(R.id.emptyStateTitle, 10);
        sViewsWithIds.put(R.id.emptyStateImage, 11);
        sViewsWithIds.put(R.id.emptyStateDescription, 12);
    }
    private final ConstraintLayout emptyStateLayout;
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout headerLayout;
    private final android.view.View.OnClickListener mCallback1;

    public ReviewHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 13: the root, the six views in slots 1 to 6 that the constructor uses, and
        // the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReviewHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.emptyStateSubTitle.setTag(null);
        this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.emptyStateLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.emptyStateLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Index 1 is the only index created; onViewClick ignores it and calls openReviewable
        // whenever actions is set.
        mCallback1 = new ViewIndexClickListener(this, 1);
        // Leaves only 0x4 set, so the first pass binds every value and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 and 1 match the ids that setActions and setState notify; any other id returns false.
        if (41 == variableId) {
            setActions((fr.tallano.ralralix.fragment.review.header.ReviewHeaderNavigator) variable);
        }
        else if (1 == variableId) {
            setState((fr.tallano.ralralix.fragment.review.header.ReviewHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.tallano.ralralix.fragment.review.header.ReviewHeaderNavigator actions = this.actions;
        fr.tallano.ralralix.fragment.review.header.ReviewHeaderViewModel state = this.state;
        java.util.HashMap<java.lang.String, java.lang.String> subTitleParams = null;
        java.lang.String subTitle = null;
        java.lang.String primaryTextValue = null;
        java.lang.String secondaryTextValue = null;
        int emptyStateVisibility = 0;
        int contentVisibility = 0;
        int actionButtonVisibility = 0;

        // 0x6 covers a new state and a full rebind. An actions change (0x1) needs no view update,
        // because the click reads actions when it happens.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean emptyState = false;
            boolean actionVisible = false;

            // With a null state the defaults stand: emptyState and actionVisible are false, and
            // the texts and params are null.
            if (state != null) {
                subTitleParams = state.getSubTitleParams();
                emptyState = state.isEmptyState();
                primaryTextValue = state.getPrimaryText();
                actionVisible = state.isActionVisible();
                secondaryTextValue = state.getSecondaryText();
            }
            if (emptyState) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
            }
            if (actionVisible) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }

            // Built even for a null state, in which case the params map passed for the
            // placeholders is null.
            subTitle = fr.tallano.ralralix.helper.StringUtils.replacePlaceholders(emptyStateSubTitle.getResources().getString(R.string.review_empty_state_sub_title), subTitleParams);
            // Exactly one of the two groups is visible. Example: isEmptyState true gives
            // emptyStateLayout VISIBLE and contentLayout GONE; false gives the reverse.
            emptyStateVisibility = emptyState ? View.VISIBLE : View.GONE;
            contentVisibility = emptyState ? View.GONE : View.VISIBLE;
            actionButtonVisibility = actionVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyStateSubTitle, subTitle);
            this.emptyStateLayout.setVisibility(emptyStateVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, primaryTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValue);
        }
        // The listener is set only on a full rebind, since it is the same object for the binding's
        // life.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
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

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 refreshes everything that 0x1 and 0x2 would, plus the
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setActions(ReviewHeaderNavigator actions) {
        this.actions = actions;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so only hasPendingBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setState(ReviewHeaderViewModel state) {
        // Unlike AccountHeaderBindingImpl, this makes no change registration. Later edits inside
        // the same model need another setState or invalidateAll to show.
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // actions
        fr.tallano.ralralix.fragment.review.header.ReviewHeaderNavigator actions = this.actions;



        // With null actions the click does nothing.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {


            actions.openReviewable();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
