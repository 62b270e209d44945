/*
 * Concrete binding that locates the layout's views through mapBindings, hands them to the base
 * constructor and writes mNumber into the editNumber text view. setNumber and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, and writes the text only if bit 0x1 (number changed) or 0x2 (full invalidation) is
 * set. Only editNumber depends on a variable; the other views are exposed untouched.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.certification.CertificationCodeEditText;
import fr.tallano.ralralix.ui.common.CircleTimer;

public class FragmentCertificationCodeBindingImpl extends FragmentCertificationCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id-located view to its slot in the nine-entry bindings array. Slots 0 and 1,
        // the root layout and editNumber, are absent here and are found through their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.certification_verification_title, 2);
        sViewsWithIds.put(R.id.certification_verification_description, 3);
        sViewsWithIds.put(R.id.edit_number, 4);
        sViewsWithIds.put(R.id.edittext, 5);
        sViewsWithIds.put(R.id.validate, 6);
        sViewsWithIds.put(R.id.resend_code, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    // state
    private long mDirtyFlags = -1L;

    public FragmentCertificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCertificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (CertificationCodeEditText) bindings[5]
            , (CircleTimer) bindings[8]
            , (TextView) bindings[7]
            , (Button) bindings[6]
            );
        // Clears the binding tags on the two tag-located views once they have been matched.
        this.editNumber.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Id 34 is the only variable id this binding accepts; any other id returns false so the
        // caller knows it was not handled.
        if (34 == variableId) {
            setNumber((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumber(@Nullable String Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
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
        java.lang.String number = this.mNumber;

        // Mask 0x3 covers both the number bit and the invalidate-all bit. Either setNumber (flags
        // 0x1) or the constructor's invalidateAll (flags 0x2) reaches setText; with flags 0
        // nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNumber, number);
        }
    }
}
