/*
 * Declares the holder for a layout with a text view and an icon and one String variable; mText
 * keeps the value, and the subclass setText decides how it reaches textView.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextIconBinding extends ViewDataBinding {

    protected String mText;
    public final TextView textView;
    public final ImageView iconView;

    protected TextIconBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textView
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.iconView = iconView;
    }
    public abstract void setText(String Text);
}
