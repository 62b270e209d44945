/*
 * Base binding for an action card. It holds final references to the card's button, title, subtitle
 * and icon views, plus the AccountActionItem whose values a subclass renders into them.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.item.AccountActionItem;

public abstract class ActionCardBinding extends ViewDataBinding {
    protected ActionCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleView, ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
    /**
     * Set by setItem in the implementation and read again on every bind and on every click.
     */
    protected AccountActionItem item;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
}
