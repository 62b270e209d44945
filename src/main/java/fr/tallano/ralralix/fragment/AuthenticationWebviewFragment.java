/*
 * Shows the web sign-in page in a WebView and connects it to native login, Smart Lock passwords
 * and Google or Facebook sign-in. setupWebView loads a local preparation page, then, one second
 * later, the authentication URL built from device, app and stored preference values.
 * authenticateUser logs a user in through UserManager and routes the result to register, link or
 * login handling; the login path ends in saveCredentials, which closes the connection dialog.
 * Social results arrive from IGAuthFragment through onGoogleToken, onFacebookToken and
 * onSocialCancelled, and each is forwarded to a JavaScript function of the page.
 */
package fr.tallano.ralralix.fragment;

import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.ralralix.framework.AppConfig;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.common.enumeration.LocaleValue;
import com.ralralix.framework.model.user.dao.User;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.IGAuthAction;
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationUrlParameterType;
import fr.tallano.ralralix.entity.enumeration.IGSocialType;
import fr.tallano.ralralix.fragment.dialog.UserAuthenticatedDialogFragment;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.GoogleTokenHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.webview.AuthenticationJsInterface;
import fr.tallano.ralralix.webview.AuthenticationWebViewClient;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.log.Logs;

/**
 * Fragment responsable de l'affichage dans une webview de la page de l'application ralraLix web
 * permettant de s'authentifier dans la page.
 * Mais la plus grosse partie du code du Fragment servira à traiter les appels Javascript et les
 * clicks.
 * Le login/password seront gérés en Javascript avec le manager de mot de passe Chrome/Firebase.
 */
public class AuthenticationWebviewFragment extends IGAuthFragment {

    /**
     * Filled by the view binding when onCreateView binds the layout, and set back to null by
     * unbind.
     */
    @BindView(R.id.dialog_authentication_webview)
    public WebView mAuthenticationWebView;

    /**
     * Both stay null when system autofill is enabled on Android O and later.
     * requestSavedCredentials then does nothing, and saveCredentials only closes the connection
     * dialog.
     */
    private CredentialsClient credentialsClient;
    private CredentialRequest credentialRequest;
    /**
     * Set by setCredential and handed to Smart Lock by saveCredentials.
     */
    private Credential credentialToSave;
    /**
     * Set by setOriginAndTab and read only when the authentication URL is built. They must
     * therefore be set before the one-second timer in setupWebView fires, otherwise null is stored
     * under the ORIGIN and TAB keys.
     */
    private String origin;
    private String tab;

