/*
 * Declares an icon image view and a caption text view for a layout binding, stored in public final
 * fields from views that a subclass has already located.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView captionText;

  protected IconTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.captionText = captionText;
  }
}
