/*
 * Holds the single LottieAnimationView of fragment_splash_screen as a final field and inflates
 * that layout through DataBindingUtil. It declares no variables, so the animation field is its
 * only content.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public abstract class SplashScreenBinding extends ViewDataBinding {
  public final LottieAnimationView animation;

  protected SplashScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  public static SplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast expects DataBindingUtil to return this type for fragment_splash_screen.
    return (SplashScreenBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_splash_screen, root, attachToRoot, component);
  }
}
