/*
 * Tracks whether the active network is connected and passes each broadcast's result to registered
 * listeners. connected stays null until the first broadcast with extras arrives, so listeners
 * added before then get no call until a broadcast sets it. After that, addListener calls each new
 * listener at once with the last known state.
 */
package fr.tallano.ralralix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

    protected List<NetworkStateReceiverListener> listeners = new ArrayList<>();
    /**
     * null means no broadcast has been handled yet; notifyListener stays silent while it is null.
     */
    protected Boolean connected = null;

    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored and keep the previous state.
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // No active network, or one not in the CONNECTED state (for example CONNECTING), counts as
        // unavailable.
        connected = ni != null && ni.getState() == NetworkInfo.State.CONNECTED;

        notifyListeners();
    }

    private void notifyListeners() {
        for (NetworkStateReceiverListener l : listeners) {
            notifyListener(l);
        }
    }

    private void notifyListener(NetworkStateReceiverListener listener) {
        // Null listeners that were added to the list are skipped rather than called.
        if (connected == null || listener == null)
            return;

        if (connected)
            listener.onNetworkAvailable();
        else
            listener.onNetworkUnavailable();
    }

    public void addListener(NetworkStateReceiverListener l) {
        // No method here removes a listener, and a listener added twice is called twice per
        // broadcast.
        listeners.add(l);
        notifyListener(l);
    }

    public interface NetworkStateReceiverListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}
