/*
 * Declares the holder for the fragment_godson layout: seven views, a GodsonListState model and a
 * GodsonNavigator presenter. The static inflate methods build it through DataBindingUtil, and
 * GodsonFragmentBindingImpl implements the setters that store both variables and schedule a
 * rebind.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public abstract class GodsonFragmentBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and returned by the getters; the presenter is also read at
     * click time by onViewClick.
     */
    protected fr.tallano.ralralix.fragment.godson.GodsonListState mGodsonModel;
    protected fr.tallano.ralralix.fragment.godson.GodsonNavigator mGodsonPresenter;
    /**
     * The views come in pairs as the subclass binds them: moreView, godsonList and sectionHeader
     * serve the godson list, while moreButton, sectionList and sectionHeaderSecond serve the
     * invitations.
     */
    public final fr.tallano.ralralix.ui.common.MoreView moreView;
    public final androidx.recyclerview.widget.RecyclerView godsonList;
    public final fr.tallano.ralralix.ui.common.SectionHeaderView sectionHeader;
    public final fr.tallano.ralralix.ui.common.NestedScrollView scrollView;
    public final fr.tallano.ralralix.ui.common.MoreView moreButton;
    public final androidx.recyclerview.widget.RecyclerView sectionList;
    public final fr.tallano.ralralix.ui.common.SectionHeaderView sectionHeaderSecond;

    protected GodsonFragmentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, fr.tallano.ralralix.ui.common.MoreView moreView
        , androidx.recyclerview.widget.RecyclerView godsonList
        , fr.tallano.ralralix.ui.common.SectionHeaderView sectionHeader
        , fr.tallano.ralralix.ui.common.NestedScrollView scrollView
        , fr.tallano.ralralix.ui.common.MoreView moreButton
        , androidx.recyclerview.widget.RecyclerView sectionList
        , fr.tallano.ralralix.ui.common.SectionHeaderView sectionHeaderSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreView = moreView;
        this.godsonList = godsonList;
        this.sectionHeader = sectionHeader;
        this.scrollView = scrollView;
        this.moreButton = moreButton;
        this.sectionList = sectionList;
        this.sectionHeaderSecond = sectionHeaderSecond;
    }
    public abstract void setModel(fr.tallano.ralralix.fragment.godson.GodsonListState Model);
    /**
     * Returns the last model passed to setModel, or null before any.
     */
    public fr.tallano.ralralix.fragment.godson.GodsonListState getModel() {
        return mGodsonModel;
    }
    public abstract void setPresenter(fr.tallano.ralralix.fragment.godson.GodsonNavigator Presenter);
    public fr.tallano.ralralix.fragment.godson.GodsonNavigator getPresenter() {
        return mGodsonPresenter;
    }
    /**
     * Same as the four-argument form, using the default DataBindingComponent registered with
     * DataBindingUtil.
     */
    public static GodsonFragmentBinding inflate(LayoutInflater In_layoutInflater, ViewGroup container, boolean attachToParent) {
        return inflate(In_layoutInflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static GodsonFragmentBinding inflate(LayoutInflater In_layoutInflater, ViewGroup container, boolean attachToParent, androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds as long as fragment_godson maps to this binding class; with
        // attachToParent true the root is added to container.
        return (GodsonFragmentBinding)DataBindingUtil.inflate(In_layoutInflater, R.layout.fragment_godson, container, attachToParent, bindingComponent);
    }

}
