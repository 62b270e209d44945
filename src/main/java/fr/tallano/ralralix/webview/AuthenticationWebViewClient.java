/*
 * Drives the WebView that hosts the authentication form. Once a page whose URL contains the
 * authentication link finishes, it asks the fragment for saved credentials. Load, HTTP and SSL
 * failures on the site's own base URL close the connection dialog and show a loading error. Every
 * link is loaded inside the same view.
 */
package fr.tallano.ralralix.webview;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.Logs;

import com.ralralix.framework.AppConfig;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.AuthenticationWebviewFragment;

public class AuthenticationWebViewClient extends WebViewClient {

    private final AuthenticationWebviewFragment fragment;

    public AuthenticationWebViewClient(AuthenticationWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The fragment and activity are checked because the page can finish after the fragment has
        // detached. Credentials are requested only on the authentication page, not on pages
        // reached from it.
        if (null != fragment && null != fragment.getBaseActivity() && url.contains(fragment.getBaseActivity().getString(R.string.common_link_authentication))) {
            fragment.requestSavedCredentials();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only failures under the site base URL close the dialog, so errors from third-party
        // resources are ignored here.
        if (failingUrl.contains(AppConfig.getSiteBaseUrl())) {
            fragment.getBaseActivity().dismissConnectionDialog(false);
            fragment.getBaseActivity().displayAlertDialog(fragment.getString(R.string.common_error_loading_authentication_form), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // This limits the error to the main document under the site base URL, so a failing
        // subresource does not close the form.
        if (request.isForMainFrame() && request.getUrl().toString().contains(AppConfig.getSiteBaseUrl())) {
            fragment.getBaseActivity().dismissConnectionDialog(false);
            fragment.getBaseActivity().displayAlertDialog(fragment.getString(R.string.common_error_loading_authentication_form), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String errorMessage;

        // The primary error is mapped to a readable message that is used only for the log.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                errorMessage = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                errorMessage = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                errorMessage = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                errorMessage = "The certificate is not yet valid.";
                break;
            default:
                errorMessage = "SSL Certificate error.";
                break;
        }

        Logs.error("Authentication WebView : " + errorMessage);
        // The load is always cancelled, whatever the host. The user is told only when the URL
        // belongs to the site.
        handler.cancel();
        if (error.getUrl().contains(AppConfig.getSiteBaseUrl())) {
            fragment.getBaseActivity().dismissConnectionDialog(false);
            fragment.getBaseActivity().displayAlertDialog(fragment.getString(R.string.common_error_loading_authentication_form), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps every navigation in this view instead of handing it
        // to another app.
        view.loadUrl(url);
        return true;
    }
}
