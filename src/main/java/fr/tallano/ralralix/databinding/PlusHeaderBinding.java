/*
 * Gives the plus header layout typed, public handles on its views and holds the
 * PlusHeaderViewModel it shows, while subclasses supply setHeader and the rebinding logic. Callers
 * create it through inflate, which has DataBindingUtil pick the concrete binding for
 * R.layout.fragment_plus_header, and then hand it a view model with setHeader. The view fields are
 * set once in the constructor. primaryButton is not a separate view but a second name for the same
 * Button object as actionButton.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.plus.header.PlusHeaderViewModel;

public abstract class PlusHeaderBinding extends ViewDataBinding {
    /**
     * Last view model passed to setHeader; it stays null until then, and getHeader returns it as
     * it is.
     */
    protected PlusHeaderViewModel mHeader;
    public final Barrier barrier;
    public final Button actionButton;
    public final TextView titleText;
    /**
     * The binding for the layout without guidelines passes null for both guideline fields, so
     * check them before use.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView logoImage;
    public final Button secondaryButton;
    public final TextView percentDesc;
    public final TextView plusText;
    public final Button button;
    public final View space;
    public final TextView percentText;
    public final TextView sponsoDesc;
    public final TextView sponsoPercentBonus;
    public final TextView textView;
    /** The copy-link button, shown to a signed-in user: actionButton. */
    public final Button primaryButton;

    /**
     * The parameters come in a different order than the fields are declared, and each is matched
     * by name. primaryButton has no parameter of its own and is filled from actionButton.
     */
    protected PlusHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                Barrier barrier, Button actionButton, TextView titleText,
                                Guideline startGuideline, Guideline endGuideline, ImageView logoImage,
                                Button secondaryButton, TextView percentDesc, TextView plusText,
                                Button button, View space, TextView percentText,
                                TextView sponsoDesc, TextView sponsoPercentBonus, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.secondaryButton = secondaryButton;
        this.percentDesc = percentDesc;
        this.plusText = plusText;
        this.button = button;
        this.space = space;
        this.percentText = percentText;
        this.sponsoDesc = sponsoDesc;
        this.sponsoPercentBonus = sponsoPercentBonus;
        this.textView = textView;
        this.primaryButton = actionButton;
    }

    /**
     * The concrete binding supplies this; getHeader only reads the stored field.
     */
    public abstract void setHeader(PlusHeaderViewModel header);

    public PlusHeaderViewModel getHeader() {
        return mHeader;
    }

    /**
     * Uses the app's default DataBindingComponent, so any binding adapters set as the default
     * apply.
     */
    public static PlusHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil returns the binding class mapped to this layout. With attachToRoot false,
     * the views are built but not added to root.
     */
    public static PlusHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.<PlusHeaderBinding>inflate(inflater,
                R.layout.fragment_plus_header, root, attachToRoot, component);
    }
}
