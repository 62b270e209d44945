/*
 * Handles the Facebook login started by the avatar sheet: on success it asks the Graph API for the
 * user's id, turns it into a picture URL with UrlBuilder and passes it to loadPhotoFromUrl. Cancel
 * does nothing; errors are only logged.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.log.Logs;

import fr.tallano.ralralix.helper.UrlBuilder;

import org.json.JSONException;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  final EditAvatarBSDialogFragment fragment;

  FacebookLoginCallback(EditAvatarBSDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
      try {
        if (response.getJSONObject() != null) {
          String facebookUserId = response.getJSONObject().getString("id");
          fragment.loadPhotoFromUrl(fragment.getContext(),UrlBuilder.getFacebookPictureUrl(facebookUserId));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Logs out of Facebook whether or not the id was read and parsed.
      LoginManager.getInstance().logOut();
    });
    Bundle parameters = new Bundle();
    // Requests only the id field, the one value the callback reads.
    parameters.putString("fields", "id");
    request.setParameters(parameters);
    request.executeAsync();
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onError(FacebookException error) {
    Logs.error(error, error.getMessage());
  }
}
