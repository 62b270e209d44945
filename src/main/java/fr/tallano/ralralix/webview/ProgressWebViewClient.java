/*
 * Shows a progress bar while pages load in the WebView of a ResizableInputActivity. The bar
 * appears when the client is built and whenever a link is followed, and it is hidden when a page
 * finishes, at which point the activity's soft input adjustment is applied. Every SSL error is
 * logged and the user is asked whether to continue.
 */
package fr.tallano.ralralix.webview;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.ResizableInputActivity;

public class ProgressWebViewClient extends WebViewClient {

    private ResizableInputActivity activity;
    private ProgressBar progressBar;

    public ProgressWebViewClient(ProgressBar _progressBar, ResizableInputActivity _activity) {
        this.activity = _activity;
        this.progressBar = _progressBar;
        // The bar is shown as soon as the client is built, on the assumption that a first load
        // will follow.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // The soft input is adjusted after each finished page, not just the first.
        this.activity.markSoftInputAdjusted();
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

        String errorMessage;

        switch (error.getPrimaryError()) {
            case SslError.SSL_EXPIRED:
                errorMessage = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                errorMessage = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                errorMessage = "The certificate is not yet valid.";
                break;
            case SslError.SSL_UNTRUSTED:
                errorMessage = "The certificate authority is not trusted.";
                break;
            default:
                errorMessage = "SSL Certificate error.";
                break;
        }

        // The mapped message goes only to the log. The dialog always shows the generic SSL text.
        Logs.error(errorMessage);
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
        alertDialog.setMessage(R.string.error_webview_ssl_error);
        // Unlike the merchant client, no URL filter is applied, so every SSL error on any resource
        // asks the user. Yes calls proceed and No calls cancel.
        alertDialog.setPositiveButton(this.activity.getString(R.string.common_yes), (dialog, i) -> handler.proceed());
        alertDialog.setNegativeButton(this.activity.getString(R.string.common_no), (dialog, i) -> handler.cancel());
        alertDialog.create().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The bar is shown again before the link loads in this same view, and onPageFinished hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        return true;
    }
}
