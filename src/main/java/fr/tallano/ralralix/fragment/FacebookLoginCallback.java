/*
 * Handles the outcome of a Facebook login on behalf of an IGAuthFragment. On success it sends a
 * Graph "me" request for the account's email, stores that email on the fragment and then passes
 * the access token on. If the email permission was just denied, it asks the fragment to show its
 * dialog instead. On cancel or error it tells the fragment the social login was cancelled and logs
 * out of the Facebook session.
 */
package fr.tallano.ralralix.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.IGSocialType;

import org.json.JSONException;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final IGAuthFragment fragment;

    FacebookLoginCallback(IGAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final LoginResult loginResult) {
        // Email permission was declined
        if (loginResult.getRecentlyDeniedPermissions().contains("email")) {
            // A freshly declined email permission ends the flow here: no Graph request is made and
            // no token reaches the fragment.
            fragment.showDeniedPermissionsDialog(loginResult);
        } else {
            // This lambda runs when the asynchronous request completes.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                try {
                    // The email is set before onFacebookToken so the fragment can already read it
                    // when the token arrives. A missing object or a missing email field is caught
                    // and logged, and then the token is never passed on.
                    fragment.email = object.getString("email");
                    fragment.onFacebookToken(loginResult.getAccessToken().getToken());
                } catch (JSONException | NullPointerException e) {
                    Logs.error(e.getMessage(), e);
                }
                // Logs out whether or not the token was handed over, so every completed request
                // ends the Facebook session.
                LoginManager.getInstance().logOut();
            });
            Bundle parameters = new Bundle();
            // Only the email field is requested from the Graph API.
            parameters.putString("fields", "email");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    public void onCancel() {
        fragment.onSocialCancelled(IGSocialType.FACEBOOK.name);
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onError(FacebookException exception) {
        fragment.onSocialCancelled(IGSocialType.FACEBOOK.name);
        LoginManager.getInstance().logOut();
        // The error path also shows an alert, with no listener on either button.
        fragment.getBaseActivity().displayAlertDialog(
                fragment.getString(R.string.error_facebook_authentication),
                (DialogInterface.OnClickListener) null,
                (DialogInterface.OnClickListener) null
        );
    }
}
