/*
 * Controls navigation in the merchant web view and keeps the activity's header and footer in step
 * with it. Page start and finish switch the close warning on and off. Allowed URLs end the initial
 * waiting phase and refresh the back and forward arrows and the https indicator. SSL errors on the
 * current or allowed URL ask the user whether to continue, one dialog at a time. Links with
 * non-web schemes are blocked with an alert, and Google URLs are loaded with a fixed mobile user
 * agent.
 */
package fr.tallano.ralralix.webview;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;

public class MerchantWebViewClient extends WebViewClient {

    private static final String PROPER_USER_AGENT_STATUS = "Mozilla/5.0 (Linux; Android; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36";

    private final MerchantWebViewActivity activity;

    /**
     * This stays true until the first allowed URL finishes loading. Until then, pages that are not
     * allowed do not update the navigation controls.
     */
    private boolean awaitingTargetPage = true;
    /**
     * This is set while the SSL dialog is open, so that further SSL errors are cancelled instead
     * of stacking more dialogs.
     */
    private boolean sslDialogShown = false;

    public MerchantWebViewClient(MerchantWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Closing is warned about only while a page is loading, since onPageStarted sets the flag
        // back to true.
        activity.setWarnBeforeClosing(false);

        // Finishing an allowed URL also clears the cache and adjusts the soft input. After the
        // first one, any page updates the navigation state.
        if (activity.isAllowedUrl(url)) {
            activity.markSoftInputAdjusted();
            activity.clearCache();
            awaitingTargetPage = false;
            updateNavigationState(view, url);
        } else if (!awaitingTargetPage) {
            updateNavigationState(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Page starts are counted only when the activity's displayLayer is off.
        if (!this.activity.displayLayer)
            this.activity.navigationCount++;

        activity.setWarnBeforeClosing(true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The description of a WebResourceError can only be read from API 23, so on older devices
        // nothing is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logs.error(String.valueOf(error.getDescription()));
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // Only the current page or an allowed URL gets the dialog. Subresource errors from other
        // hosts, and errors while a dialog is open, are cancelled silently.
        if ((error.getUrl().equals(view.getUrl()) || activity.isAllowedUrl(error.getUrl())) && !sslDialogShown) {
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

            Exception ex = new Exception(errorMessage);
            Logs.error(ex, ex.getMessage());

            sslDialogShown = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppDialogTheme);
            // The dialog cannot be cancelled, so the handler always receives either proceed or
            // cancel.
            builder.setCancelable(false);
            builder.setMessage(R.string.error_webview_ssl_error);
            builder.setPositiveButton(activity.getString(R.string.common_yes), (dialog, i) -> {
                sslDialogShown = false;
                handler.proceed();
            });
            builder.setNegativeButton(activity.getString(R.string.common_no), (dialog, i) -> {
                sslDialogShown = false;
                // On refusal, the activity goes back before the load is cancelled.
                activity.onBackPressed();
                handler.cancel();
            });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The header shows each requested URL, even one that is blocked below.
        activity.mMerchantWebviewHeader.setUrl(url);

        if (url.contains(".google.com")) {
            view.getSettings().setUserAgentString(PROPER_USER_AGENT_STATUS);
            view.loadUrl(url);
            return true;
            // Avoid external application opening.
        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
            this.activity.displayAlertDialog(this.activity.getResources().getString(R.string.webview_app_download_message), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
            return true;
            // Open url in WebView
        } else {
            // Returning false lets the WebView load http and https URLs itself.
            return false;
        }
    }

    private void updateNavigationState(WebView view, String url) {
        activity.merchantWebviewFooter.setPreviousArrowHighlighted(view.canGoBack());
        activity.merchantWebviewFooter.setNextArrowHighlighted(view.canGoForward());
        // The https indicator depends only on the URL prefix, not on whether the certificate was
        // accepted through the SSL dialog.
        if (url.startsWith("https")) {
            activity.mMerchantWebviewHeader.setSafeUrlVisibility(View.VISIBLE);
        } else {
            activity.mMerchantWebviewHeader.setSafeUrlVisibility(View.GONE);
        }
    }
}
