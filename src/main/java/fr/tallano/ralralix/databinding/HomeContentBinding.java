/*
 * Exposes the views of the home screen layout as final fields set once by the constructor: app
 * bar, toolbar, coordinator layout, fragment and web view containers, consent view and bottom
 * navigation. It carries no bound variables, so it only gives typed access to views that the
 * subclass locates.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.tallano.ralralix.ui.content.UserConsentView;

public abstract class HomeContentBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final BottomNavigationView bottomNavigation;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout fragmentContainer;

  /**
   * The subclass fills this from the view with id ralralix_abstract_authentication_webview, not
   * from an id named after the field.
   */
  public final FrameLayout webViewContainer;

  public final Toolbar toolbar;

  public final UserConsentView userConsentView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0 because it
   * observes nothing.
   */
  protected HomeContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, BottomNavigationView bottomNavigation,
      CoordinatorLayout coordinatorLayout, FrameLayout fragmentContainer,
      FrameLayout webViewContainer, Toolbar toolbar, UserConsentView userConsentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.webViewContainer = webViewContainer;
    this.toolbar = toolbar;
    this.userConsentView = userConsentView;
  }
}
