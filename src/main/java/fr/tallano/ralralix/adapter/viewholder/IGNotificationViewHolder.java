/*
 * Holds one notification row: its views, a Glide target slot for the logo, and the heights used to
 * expand and collapse the content text. A tap on the button is forwarded to the ItemActionListener
 * with the adapter position. Nothing in this class assigns collapsedHeight and expandedHeight, so
 * they must hold measured values before expand or collapse runs.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.ui.common.StateButton;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class IGNotificationViewHolder extends BaseViewHolder {

    // View injections
    @BindView(R.id.notification_item_unread_icon) public ImageView unreadIcon;
    @BindView(R.id.notification_item_logo) public ImageView logo;
    @BindView(R.id.notification_item_title) public TextView title;
    @BindView(R.id.notification_item_content) public TextView content;
    @BindView(R.id.notification_item_see_more) public TextView seeMore;
    @BindView(R.id.notification_item_date_text) public TextView date;
    @BindView(R.id.notification_item_button) public StateButton button;

    // Variable to store image target used by Glide
    public com.bumptech.glide.request.target.Target<GlideDrawable> imageTarget;

    // Expand and collapse dynamic properties
    public int collapsedHeight;
    public int expandedHeight;
    public boolean expanded = false;


    public IGNotificationViewHolder(View v, ItemActionListener listener) {
        super(v, listener);
        ButterKnife.bind(this, v);
    }


    /**
     * Ask payment on notification with payment option
     */
    @OnClick(R.id.notification_item_button)
    public void askPayment() {
        // Pass the event to the Listener of the viewHolder
        listener.onAction(getAdapterPosition(), button);
    }


    /**
     * Expand notification content
     */
    public void expand() {
        // Animates from the collapsed height to the expanded height, then lifts the line limit so
        // all the text can show.
        Animations.animateHeight(content, collapsedHeight, expandedHeight);
        expanded = true;
        content.setMaxLines(Integer.MAX_VALUE);
    }


    /**
     * Collapse notification content
     */
    public void collapse() {
        Animations.animateHeightConditional(content, collapsedHeight, expandedHeight, false);
        expanded = false;
        // Reapplies the three-line limit after starting the collapse animation, the reverse of
        // what expand does.
        content.setMaxLines(3);
    }

}
