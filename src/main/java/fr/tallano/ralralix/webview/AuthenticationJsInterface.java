/*
 * Exposes callbacks to the JavaScript of the authentication web page and turns them into calls on
 * AuthenticationWebviewFragment and its activity. Most callbacks get one string of quoted values,
 * which StringUtils.extractQuotedStrings splits into a list. The method then checks how many
 * values came back before it uses them. The callbacks cover alert display, tab analytics, social
 * sign-in, the login, registration and linking results, credential saving, and links that leave
 * the connection dialog by dismissing it.
 */
package fr.tallano.ralralix.webview;

import android.content.DialogInterface;
import android.webkit.JavascriptInterface;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.DataCollectType;
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewTabType;
import fr.tallano.ralralix.entity.enumeration.IGSocialType;
import fr.tallano.ralralix.fragment.AuthenticationWebviewFragment;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.DeepLinkRouter;

import java.util.HashMap;
import java.util.List;

public class AuthenticationJsInterface {

    public final AuthenticationWebviewFragment fragment;

    public AuthenticationJsInterface(AuthenticationWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void alert(String params) {
        // The call needs exactly two quoted values, and only the first is shown as the dialog
        // message. Any other count shows nothing.
        List<String> stringList = StringUtils.extractQuotedStrings(params);
        if (stringList.size() == 2) {
            fragment.getBaseActivity().displayAlertDialog(stringList.get(0), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        }
    }

    @JavascriptInterface
    public void changedTab(String params) {
        // The raw params is compared with each tab identifier, with no quote extraction, and an
        // unknown tab is ignored.
        if (params.equals(IGAuthenticationWebviewTabType.LOGIN.tab)) {
            AnalyticsTracker.getInstance(fragment.getBaseActivity()).trackScreen(fragment.getBaseActivity(), "authentication - login");
        } else if (params.equals(IGAuthenticationWebviewTabType.REGISTER.tab)) {
            AnalyticsTracker.getInstance(fragment.getBaseActivity()).trackScreen(fragment.getBaseActivity(), "authentication - register");
        }
    }

    @JavascriptInterface
    public void close() {
        // The dialog is dismissed with false, the same argument the other exit paths in this class
        // pass.
        fragment.getBaseActivity().dismissConnectionDialog(false);
    }

    @JavascriptInterface
    public void getSocialToken(String params) {
        // The first quoted value names the provider. Facebook also reads a second value and passes
        // it on to loginWithFacebook.
        List<String> stringList = StringUtils.extractQuotedStrings(params);
        if (stringList.get(0).equals(IGSocialType.FACEBOOK.name)) {
            // When the provider's activation preference is off, the user gets an alert instead of
            // a sign-in.
            if (new AppPreferences(fragment.getBaseActivity()).isFacebookActivation()) {
                fragment.loginWithFacebook(stringList.get(1));
            } else {
                HashMap<String, String> params2 = new HashMap<>();
                // It fills the socialName placeholder in the social_sdk_alert text with the
                // provider's data-collect type.
                params2.put("socialName", DataCollectType.FACEBOOK.type);
                final String alert3 = StringUtils.replacePlaceholders(fragment.getString(R.string.social_sdk_alert), params2);
                // The first listener only closes the dialog. The second opens the data-collect
                // preferences screen, so the user can turn the provider on.
                fragment.getBaseActivity().displayAlertDialog(alert3,
                        (dialog, which) -> dialog.dismiss(),
                        (dialog, which) -> Navigator.openDataCollectPreferences(fragment.getContext(), false),
                        fragment.getString(R.string.data_collect_preferences_view_title),
                        fragment.getString(R.string.common_close));
            }
        } else if (stringList.get(0).equals(IGSocialType.GOOGLE.name)) {
            // Google sign-in takes no value from the page.
            if (new AppPreferences(fragment.getBaseActivity()).isGoogleActivation()) {
                fragment.loginWithGoogle();
            } else {
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("socialName", DataCollectType.GOOGLE.type);
                final String alert3 = StringUtils.replacePlaceholders(fragment.getString(R.string.social_sdk_alert), params2);
                fragment.getBaseActivity().displayAlertDialog(alert3,
                        (dialog, which) -> dialog.dismiss(),
                        (dialog, which) -> Navigator.openDataCollectPreferences(fragment.getContext(), false),
                        fragment.getString(R.string.data_collect_preferences_view_title),
                        fragment.getString(R.string.common_close));
            }
        }
    }

    @JavascriptInterface
    public void linkedSocialUser(String params) {
        List<String> stringList = StringUtils.extractQuotedStrings(params);
        // At least three values are needed. Only the first three are passed on, along with the
        // "link" mode.
        if (stringList.size() >= 3) {
            fragment.authenticateUser("link", stringList.get(0), stringList.get(1), stringList.get(2));
        }
    }

    @JavascriptInterface
    public void loggedUser(String params) {
        // This runs before the values are checked, so the form credentials are collected even when
        // the login payload is too short to authenticate.
        fragment.collectFormCredentials();

        List<String> stringList = StringUtils.extractQuotedStrings(params);
        if (stringList.size() >= 3) {
            fragment.authenticateUser("login", stringList.get(0), stringList.get(1), stringList.get(2));
        }
    }

    @JavascriptInterface
    public void openHowTo() {
        // The deep link is routed through the activity first, and then the connection dialog is
        // closed.
        DeepLinkRouter.Companion.startWithLink("ralralix://postinstall", fragment.getBaseActivity());
        fragment.getBaseActivity().dismissConnectionDialog(false);
    }

    @JavascriptInterface
    public void openInformations() {
        DeepLinkRouter.Companion.startWithLink("ralralix://plus", fragment.getBaseActivity());
        fragment.getBaseActivity().dismissConnectionDialog(false);
    }

    @JavascriptInterface
    public void openTerms() {
        // The terms page opens in the site web view, with the CGU link resource key.
        Navigator.openSiteWebView(fragment.getBaseActivity(), fragment.getString(R.string.plus_cgu), "common_link_cgu");
        fragment.getBaseActivity().dismissConnectionDialog(false);
    }

    @JavascriptInterface
    public void registeredUser(String params) {
        List<String> stringList = StringUtils.extractQuotedStrings(params);
        if (stringList.size() >= 3) {
            // This is the same three-value rule as login and link, using the "register" mode.
            fragment.authenticateUser("register", stringList.get(0), stringList.get(1), stringList.get(2));
        }
    }

    @JavascriptInterface
    public void saveCredentials(String username, String password) {
        fragment.setCredential(username, password);
    }
}
