package fr.tallano.ralralix.helper;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

import rx.Observable;

public class GoogleTokenHelper {

    public static Observable<String> requestGoogleToken(Context context, String mEmail) {
        // Scopes are space-separated after the "oauth2:" prefix, as getToken expects.
        final String SCOPES = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";

        // getToken blocks, so subscribe off the main thread. On an IO or auth failure the
        // subscriber gets onError with the failure.
        Observable<String> observable = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            String value = null;
            try {
                // Here it is the Google API call.
                value = GoogleAuthUtil.getToken(context, mEmail, SCOPES);
            } catch (IOException e1) {
                // Log statement or error handling if you want.
                e1.printStackTrace();
                subscriber.onError(e1);
                return;
            } catch (GoogleAuthException e1) {
                // Log statement or error handling if you want.
                e1.printStackTrace();
                subscriber.onError(e1);
                return;
            }
            // notify new value
            subscriber.onNext(value);
            subscriber.onCompleted();
        });
        return observable;
    }
}
