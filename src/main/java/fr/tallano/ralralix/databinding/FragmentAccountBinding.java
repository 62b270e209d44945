/*
 * Declares the views and the view model slot of the account screen layout for use from code. The
 * inflate methods go through DataBindingUtil, which builds the concrete binding class for
 * R.layout.fragment_account, and setViewModel is left to that class. The view fields are final and
 * set once in the constructor, so they stay fixed for the life of the binding.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.account.AccountListState;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;
import fr.tallano.ralralix.ui.common.empty.EmptyStateView;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  /**
   * Assigned by the concrete setViewModel; getViewModel returns the last value set, or null if
   * none was set.
   */
  protected AccountListState mViewModel;
  public final RecyclerView autoPromoRecyclerView;
  public final NestedScrollView nestedScrollView;
  public final SectionHeaderView sectionHeaderView;
  public final EmptyStateView emptyStateView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected FragmentAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView autoPromoRecyclerView, NestedScrollView nestedScrollView,
      SectionHeaderView sectionHeaderView, EmptyStateView emptyStateView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPromoRecyclerView = autoPromoRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.sectionHeaderView = sectionHeaderView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Uses the app-wide default binding component; the second overload lets a caller supply its own.
   */
  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class tied to this layout; with
    // attachToRoot true the inflated view is added to root at once.
    return (FragmentAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
  }

  public abstract void setViewModel(AccountListState viewModel);

  public AccountListState getViewModel() {
    return mViewModel;
  }
}
