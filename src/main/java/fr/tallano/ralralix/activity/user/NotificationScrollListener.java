/*
 * Drives paging of the notification list from scroll events, reading and writing
 * NotificationActivity's package fields directly.
 */
package fr.tallano.ralralix.activity.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class NotificationScrollListener extends RecyclerView.OnScrollListener {
    final NotificationActivity activity;

    NotificationScrollListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                activity.mRecyclerView.getLayoutManager();
        activity.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        activity.totalItemCount = activity.notifications.size();
        if (!activity.loading && activity.totalItemCount <= (activity.lastVisiblePosition + 2)) {
            activity.loadMore();
        }
    }
}
