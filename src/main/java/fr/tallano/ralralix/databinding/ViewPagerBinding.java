/*
 * Declares a NonSwipeableViewPager field for a layout binding and stores the view that a subclass
 * has already located.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
  public final NonSwipeableViewPager viewPager;

  protected ViewPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
