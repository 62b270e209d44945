/*
 * Fetches the refreshed Firebase instance ID token and passes it to the application's navigate
 * method; any exception there is reported to Crashlytics instead of escaping the callback.
 */
package fr.tallano.ralralix.fcm;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import fr.tallano.ralralix.RalraLixApplication;

public class IGFirebaseRegisterService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            RalraLixApplication app = (RalraLixApplication) getApplication();
            app.navigate(refreshedToken);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }
}
