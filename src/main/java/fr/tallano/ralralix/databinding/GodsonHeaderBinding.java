/*
 * Declares the holder for the fragment_godson_header layout: eight views, among them an avatar
 * image, title, subtitle, amount and date texts, a guideline and a StateButton, plus a
 * GodsonHeaderActions model and a GodsonHeaderState listener. The static inflate methods create it
 * through DataBindingUtil, and a subclass supplies setModel and setListener.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public abstract class GodsonHeaderBinding extends ViewDataBinding {

    /**
     * Returned by getModel and getListener; both stay null until assigned.
     */
    protected fr.tallano.ralralix.fragment.godson.header.GodsonHeaderActions mHeaderModel;
    protected fr.tallano.ralralix.fragment.godson.header.GodsonHeaderState mHeaderListener;
    public final View headerView;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final fr.tallano.ralralix.ui.common.StateButton actionButton;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;

    /**
     * The views arrive in parameter order and are kept in final fields, so they cannot be swapped
     * after construction.
     */
    protected GodsonHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View headerView
        , ImageView avatarImage
        , TextView titleText
        , androidx.constraintlayout.widget.Guideline guideline
        , fr.tallano.ralralix.ui.common.StateButton actionButton
        , TextView subtitleText
        , TextView amountText
        , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.guideline = guideline;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
    }
    public abstract void setModel(fr.tallano.ralralix.fragment.godson.header.GodsonHeaderActions Model);
    public fr.tallano.ralralix.fragment.godson.header.GodsonHeaderActions getModel() {
        return mHeaderModel;
    }
    public abstract void setListener(fr.tallano.ralralix.fragment.godson.header.GodsonHeaderState Listener);
    public fr.tallano.ralralix.fragment.godson.header.GodsonHeaderState getListener() {
        return mHeaderListener;
    }
    /**
     * Same as the four-argument form, using DataBindingUtil's default component.
     */
    public static GodsonHeaderBinding inflate(LayoutInflater In_layoutInflater, ViewGroup container, boolean attachToParent) {
        return inflate(In_layoutInflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static GodsonHeaderBinding inflate(LayoutInflater In_layoutInflater, ViewGroup container, boolean attachToParent, androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the fragment_godson_header view tree and returns its
        // binding; with attachToParent true the root is added to container.
        return (GodsonHeaderBinding)DataBindingUtil.inflate(In_layoutInflater, R.layout.fragment_godson_header, container, attachToParent, bindingComponent);
    }

}
