/*
 * Declares the view holder for a layout with one text view and one icon, plus text, badge count,
 * progress and drawable slots that a subclass fills through the abstract setters.
 */
package fr.tallano.ralralix.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    protected String mText;
    protected Integer mBadgeCount;
    protected Integer mProgress;
    protected Drawable mDrawable;
    public final TextView textView;
    public final ImageView iconView;

    protected DetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textView
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.iconView = iconView;
    }
    /**
     * Each setter is abstract, so a subclass decides how the value reaches textView or iconView
     * and which protected field keeps it.
     */
    public abstract void setText(String Text);
    public abstract void setCount(Integer BadgeCount);
    public abstract void setProgress(Integer Progress);
    public abstract void setImageDrawable(Drawable Drawable);
}
