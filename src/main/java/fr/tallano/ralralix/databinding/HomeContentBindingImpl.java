/*
 * Locates the home screen views by id and hands them to HomeContentBinding. The static table maps
 * each view id to a slot in the array that mapBindings returns. The private constructor casts each
 * slot to its view type, with slot 0 being the root ConstraintLayout. There are no expressions, so
 * executeBindings only clears the dirty flags and invalidateAll just schedules an empty pass.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.content.UserConsentView;

public class HomeContentBindingImpl extends HomeContentBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slot indexes in the bindings array. Each index must match
     * the cast in the private constructor, or that cast fails at runtime.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    static {
        sparseIntArray.put(R.id.appbar, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.coordinatorLayout, 3);
        sparseIntArray.put(R.id.fragmentContainer, 4);
        sparseIntArray.put(R.id.userConsent, 5);
        sparseIntArray.put(R.id.bottomNavigation, 6);
        sparseIntArray.put(R.id.ralralix_abstract_authentication_webview, 7);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value without storing anything, because this binding keeps no
        // variables.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it just makes hasPendingBindings report true until the next
            // pass clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public HomeContentBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        // Eight slots: 0 for the root and 1 through 7 for the ids in the static table.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 8, includedLayouts, sparseIntArray));
    }

    private HomeContentBindingImpl(DataBindingComponent rootBindingComponent, View root, Object[] bindings) {
        // Super arguments follow the field order, not the slot order; for example,
        // bottomNavigation comes from slot 6 and webViewContainer from slot 7.
        super(rootBindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (BottomNavigationView) bindings[6]
            , (CoordinatorLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[7]
            , (Toolbar) bindings[2]
            , (UserConsentView) bindings[5]
            );

        // views binding
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the tag on the root, then setRootTag records this binding on that view;
        // invalidateAll runs only after every field is assigned.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
