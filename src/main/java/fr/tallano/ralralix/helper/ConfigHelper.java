package fr.tallano.ralralix.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.log.Logs;

public class ConfigHelper {

    private static final String[] KEYS = {"apiBaseUrl", "siteBaseUrl"};

    /**
     * The settings AppState.init takes, read from assets/config.properties. A JVM system property
     * "ralralix.<key>" overrides the value of the file, so a run or a test can point the app at
     * another backend. A missing file leaves only the overrides.
     */
    public static Properties getConfig(Context context) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            config.load(in);
        } catch (IOException e) {
            Logs.error(e, e.getMessage());
        }
        for (String key : KEYS) {
            String value = System.getProperty("ralralix." + key);
            if (value != null) {
                config.setProperty(key, value);
            }
        }
        return config;
    }
}
