/*
 * Shows notifications in rows built from view_notification_item, filling the title, text, relative
 * date and unread marker of each. Merchant app links also load a logo through Glide, and payment
 * links show a button. The previous image request on a row is cleared before each bind, so a
 * recycled holder does not keep a load meant for another notification. bindContent measures the
 * text twice to store its full and three-line heights on the holder, and wires a see-more link
 * that calls the holder's expand and collapse. The list only grows, through appendNotifications.
 */
package fr.tallano.ralralix.adapter;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.user.dao.Notification;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.viewholder.IGNotificationViewHolder;
import fr.tallano.ralralix.extension.NotificationExtensionsKt;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends GlideRecyclerAdapter<IGNotificationViewHolder> {

    /**
     * Starts empty; appendNotifications is the only method that adds to it.
     */
    protected ArrayList<Notification> notifications = new ArrayList<>();
    protected final BaseActivity activity;

    public NotificationAdapter(BaseActivity activity,
                               ItemActionListener callbacks,
                               RequestManager requestManager) {
        super(callbacks, requestManager);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final IGNotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        // A recycled holder may still own a Glide request from its previous notification; clearing
        // it stops that image from reaching this row.
        if (holder.imageTarget != null && holder.imageTarget.getRequest() != null) {
            holder.imageTarget.getRequest().clear();
        }

        holder.title.setText(notification.getTitle());
        bindContent(holder, notification);
        holder.content.setText(notification.getContent());
        bindDate(holder, notification);

        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        if (notification.isRead()) {
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }

        // Only merchant app links show a logo. Its URL is built from the id that getNotificationId
        // returns, and the target is kept on the holder so the next bind can clear it.
        if (notification.getAppLink().startsWith("ralralix://merchant/id/")) {
            holder.logo.setVisibility(View.VISIBLE);
            int notificationId = NotificationExtensionsKt.getNotificationId(notification);
            holder.imageTarget = BitmapUtils.loadInto(requestManager, holder.logo, UrlBuilder.getImageUrlById(notificationId));
        } else {
            holder.logo.setVisibility(View.GONE);
        }

        // Payment app links show the ask-payment button; other rows hide it with GONE, so it takes
        // no space.
        if (notification.getAppLink().startsWith("ralralix://account/payment")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(activity.getString(R.string.account_header_ask_payment));
        } else {
            holder.button.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public IGNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notification_item, parent, false);
        return new IGNotificationViewHolder(view, callbacks);
    }

    /**
     * Uses the day-ago string with an nb-days value when daysSince returns more than zero,
     * otherwise the today string with no values. Example: a result of 3 puts "3" under nb-days.
     */
    private void bindDate(IGNotificationViewHolder holder, Notification notification) {
        HashMap<String, String> values = new HashMap<>();
        int daysCount = DateUtils.daysSince(DateUtils.parseDate(notification.getDate(), "yyyy-MM-dd'T'HH:mm:ssZ"));

        if (daysCount > 0) {
            values.put("nb-days", daysCount + "");
            holder.date.setText(StringUtils.replacePlaceholders(activity.getString(R.string.notifications_date_day_ago), values));
        } else {
            holder.date.setText(StringUtils.replacePlaceholders(activity.getString(R.string.notifications_date_to_day), values));
        }
    }

    /**
     * Lines and height are reset first because holders are recycled and may still be limited from
     * a previous row; expanded is reset to false to match.
     */
    private void bindContent(IGNotificationViewHolder holder, Notification notification) {
        holder.content.setMaxLines(Integer.MAX_VALUE);
        holder.content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.content.setText(notification.getContent());

        holder.expanded = false;
        // The posted block runs later on the UI thread, once the text has been measured. It stores
        // the full-text height in collapsedHeight, shows see-more only past three lines, limits
        // the text to three lines, and then posts again to store that shorter height in
        // expandedHeight.
        holder.content.post(() -> {
            holder.collapsedHeight = holder.content.getMeasuredHeight();

            if (holder.content.getLineCount() <= 3) {
                holder.seeMore.setVisibility(View.GONE);
            } else {
                holder.seeMore.setVisibility(View.VISIBLE);
            }
            holder.content.setMaxLines(3);

            holder.content.post(() -> holder.expandedHeight = holder.content.getMeasuredHeight());
        });

        SpannableString link = new SpannableString(activity.getString(R.string.notifications_date_see_more));
        link.setSpan(new UnderlineSpan(), 0, link.length(), 0);

        holder.seeMore.setText(link);
        // The click branches on holder.expanded and swaps the underlined label between see-more
        // and see-less around the holder's collapse and expand calls.
        holder.seeMore.setOnClickListener(v -> {
            if (holder.expanded) {
                holder.collapse();
                SpannableString more = new SpannableString(activity.getString(R.string.notifications_date_see_more));
                more.setSpan(new UnderlineSpan(), 0, more.length(), 0);
                holder.seeMore.setText(more);
            } else {
                SpannableString less = new SpannableString(activity.getString(R.string.notifications_date_see_less));
                less.setSpan(new UnderlineSpan(), 0, less.length(), 0);
                holder.seeMore.setText(less);

                holder.expand();
            }
        });
    }

    /**
     * The inserted count is taken from the sizes before and after, so an empty page reports a
     * zero-length range.
     */
    public void appendNotifications(List<Notification> notifications) {
        int itemCount = this.notifications.size();
        this.notifications.addAll(notifications);
        notifyItemRangeInserted(itemCount, this.notifications.size() - itemCount);
    }
}
