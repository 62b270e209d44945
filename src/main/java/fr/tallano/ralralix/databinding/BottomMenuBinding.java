/*
 * Holds the RecyclerView of the bottom menu layout and the BottomMenuModel bound to it, and
 * inflates R.layout.fragment_bottom_menu through DataBindingUtil. Subclasses implement
 * setMenuModel, which stores the model and schedules a rebind.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.bottommenu.BottomMenuModel;

public abstract class BottomMenuBinding extends ViewDataBinding {

  /**
   * Last model passed to setMenuModel; getMenuModel returns it, and it is null before the first
   * call.
   */
  protected BottomMenuModel mMenuModel;

  public final RecyclerView menuRecyclerView;

  protected BottomMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView menuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
  }

  public static BottomMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and with attachToRoot false, so the returned root view is detached and
   * the caller must add it to a container.
   */
  public static BottomMenuBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.<BottomMenuBinding>inflate(inflater, R.layout.fragment_bottom_menu, null, false, component);
  }

  public abstract void setMenuModel(BottomMenuModel menuModel);

  public BottomMenuModel getMenuModel() {
    return mMenuModel;
  }
}
