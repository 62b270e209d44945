/*
 * Declares the holder for a layout whose only bound view is textView, set once by the subclass
 * constructor and kept final.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected SingleTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
