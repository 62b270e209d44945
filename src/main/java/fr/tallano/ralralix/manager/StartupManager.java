package fr.tallano.ralralix.manager;

import android.app.Application;

public class StartupManager {

    /**
     * Run once when the process starts, after AppState and AppInfo: sets up the SDKs as the stored
     * consents allow (see ThirdPartyTrackingManager.initSdks).
     */
    public static void initialize(Application application) {
        ThirdPartyTrackingManager.initSdks(application);
    }
}
