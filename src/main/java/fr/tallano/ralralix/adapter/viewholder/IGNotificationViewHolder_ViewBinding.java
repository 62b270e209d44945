/*
 * Looks up every view of IGNotificationViewHolder by id and attaches a
 * NotificationPaymentClickListener to the required button view, which also fills the button field.
 * unbind nulls all the fields and detaches that listener, and may run only once.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StateButton;

public class IGNotificationViewHolder_ViewBinding implements Unbinder {
    private IGNotificationViewHolder target;

    private View buttonView;

    public IGNotificationViewHolder_ViewBinding(IGNotificationViewHolder target, View source) {
        this.target = target;

        target.unreadIcon = Utils.findRequiredViewAsType(source, R.id.notification_item_unread_icon, "field 'unreadIcon'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.notification_item_logo, "field 'logo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.notification_item_title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.notification_item_content, "field 'content'", TextView.class);
        target.seeMore = Utils.findRequiredViewAsType(source, R.id.notification_item_see_more, "field 'seeMore'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.notification_item_date_text, "field 'date'", TextView.class);

        // The button is required, so a layout without it fails here with a message naming both the
        // field and the askPayment method.
        View base_view = Utils.findRequiredView(source, R.id.notification_item_button, "field 'button' and method 'askPayment'");
        target.button = Utils.castView(base_view, R.id.notification_item_button, "field 'button'", StateButton.class);
        // Kept so that unbind can remove the listener.
        buttonView = base_view;
        base_view.setOnClickListener(new NotificationPaymentClickListener(this, target));
    }

    @Override
    public void unbind() {
        IGNotificationViewHolder target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unreadIcon = null;
        target.logo = null;
        target.title = null;
        target.content = null;
        target.seeMore = null;
        target.date = null;
        target.button = null;

        // No null check is needed: the constructor always sets buttonView, and this line is
        // reached only on the first unbind.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
