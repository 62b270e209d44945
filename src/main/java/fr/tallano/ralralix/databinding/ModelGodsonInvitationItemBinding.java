/*
 * Declares the invitation row's e-mail, date and relaunch-button views and its
 * GodsonInvitationItem slot. A subclass supplies the views and implements setModel.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.godson.GodsonInvitationItem;

/**
 * Binding of model_godson_invitation_item: one sponsorship invitation row (e-mail, date and the
 * relaunch button), bound to its GodsonInvitationItem model.
 */
public abstract class ModelGodsonInvitationItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final Button relaunchButton;
    /**
     * Null until setModel runs; getModel returns it unchanged.
     */
    @Nullable
    protected GodsonInvitationItem mModel;

    /**
     * localFieldCount is how many objects the subclass observes. The views arrive already cast
     * from the mapped slots.
     */
    protected ModelGodsonInvitationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, TextView emailText, TextView dateText, Button relaunchButton) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.dateText = dateText;
        this.relaunchButton = relaunchButton;
    }

    public abstract void setModel(@Nullable GodsonInvitationItem model);

    @Nullable
    public GodsonInvitationItem getModel() {
        return mModel;
    }
}
