/*
 * Handles browser-level events for the merchant web view. It opens popup windows as full-size
 * WebViews stacked in a container and removes them when the page closes them. It mirrors load
 * progress on a progress bar and runs file uploads through the system picker. Popups share this
 * chrome client, so nested popups and their progress follow the same paths. The upload callback is
 * kept in the activity's fileChooserCallback field until the picker result comes back.
 */
package fr.tallano.ralralix.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;

import java.io.File;

public class MerchantWebChromeClient extends WebChromeClient {

    private ProgressBar progressBar;
    private MerchantWebViewActivity activity;
    private RelativeLayout container;

    public MerchantWebChromeClient(ProgressBar progressBar, MerchantWebViewActivity activity, RelativeLayout container) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // The popup is detached from the container before it is destroyed, so the layout never
        // holds a destroyed view.
        container.removeView(window);
        window.destroy();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // It is created with the activity as context, so the popup lives in the same window as the
        // merchant page.
        WebView newWebView = new WebView(activity);
        newWebView.setWebChromeClient(this);
        // Each popup gets a fresh GoogleUserAgentWebViewClient with its own navigation state, not
        // the opener's client.
        newWebView.setWebViewClient(new GoogleUserAgentWebViewClient(this, activity));

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        newWebView.getSettings().setDefaultTextEncodingName("utf-8");
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.getSettings().setBuiltInZoomControls(true);
        newWebView.getSettings().setDisplayZoomControls(false);
        newWebView.getSettings().setUseWideViewPort(true);
        // The cache directory is created if it is absent, because its path is then given to
        // setAppCachePath.
        File file = activity.getCacheDir();
        if (!file.exists())
            file.mkdirs();
        newWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        newWebView.getSettings().setDomStorageEnabled(true);
        newWebView.getSettings().setAppCacheEnabled(true);
        newWebView.getSettings().setAppCachePath(file.getPath());
        newWebView.getSettings().setAllowFileAccess(false);
        newWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        newWebView.getSettings().setAllowContentAccess(true);
        newWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Multiple windows and script-opened windows are enabled, so a popup can open its own
        // popups through this same onCreateWindow.
        newWebView.getSettings().setSupportMultipleWindows(true);
        newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // The WebView passes a WebViewTransport in the message. The new view must be set on it and
        // the message sent, or the popup gets no content.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        // Because it is added last with MATCH_PARENT parameters, it covers the opener until
        // onCloseWindow removes it.
        container.addView(newWebView);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        progressBar.setProgress(progress);
        // The bar is hidden only at exactly 100. Any lower value, such as a new load starting at
        // 10, shows it again.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        String errorMessage = this.activity.getResources().getString(R.string.error_default_title);

        // The storage permission request is asynchronous, and the picker below is launched without
        // waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            this.activity.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 4596);
        }

        // Release any pending callback before storing the new one
        if (this.activity.fileChooserCallback != null) {
            // A WebView waits for its callback to be answered, so an earlier chooser is finished
            // with null before the new callback replaces it.
            this.activity.fileChooserCallback.onReceiveValue(null);
            this.activity.fileChooserCallback = null;
        }

        this.activity.fileChooserCallback = filePathCallback;

        Intent photoPickerIntent = fileChooserParams.createIntent();

        try {
            // The result of request 100 is expected to be delivered through the activity's
            // fileChooserCallback.
            this.activity.startActivityForResult(photoPickerIntent, 100);
        } catch (ActivityNotFoundException e) {
            // The callback is dropped before returning false, so the activity does not hold one
            // that the WebView will not wait on.
            this.activity.fileChooserCallback = null;
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
