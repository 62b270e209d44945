/*
 * Callback that an owner invokes so the implementer can re-check its notification status.
 */
package fr.tallano.ralralix.fragment.inscription;

public interface NotificationStatusListener {
    void onNotificationStatusChanged();
}
