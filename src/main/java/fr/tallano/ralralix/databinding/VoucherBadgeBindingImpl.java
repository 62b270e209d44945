/*
 * Renders a badge from four independent values. The progress color tints the icon and the count
 * color tints the root background. The text fills the text view and shows or hides the root, and
 * the drawable fills the icon and shows or hides it. Each setter stores its value, sets its own
 * dirty bit and requests a rebind. executeBindings then recomputes only the outputs whose bit, or
 * the full-invalidation bit 0x10, is set. Nothing is observed, so a value changes only when its
 * setter is called again.
 */
package fr.tallano.ralralix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.voucher.VoucherViewHelper;

public class VoucherBadgeBindingImpl extends DetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located through binding tags: slot 1 is the icon and slot 2 the
     * text view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;

    public VoucherBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, the icon at 1 and the text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VoucherBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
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
                // 0x10 is the full-invalidation bit and belongs to each of the masks 0x11, 0x12,
                // 0x14 and 0x18, so every output is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids: 40 is progress, 53 text, 28 drawable and 49 count. Other ids return false.
            if (40 == variableId) {
                setProgress((java.lang.Integer) variable);
            }
            else if (53 == variableId) {
                setText((java.lang.String) variable);
            }
            else if (28 == variableId) {
                setImageDrawable((Drawable) variable);
            }
            else if (49 == variableId) {
                setCount((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProgress(java.lang.Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x1 matches mask 0x11, so only the icon tint is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x2 matches mask 0x12, which covers root visibility and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setImageDrawable(Drawable ImageDrawable) {
        this.mDrawable = ImageDrawable;
        synchronized(this) {
            // Bit 0x4 matches mask 0x14, which covers icon visibility and the drawable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCount(java.lang.Integer Count) {
        this.mBadgeCount = Count;
        synchronized(this) {
            // Bit 0x8 matches mask 0x18, which covers the root background tint.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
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
        // Copying the fields to locals gives one pass a consistent set of values even if a setter
        // runs meanwhile.
        java.lang.Integer progress = mProgress;
        java.lang.String text = mText;
        int textViewVISIBLEViewGONE = 0;
        boolean progressJavaLangObjectNull = false;
        int textViewVISIBLEViewGONETextViewInVISI = 0;
        Drawable drawable = mDrawable;
        boolean countJavaLangObjectNull = false;
        java.lang.Integer badgeCount = mBadgeCount;
        int countViewAndroidXContentContextCompatGetC = 0;
        int ProgressTextViewAndroidR_color_whiteProgres1 = 0;
    
        if ((dirtyFlags & 0x11L) != 0) {
            // read progress == null
            progressJavaLangObjectNull = ((progress) == (null));
            if ((dirtyFlags & 0x11L) != 0) {
                if(progressJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read text != null ? View.VISIBLE : View.INVISIBLE
            boolean textJavaLangObjectNotNull = ((text) != (null));
            if ((dirtyFlags & 0x12L) != 0) {
                if(textJavaLangObjectNotNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            // A null text makes the root INVISIBLE, so it still takes layout space. Any non-null
            // text, even an empty one, makes it visible.
            textViewVISIBLEViewGONE = ((textJavaLangObjectNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read drawable != null ? View.VISIBLE : View.GONE
            boolean drawableJavaLangObjectNotNull = ((drawable) != (null));
            if ((dirtyFlags & 0x14L) != 0) {
                if(drawableJavaLangObjectNotNull) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            // A null drawable makes the icon GONE, so it gives up its space, unlike the INVISIBLE
            // used for the root.
            textViewVISIBLEViewGONETextViewInVISI = ((drawableJavaLangObjectNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read count == null
            countJavaLangObjectNull = ((badgeCount) == (null));
            if ((dirtyFlags & 0x18L) != 0) {
                if(countJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read progress == null ? white : progress
            ProgressTextViewAndroidR_color_whiteProgres1 = ((progressJavaLangObjectNull) ? (ViewDataBinding.getColorFromResource(iconView, R.color.white)) : (progress.intValue()));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read count == null ? white : count
            countViewAndroidXContentContextCompatGetC = ((countJavaLangObjectNull) ? (ViewDataBinding.getColorFromResource(mRoot, R.color.white)) : (badgeCount.intValue()));
        }
    
        if ((dirtyFlags & 0x18L) != 0) {
            // setBackgroundTintList exists only from API 21, so on older devices the root
            // background stays untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                mRoot.setBackgroundTintList(Converters.convertColorToColorStateList(countViewAndroidXContentContextCompatGetC));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Root visibility follows the text, so a null text hides the whole badge, icon
            // included.
            this.mRoot.setVisibility(textViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Guarded by the same API 21 check; below it, the icon keeps its untinted
                // background.
                iconView.setBackgroundTintList(Converters.convertColorToColorStateList(ProgressTextViewAndroidR_color_whiteProgres1));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.iconView.setVisibility(textViewVISIBLEViewGONETextViewInVISI);
            // The drawable is passed even when it is null, after the icon has already been hidden.
            VoucherViewHelper.setDrawable(this.iconView, drawable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
