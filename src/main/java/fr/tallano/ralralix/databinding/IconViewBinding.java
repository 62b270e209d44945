/*
 * Declares the holder for a layout with an icon image and an indicator view and no variables to
 * bind; both views are fixed when the subclass calls this constructor.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconViewBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final View indicatorView;

    protected IconViewBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView iconImage
        , View indicatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.indicatorView = indicatorView;
    }

}
