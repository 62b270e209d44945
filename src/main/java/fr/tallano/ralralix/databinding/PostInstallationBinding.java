/*
 * Gives the post-installation layout typed handles on its views: a pager with its dot indicator,
 * previous, next and close controls, an animation view, a title and a guideline. The layout binds
 * no variables, so this class only holds views. Callers get it through inflate, which resolves the
 * concrete class for R.layout.fragment_post_installation.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.PagerDotIndicator;
import fr.tallano.ralralix.ui.common.PostInstallViewPager;

public abstract class PostInstallationBinding extends ViewDataBinding {
    /**
     * Filled from the stepCloseButton constructor parameter; it is the only field whose name
     * differs from its parameter.
     */
    public final ImageView closeButton;

    public final LottieAnimationView animationView;

    public final TextView giftTitle;

    public final Guideline guideline;

    public final TextView nextButton;

    public final PagerDotIndicator pagerDotIndicator;

    public final TextView previousButton;

    public final PostInstallViewPager viewPager;

    /**
     * The parameters come in a different order than the fields are declared, and each is assigned
     * by name.
     */
    protected PostInstallationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, TextView giftTitle, Guideline guideline, TextView nextButton, PagerDotIndicator pagerDotIndicator, TextView previousButton, ImageView stepCloseButton, PostInstallViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.giftTitle = giftTitle;
        this.guideline = guideline;
        this.nextButton = nextButton;
        this.pagerDotIndicator = pagerDotIndicator;
        this.previousButton = previousButton;
        this.closeButton = stepCloseButton;
        this.viewPager = viewPager;
    }

    public static PostInstallationBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PostInstallationBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // With attachToRoot false, the views are created but not added to root.
        return DataBindingUtil.<PostInstallationBinding>inflate(inflater, R.layout.fragment_post_installation, root,
                attachToRoot, component);
    }
}
