// Stand-in for the Batch push SDK (com.batch.android): no package registry serves it; no network, no push service, state kept in memory.
package com.batch.android;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Batch {
    private static final String TAG = "Batch";

    private static boolean optedOut;

    private Batch() {
    }

    /**
     * The config is ignored in this stub; in the Batch SDK it supplies the API key the SDK starts
     * with.
     */
    public static void setConfig(Config newConfig) {
    }

    /**
     * Empty in this stub, where the Batch SDK starts its session for the activity.
     */
    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static boolean isOptedOut(Context context) {
        return optedOut;
    }

    public static void optIn(Context context) {
        optedOut = false;
    }

    /** Opts out and forgets everything saved for the user. */
    public static void optOutAndWipeData(Context context) {
        optedOut = true;
        User.wipe();
    }

    public static final class User {
        private static String identifier;
        private static String language;
        private static final Map<String, Object> attributes = new HashMap<>();

        private User() {
        }

        public static Editor editor() {
            return new Editor();
        }

        /**
         * Events only go to the log here, and are dropped while opted out; the Batch SDK sends
         * them to its servers.
         */
        public static void trackEvent(String event, String label) {
            if (!optedOut) {
                Log.d(TAG, "event " + event + ": " + label);
            }
        }

        static synchronized void wipe() {
            identifier = null;
            language = null;
            attributes.clear();
        }

        /** Collects changes to the user profile; save() applies them, unless opted out. */
        public static final class Editor {
            private boolean identifierSet;
            private String newIdentifier;
            private String newLanguage;
            private final Map<String, Object> newAttributes = new HashMap<>();

            Editor() {
            }

            public Editor setIdentifier(String value) {
                identifierSet = true;
                newIdentifier = value;
                return this;
            }

            public Editor setLanguage(String value) {
                newLanguage = value;
                return this;
            }

            public Editor setAttribute(String key, String value) {
                newAttributes.put(key, value);
                return this;
            }

            public Editor setAttribute(String key, boolean value) {
                newAttributes.put(key, value);
                return this;
            }

            public void save() {
                if (optedOut) {
                    return;
                }
                synchronized (User.class) {
                    if (identifierSet) {
                        identifier = newIdentifier;
                    }
                    if (newLanguage != null) {
                        language = newLanguage;
                    }
                    attributes.putAll(newAttributes);
                }
            }
        }
    }

    public static final class Push {
        private static int nextRequestCode;

        private Push() {
        }

        public static void setNotificationsColor(int color) {
        }

        public static void setSmallIconResourceId(int resId) {
        }

        /**
         * The interceptor is dropped in this stub, so it is never called; the Batch SDK calls it
         * for each push notification it builds.
         */
        public static void setNotificationInterceptor(BatchNotificationInterceptor newInterceptor) {
        }

        /** A PendingIntent opening the given activity intent; each call gets its own request code. */
        public static synchronized PendingIntent makePendingIntent(Context context, Intent intent, Bundle payload) {
            return PendingIntent.getActivity(context, nextRequestCode++, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    public static final class Messaging {
        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
        }

        public static void setAutomaticMode(boolean enabled) {
        }

        /** No messaging service here, so no message is ever waiting. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        /** Shows the message as a dialog when the context is a FragmentActivity. */
        public static void show(Context context, BatchMessage message) {
            if (context instanceof androidx.fragment.app.FragmentActivity) {
                loadFragment(context, message)
                        .show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "batch-message");
            }
        }

        public static androidx.fragment.app.DialogFragment loadFragment(Context context, BatchMessage message) {
            if (message == null) {
                throw new IllegalArgumentException("No message to show");
            }
            return MessageDialogFragment.create(message);
        }
    }

    /** Shows a message's title and body in an alert dialog. */
    public static final class MessageDialogFragment extends androidx.fragment.app.DialogFragment {
        static MessageDialogFragment create(BatchMessage message) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(new Bundle(message.data));
            return fragment;
        }

        @Override
        public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            return new android.app.AlertDialog.Builder(requireContext())
                    .setTitle(args.getString(BatchMessage.TITLE))
                    .setMessage(args.getString(BatchMessage.BODY))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
