/*
 * Binds the badges screen's layout without any variables. The constructor collects the root scroll
 * view and three views found by id, hands the three to FragmentBadgesBinding, and schedules one
 * pass. That pass only clears the dirty flags, so no view is written here and the fragment fills
 * the status, profile badge and grid itself.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.badges.UserCurrentStatusView;
import fr.tallano.ralralix.ui.badges.UserProfileBadgeView;

/**
 * Binding of fragment_badges. Nothing is bound: slot 0 is the root scroll view and slots 1 to 3
 * are the views found by id.
 */
public class BadgesFragmentBindingImpl extends FragmentBadgesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must match the casts in the private constructor: bindings[1] is read as
        // UserCurrentStatusView, [2] as UserProfileBadgeView and [3] as RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badges_user_current_status, 1);
        sViewsWithIds.put(R.id.badges_user_profile_badge, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public BadgesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BadgesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: no object is registered for change callbacks.
        super(bindingComponent, root, 0
            , (UserCurrentStatusView) bindings[1]
            , (UserProfileBadgeView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. requestRebind schedules executeBindings, which here just
                // resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so this reports pending work until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
