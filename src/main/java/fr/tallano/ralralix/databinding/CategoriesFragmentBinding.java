/*
 * Holds the three views of the categories fragment layout and inflates that layout through
 * DataBindingUtil. Both inflate overloads end in DataBindingUtil.inflate with
 * R.layout.fragment_categories, which builds the binding for that layout and returns it cast to
 * this type. The shorter overload supplies the default binding component.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.content.CategoriesPanelMenu;

public abstract class CategoriesFragmentBinding extends ViewDataBinding {
  public final CategoriesPanelMenu categoriesPanelMenu;

  public final RecyclerView categoriesRecyclerView;

  public final RelativeLayout categoriesLayout;

  /**
   * The views are stored without null checks, so a subclass may pass null for views its layout
   * lacks, as CategoriesListBindingImpl does.
   */
  protected CategoriesFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CategoriesPanelMenu categoriesPanelMenu, RecyclerView categoriesRecyclerView,
      RelativeLayout categoriesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesPanelMenu = categoriesPanelMenu;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoriesLayout = categoriesLayout;
  }

  public static CategoriesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CategoriesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast throws ClassCastException if the binding built for fragment_categories does not
    // extend this type.
    return (CategoriesFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_categories, root, attachToRoot, component);
  }
}
