/*
 * Maps the post-installation layout's views into the binding's fields and keeps only the
 * dirty-flag bookkeeping that ViewDataBinding needs, because the layout has no variables or
 * expressions. invalidateAll sets a single flag, and executeBindings only clears it, so no view is
 * ever changed from this class after construction. hasPendingBindings therefore reports true just
 * between an invalidateAll and the next pass.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

public class PostInstallationBindingImpl extends PostInstallationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot in the bindings array, 1 to 8, and slot 0 holds the root.
        sViewsWithIds.put(fr.tallano.ralralix.R.id.viewpager, 1);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.animation, 2);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.guideline4, 3);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.giftTitle, 4);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.previousButton, 5);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.nextButton, 6);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.pagerDotIndicator, 7);
        sViewsWithIds.put(fr.tallano.ralralix.R.id.stepCloseButton, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PostInstallationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PostInstallationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (fr.tallano.ralralix.ui.common.PagerDotIndicator) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (fr.tallano.ralralix.ui.common.PostInstallViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the flags; there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
