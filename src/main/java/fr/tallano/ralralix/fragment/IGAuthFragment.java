package fr.tallano.ralralix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.IGSocialType;
import fr.tallano.ralralix.fragment.base.BaseFragment;

import java.util.Arrays;

import app.log.Logs;

/**
 * Extend this class to handle Google and facebook login
 */

public abstract class IGAuthFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    // Constante de demande de login google à google play services
    protected static int googleSignInRequestCode = 9001;

    // Options utilisées pour il faut utilisé pour la connexion Google Auth API
    protected static GoogleSignInOptions signInOptions;
    /**
     * Built once per instance in onCreate, connected in onStart and disconnected in onStop.
     */
    protected GoogleApiClient googleApiClient;
    /**
     * Null until loginWithFacebook or loginWithGoogle runs. handleAccountLink reads this field
     * rather than its argument.
     */
    public String socialType;
    /**
     * Set by a successful Google sign-in. onFacebookToken reuses the same field.
     */
    protected String email;

    protected CallbackManager callbackManager;
    @BindView(R.id.fb_login_button)
    public LoginButton mIbvFbLoginButton;

    /**
     * Called from onViewCreated after setFragment, so results of the login button come back
     * through callbackManager.
     */
    private void registerFacebookCallback() {
        // Callback appelé après la connecion FB.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    public void loginWithFacebook(String permission) {
        socialType = IGSocialType.FACEBOOK.name;
        getSingleActivity().runOnUiThread(() -> {
            // Runs on the UI thread because it clicks a view. Only the single given permission is
            // requested.
            mIbvFbLoginButton.setReadPermissions(Arrays.asList(permission)); // Demande d'une autorisation
            mIbvFbLoginButton.performClick(); // Execution du click sur le LoginButton pour lancer l'activity Facebook
        });
    }

    /**
     * Method callback after the execution of the activity google login
     * @param requestCode Code demandé lors du lancement de l'activité google connexion
     * @param resultCode Code resultat de l'activitée google connexion
     * @param data Données résultantes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == IGAuthFragment.googleSignInRequestCode) {
            // Any non-OK result, including the user backing out, counts as a cancelled Google
            // login.
            if (resultCode == Activity.RESULT_OK) {  // SUCCESS
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleSignInResult(result);
            } else {
                onSocialCancelled(IGSocialType.GOOGLE.name);
            }
        } else {
            onSocialCancelled(IGSocialType.FACEBOOK.name);
            // Si une autre activité est appelé, le gestionnaire de callback Facebook l'gère
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     * Google Login
     */

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is reported to subclasses as a cancelled Google login.
        onSocialCancelled(IGSocialType.GOOGLE.name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application id must be in place before sdkInitialize runs.
        FacebookSdk.setApplicationId(getString(R.string.const_facebook_id));
        FacebookSdk.sdkInitialize(getContext());
        // Creation du callback Facebook
        callbackManager = CallbackManager.Factory.create();

        // Configuration de Google Sign-in
        if (signInOptions == null) {
            signInOptions = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestServerAuthCode("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestProfile()
                    .build();
        }

        // The client is built only when this instance has none yet.
        if (googleApiClient == null) {
            // Création de l'instance de Google connexion.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.registerConnectionCallbacks(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on every start; onStop disconnects.
        if (googleApiClient != null) googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sign-out needs a connected client, so it is sent only while connected and before the
        // disconnect.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
            });
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIbvFbLoginButton.setFragment(this);
        registerFacebookCallback();
    }

    /**
     * socialType is set before launching, because handleAccountLink reads it when the result comes
     * back.
     */
    public void loginWithGoogle() {
        socialType = IGSocialType.GOOGLE.name;
        // Suppression du compte courrant
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
            });
        }
        // Lancement de l'activité Google play services.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result comes back to onActivityResult under googleSignInRequestCode (9001).
        startActivityForResult(signInIntent, googleSignInRequestCode);
    }

    /**
     * Fonction appelé à la fin de l'activité de google connexion
     * Elle a pour but de traiter les données retournées par google play services.
     * Si les données sont valides il passe ces informations à onGoogleToken. Si la connexion échoue il informe l'utilisateur.
     *
     * @param result Données résultantes.
     */
    protected void handleGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // email is stored on the fragment before onGoogleToken is called.
            email = result.getSignInAccount().getEmail();
            onGoogleToken(email);
        } else {
            onSocialCancelled(IGSocialType.GOOGLE.name);
            Logs.error("Error login with google account with error " + result.getStatus().getStatusMessage());
        }
        // Suppression du compte courrant
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
            });
        }
    }

    /*
     * Facebook Login
     */

    void showDeniedPermissionsDialog(LoginResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.common_facebook_ask_denied_permissions));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.common_facebook_ask_denied_permissions_add)
                , (dialog, which) -> {
                    // On demande à s'authentifier avec les droits qui sont manquants
                    LoginManager.getInstance().logInWithReadPermissions(IGAuthFragment.this, Arrays.asList("email"));
                });
        builder.setNegativeButton(getString(R.string.common_facebook_ask_denied_permissions_continue)
                , (dialog, which) -> {
                    // Continuing without the permission still sends the token to the page. A
                    // Facebook cancel is then reported and the Facebook session is logged out.
                    onFacebookToken(result.getAccessToken().getToken());
                    onSocialCancelled(IGSocialType.FACEBOOK.name);
                    LoginManager.getInstance().logOut();
                }
        );
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    protected abstract void onSocialCancelled(String socialType); // Stop le spinner + print message contextuel

    protected abstract void onFacebookToken(String facebookToken); // Appel de la méthode javascript après le retour d'un callback Facebook

    protected abstract void onGoogleToken(String googleAccountName); // Appel de la méthode javascript après le retour de l'activité Google
}
