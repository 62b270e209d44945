/*
 * Gives typed access to a ShimmerLayout and a RecyclerView in the loading layout, and inflates
 * R.layout.fragment_base_loading_data through DataBindingUtil, using either the default component
 * or a given one.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class LoadingDataBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  /**
   * In ShimmerRecyclerBinding this is filled from slot 0 of the mapped views, and the RecyclerView
   * from slot 1.
   */
  public final ShimmerLayout shimmerLayout;

  protected LoadingDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. When it is false, root only
   * supplies layout parameters.
   */
  public static LoadingDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<LoadingDataBinding>inflate(inflater, R.layout.fragment_base_loading_data, root, attachToRoot, component);
  }
}
