/*
 * Gives typed access to the TabLayout and the NonSwipeableViewPager of the tab layout, and
 * inflates R.layout.fragment_base_tab through DataBindingUtil. The three-argument inflate passes
 * the default DataBindingComponent on to the four-argument one.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;

public abstract class TabBaseBinding extends ViewDataBinding {

  public final TabLayout tabLayout;

  public final NonSwipeableViewPager viewPager;

  /**
   * Both views are final and set once here from the subclass's mapped slots.
   */
  protected TabBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. When it is false, root only
   * supplies layout parameters.
   */
  public static TabBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TabBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<TabBaseBinding>inflate(inflater, R.layout.fragment_base_tab, root, attachToRoot, component);
  }
}
