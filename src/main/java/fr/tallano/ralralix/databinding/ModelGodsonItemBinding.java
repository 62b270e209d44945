/*
 * Declares the godson row's four views and its GodsonItem slot. GodsonItemBindingImpl passes the
 * views in and sets the slot in setModel.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.godson.GodsonItem;
import fr.tallano.ralralix.ui.common.StatusView;

/**
 * Binding of model_godson_item: one godson row (e-mail, date, amount and status), bound to its
 * GodsonItem model.
 */
public abstract class ModelGodsonItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final StatusView statusView;
    /**
     * Written by GodsonItemBindingImpl.setModel, which also observes the item; null until then.
     */
    @Nullable
    protected GodsonItem mModel;

    protected ModelGodsonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, TextView emailText, TextView dateText, TextView amountText, StatusView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusView = statusView;
    }

    /**
     * GodsonItemBindingImpl's version also schedules a rebind, so writing mModel directly
     * refreshes no view.
     */
    public abstract void setModel(@Nullable GodsonItem model);

    @Nullable
    public GodsonItem getModel() {
        return mModel;
    }
}
