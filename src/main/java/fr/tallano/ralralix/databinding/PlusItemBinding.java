/*
 * Declares the Plus card's title view and PlusCard slot, with static inflate helpers for
 * R.layout.model_plus_card. A subclass supplies the view and implements setItem.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.model.plus.PlusCard;

/**
 * Binding of model_plus_card: one card of the Plus screen, showing its title and running the card's
 * action when tapped.
 */
public abstract class PlusItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    /**
     * Null until setItem runs; getItem hands it back as is.
     */
    @Nullable
    protected PlusCard mItem;

    protected PlusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable PlusCard item);

    @Nullable
    public PlusCard getItem() {
        return mItem;
    }

    @NonNull
    public static PlusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Casts the inflated binding to PlusItemBinding, so model_plus_card must be a data binding
        // layout.
        return DataBindingUtil.<PlusItemBinding>inflate(inflater, R.layout.model_plus_card, root, attachToRoot, component);
    }
}