    /**
     * Methode qui permet de construire une url à partir de l'url d'authentification
     * et des paramètres propres à l'Application et au système Androïd.
     *
     * @return l'url formattée pour une connexion et incluant les informations système.
     */
    private String buildAuthUrlParameters() {
        // Ajout des paramètres de l'OS à l'URL de connexion
        final HashMap<String, String> authenticationUrlParameters = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so the parameters stay in the order they are
        // put here. HAS_NOTIFICATION_ENABLED is always "true" and AUTHVERSION always "2".
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.OS_NAME.type, "android");
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.OS_VERSION.type, AppInfo.osVersion);
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.APP_NAME.type, "ralraLix");
        // Spaces are stripped from the version, e.g. "4.2 beta" becomes "4.2beta".
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.APP_VERSION.type, AppInfo.appVersion.replace(" ", ""));
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.ORIGIN.type, origin);
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.TAB.type, tab);
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.INSTALL_ID.type, AppConfig.installId);
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.IS_TABLET.type, DeviceTypeUtils.isTablet(getBaseActivity()) ? "1" : "0");
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.HAS_NOTIFICATION_ENABLED.type, "true");
        authenticationUrlParameters.put(IGAuthenticationUrlParameterType.AUTHVERSION.type, "2");

        //Si le referrer existe
        final String activeReferrer = new AppPreferences(getBaseActivity()).getActiveReferrer();
        // The referrer, godfather code and remembered email are added only when they are non-null
        // and non-empty. The godfather key comes from a string resource rather than the parameter
        // enum. The remembered email is the one onUserAuthenticated stored after an earlier login.
        if (activeReferrer != null && !activeReferrer.equals(""))
            authenticationUrlParameters.put(IGAuthenticationUrlParameterType.PARTNER.type, activeReferrer);

        //Si le code parrain existe
        final String godfather = new AppPreferences(getBaseActivity()).getGodfather();
        if (godfather != null && !godfather.equals(""))
            authenticationUrlParameters.put(getString(R.string.common_godfather), godfather);

        //Si l'email pour remember me existe
        final String email = new AppPreferences(getBaseActivity()).getRememberUser();
        if (email != null && !email.equals(""))
            authenticationUrlParameters.put(IGAuthenticationUrlParameterType.EMAIL.type, email);

        return UrlBuilder.getAuthenticationUrl(getBaseActivity(), authenticationUrlParameters);
    }

    /**
     * Méthode qui servira à setter la webview d'authentification intégrée à l'application.
     */
    private void setupWebView() {
        // Paramétrage du WebViewClient afin de gérer les différents événements de la WebView :
        // connexion, déconnexion, etc.
        mAuthenticationWebView.setWebViewClient(new AuthenticationWebViewClient(this));

        final WebSettings webSettings = mAuthenticationWebView.getSettings();
        // JavaScript must be on both for the page's scripts and for the javascript: URLs this
        // class loads to call page functions.
        webSettings.setJavaScriptEnabled(true); // On active JavaScript pour la WebView
        webSettings.setBuiltInZoomControls(false); // On désactive les contrôles de zoom
        // The bridge object is exposed to the page as window.Android. The preparation page loads
        // first, and the timer below loads the authentication URL one second later on the main
        // thread, as loadUrl requires. bindToLifecycle drops the tick if the fragment is gone by
        // then.
        mAuthenticationWebView.addJavascriptInterface(new AuthenticationJsInterface(this), "Android"); //AddJs pour appel des fonctions depuis le js
        // On charge la page de préparation

        mAuthenticationWebView.loadUrl("file:///android_asset/index-authentication-webview.html");

        // Chargement de l'url d'authentification une seconde plus tard
        Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(tick -> mAuthenticationWebView.loadUrl(buildAuthUrlParameters()), throwable -> Logs.error(throwable, throwable.getMessage()));
    }

    /**
     * Methode qui remplira le formulaire par les credentials sauvés dans le manager Chrome/Firebase si il y a une sauvegarde existante.
     */
    public void requestSavedCredentials() {
        // On success the saved login is written into the form. A ResolvableApiException opens the
        // resolution UI on the activity with request code 125. Other ApiExceptions are logged, and
        // any other failure is ignored.
        if (credentialsClient != null && credentialRequest != null) {
            credentialsClient.request(credentialRequest).addOnCompleteListener(
                    task -> {
                        if (task.isSuccessful()) {
                            fillCredentials(task.getResult().getCredential());
                            return;
                        }
                        final Exception exception = task.getException();
                        if (exception instanceof ResolvableApiException) {
                            resolveCredentialDialog((ResolvableApiException) exception, 125);
                        } else if (exception instanceof ApiException) {
                            Logs.error(exception.getMessage(), exception);
                        }
                    });
        }
    }

    /**
     * Every outcome except a successfully started resolution closes the connection dialog. A
     * ResolvableApiException launches the save-confirmation flow with request code 124 and leaves
     * the dialog open. If launching it throws, the dialog is closed and the error is logged.
     */
    public void saveCredentials() {
        if (credentialsClient == null) {
            getBaseActivity().dismissConnectionDialog(false);
            return;
        }
        Task<Void> task = credentialsClient.save(credentialToSave);
        task.addOnCompleteListener(
                task1 -> {
                    if (task1.isSuccessful()) {
                        getBaseActivity().dismissConnectionDialog(false);
                        return;
                    }
                    Exception exception = task1.getException();
                    if (exception instanceof ResolvableApiException) {
                        try {
                            final ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // getActivity is checked because the callback can arrive after the
                            // fragment has been detached.
                            if (getActivity() != null)
                                resolvable.startResolutionForResult(getActivity(), 124);
                        } catch (Exception e) {
                            if (getActivity() != null)
                                getBaseActivity().dismissConnectionDialog(false);
                            Logs.error(e.getMessage(), e);
                        }
                    } else {
                        if (getActivity() != null)
                            getBaseActivity().dismissConnectionDialog(false);
                        // requireNonNull throws if the failed task carries no exception.
                        Logs.error(Objects.requireNonNull(exception).getMessage(), exception);
                    }
                });
    }

    public void setOriginAndTab(final String origin, final String tab) {
        this.origin = origin;
        this.tab = tab;
    }

    @Override
    protected void onGoogleToken(String googleAccountName) {
        // The token is fetched on an IO thread and delivered on the main thread, where the WebView
        // may be touched. bindToLifecycle drops the result if the fragment is gone.
        GoogleTokenHelper.requestGoogleToken(getContext(), googleAccountName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(formattedToken -> {
                    // Passes the provider name, formatted token and account name to the page's
                    // openedSocialSession. The Google client is then signed out if it is still
                    // connected.
                    mAuthenticationWebView.loadUrl("javascript:openedSocialSession('google', '" + formattedToken + "', '" + googleAccountName + "')");

                    if (googleApiClient.isConnected()) {
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                        });
                    }
                }, throwableFormattedToken -> Logs.error(throwableFormattedToken, throwableFormattedToken.getMessage()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_authentication_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {

        // Destroying the WebView and clearing every cookie on detach means the next instance
        // starts without the previous web session's cookies.
        if (mAuthenticationWebView != null)
            mAuthenticationWebView.destroy();

        CookieManager.getInstance().removeAllCookie();

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The SDK check is evaluated first, so AutofillManager, which exists only from API 26, is
        // looked up only on O and later. Smart Lock is set up only below O or when autofill is
        // off, and this happens before setupWebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !getBaseActivity().getSystemService(AutofillManager.class).isEnabled()) {
            credentialsClient = Credentials.getClient(getBaseActivity());
            credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        }
        // Configuration de la WebView
        setupWebView();
    }

    public void collectFormCredentials() {

        // Posted to the UI thread because loadUrl must run there. The script reads the email and
        // password fields and passes them back through the Android bridge's saveCredentials.
        getBaseActivity().runOnUiThread(() ->
                mAuthenticationWebView.loadUrl("javascript:Android.saveCredentials(document.getElementById('webview_form_login').querySelector('#login_user_email').value, document.getElementById('login_user_password').value)")
        );
    }

    public void authenticateUser(final String type, final String socialType, final String accessToken, final String email) {
        // The type string picks the path: "register" goes to onRegistered, "link" to
        // handleAccountLink, and anything else to onLoggedIn. Failures go to ErrorHandler. A null
        // type would throw inside the subscriber.
        UserManager.instance
                .logUser(email, accessToken, false)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (type.equals("register")) {
                        onRegistered(user, socialType);
                    } else if (type.equals("link")) {
                        handleAccountLink(user, socialType);
                    } else {
                        onLoggedIn(user, socialType);
                    }
                }, throwable -> ErrorHandler.handleError(getBaseActivity(), throwable));
    }

    /**
     * For an activated user, handleUserActivation calls onLoggedIn. Analytics then records both
     * "register" and "log in", onUserAuthenticated runs twice, and the delayed clipboard is
     * scheduled last. An unactivated user only gets the activation dialog.
     */
    public void onRegistered(User user, String websocialType) {
        AnalyticsTracker.getInstance(getBaseActivity()).trackAuthentication("register", websocialType);
        onUserAuthenticated(user);
        // REGISTER is used when the app locale is FR, and REGISTER_DE for any other locale.
        handleUserActivation(AppConfig.appLocale.equals(LocaleValue.FR) ? IGAuthAction.REGISTER : IGAuthAction.REGISTER_DE, websocialType, user);
        if (user.isActivated()) {
            getBaseActivity().scheduleDelayedClipboard();
        }
    }

    /**
     * Appelé en cas de connexion Facebook réussie
     *
     * @param accessToken AccessToken retourné par FB
     */
    @Override
    protected void onFacebookToken(String accessToken) {
        // Uses the inherited email field, which handleGoogleSignInResult sets, alongside the
        // Facebook token in the page's openedSocialSession call.
        mAuthenticationWebView.loadUrl("javascript:openedSocialSession('facebook', '" + accessToken + "', '" + email + "')");
    }

    /**
     * Shows the welcome toast with the display name substituted for "display-name", stores the
     * user, refreshes every widget, and finally saves credentials, which is the step that closes
     * the connection dialog.
     */
    public void onLoggedIn(final User user, String socialType) {
        AnalyticsTracker.getInstance(getBaseActivity()).trackAuthentication("log in", socialType);
        final HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("display-name", user.getDisplayName());
        final String toast = StringUtils.replacePlaceholders(getString(R.string.common_dialog_user_logged), placeholders);
        Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
        onUserAuthenticated(user);

        WidgetHelper.refreshAllWidgets(getBaseActivity());
        saveCredentials();
    }

    private void onUserAuthenticated(final User user) {
        // This stored email comes back as the EMAIL parameter the next time buildAuthUrlParameters
        // runs.
        new AppPreferences(getBaseActivity()).setRememberUser(user.getEmail());
        AnalyticsTracker.getInstance(getBaseActivity()).setCurrentUser(user);
        // Initialisation du menu app shortcuts
        getApp().createShortcuts();
    }

    private void handleAccountLink(final User user, final String socialType) {
        // Tracking and the chosen action both read the fragment's socialType field, set by
        // loginWithFacebook or loginWithGoogle. The Facebook name gives SOCIAL_LINK_FB, and any
        // other value gives SOCIAL_LINK_GOOGLE.
        AnalyticsTracker.getInstance(getBaseActivity()).trackAuthentication("account link", this.socialType);
        onUserAuthenticated(user);
        IGAuthAction action = (this.socialType.equals(IGSocialType.FACEBOOK.name)) ? IGAuthAction.SOCIAL_LINK_FB : IGAuthAction.SOCIAL_LINK_GOOGLE;
        handleUserActivation(action, this.socialType, user);
    }

    /**
     * The activation dialog receives the action name under "authAction", and showing it also
     * closes the connection dialog. Activated users go straight to onLoggedIn.
     */
    public void handleUserActivation(IGAuthAction action, final String socialType, User user) {
        FragmentManager fragmentManager = getFragmentManager();
        if (!user.isActivated()) {
            // Création et lancement du dialog à afficher à l'utilisateur pour lui demander une activation de son compte
            Bundle bundle = new Bundle();
            bundle.putString("authAction", action.name);
            final UserAuthenticatedDialogFragment userAuthenticatedDialogFragment = new UserAuthenticatedDialogFragment();
            userAuthenticatedDialogFragment.setArguments(bundle);
            userAuthenticatedDialogFragment.show(fragmentManager, "fragment_dialog_user_auth");
            getBaseActivity().dismissConnectionDialog(false);
        } else
            onLoggedIn(user, socialType);
    }

    public void setCredential(String email, String password) {
        // The email becomes the credential id, which fillCredentials later writes back into the
        // email field.
        credentialToSave = new Credential.Builder(email) // Email always used as login
                .setPassword(password)
                .build();
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected void onSocialCancelled(final String socialType) {
        // Tells the page's canceledSocialSession which provider was cancelled, passing the name
        // inside double quotes.
        mAuthenticationWebView.loadUrl("javascript:canceledSocialSession(\"" + socialType + "\")");
    }

    private void resolveCredentialDialog(ResolvableApiException apiException, int requestCode) {
        try {
            // Both a failed intent send and a NullPointerException are only logged, leaving the
            // form unfilled.
            apiException.startResolutionForResult(getBaseActivity(), requestCode);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            Logs.error(e.getMessage(), e);
        }
    }

    public void fillCredentials(Credential credential) {
        // Only password credentials, which have no account type, with both an id and a password
        // are written into the form; others are ignored. Values pass through escapeJsString
        // because they sit inside single-quoted JavaScript strings.
        if (credential.getAccountType() == null && credential.getId() != null && credential.getPassword() != null) {
            mAuthenticationWebView.loadUrl("javascript:(function() { " +
                    "document.getElementById('webview_form_login').querySelector('#login_user_email').value = '" + escapeJsString(credential.getId()) + "'; " +
                    "javascript:document.getElementById('login_user_password').value = '" + escapeJsString(credential.getPassword()) + "'; })()");
        }
    }

    // Échappe une valeur insérée dans une chaîne JavaScript entre apostrophes
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; e.g. it's\ becomes it\'s\\.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
