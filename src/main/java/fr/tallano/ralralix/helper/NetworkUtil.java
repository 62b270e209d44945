/*
 * Checks whether the device's active network is connected, answering false instead of throwing.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Returns whether we are currently connected to the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active network getActiveNetworkInfo returns null, and the resulting
            // exception is caught, yielding false.
            boolean isConnected = activeNetwork.isConnected();
            return isConnected;
        } catch (Exception e) {
            return false;
        }
    }
}
