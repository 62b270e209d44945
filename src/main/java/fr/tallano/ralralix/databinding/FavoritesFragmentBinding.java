/*
 * Exposes the root FrameLayout of the favorites fragment layout and inflates that layout through
 * DataBindingUtil. The shorter inflate overload uses the default binding component. Because the
 * result is cast to this type, the binding built for R.layout.fragment_favorites must extend it.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public abstract class FavoritesFragmentBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  protected FavoritesFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }

  public static FavoritesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FavoritesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // Throws ClassCastException if the binding for fragment_favorites does not extend this type.
    return (FavoritesFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }
}
