/*
 * Binds a String to textView beside a fixed icon. setText stores the value, sets dirty bit 0x1 and
 * asks for a rebind, while invalidateAll sets 0x2; executeBindings copies both bits out under the
 * lock and writes the text when either is set.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public class TextIconBindingImpl extends TextIconBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // Only the icon is looked up by id, into slot 2; textView at slot 1 is not in this
            // table, and its tag is reset in the constructor once it is held.
            sViewsWithIds.put(R.id.voucher_last_used_icon, 2);
            }

private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

private long mDirtyFlags = -1L;

public TextIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent
        , root,
        ViewDataBinding.mapBindings(bindingComponent,
        root, 3, sIncludes, sViewsWithIds));
        }
private TextIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent
        , root
        , 0
        , (TextView)bindings[1]
        , (ImageView) bindings[2]
        );

        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
        }
@Override
public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // 53 is the id setText announces; a value that is not a String fails the cast with
        // ClassCastException, and other ids return false.
        if (53 == variableId) {
        setText((String) variable);
        }
        else {
        variableSet = false;
        }
        return variableSet;
        }

@Override
public void setText(String Text) {
        // No observable registration is made, because a String cannot report changes; only a new
        // setText call updates the view.
        this.mText = Text;
        synchronized(this) {
        mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
        }
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }



@Override
protected void executeBindings() {
long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        java.lang.String text = this.mText;

        // Mask 0x3 covers a new text (0x1) and a full invalidation (0x2); a null text is passed to
        // the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        }
        }
