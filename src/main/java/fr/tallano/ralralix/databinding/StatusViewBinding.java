/*
 * Base binding for a status layout. It holds final references to the root ConstraintLayout, the
 * title and description texts, an action button and a StatusView, all supplied by a subclass
 * constructor. The protected GodsonInvitationItem field holds the data a subclass binds into those
 * views.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.godson.GodsonInvitationItem;
import fr.tallano.ralralix.ui.common.StatusView;

public abstract class StatusViewBinding extends ViewDataBinding {
    protected StatusViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleView, TextView descriptionView, Button actionButton, StatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.actionButton = actionButton;
        this.statusView = statusView;
    }
    /**
     * Protected, so only a subclass sets and reads it.
     */
    protected GodsonInvitationItem status;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final StatusView statusView;
}
