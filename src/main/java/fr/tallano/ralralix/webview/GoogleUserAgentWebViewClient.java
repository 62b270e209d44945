/*
 * Serves popup windows opened by MerchantWebChromeClient and applies the same Google user agent
 * rule as the merchant client. It does this before delegating, so for Google URLs the parent's
 * header URL update is skipped.
 */
package fr.tallano.ralralix.webview;

import android.webkit.WebView;

import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;

class GoogleUserAgentWebViewClient extends MerchantWebViewClient {

    final MerchantWebChromeClient chromeClient;

    GoogleUserAgentWebViewClient(MerchantWebChromeClient chromeClient, MerchantWebViewActivity activity) {
        super(activity);
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A Google URL gets the fixed mobile user agent and is reloaded in this popup. Every other
        // URL goes through MerchantWebViewClient's rules.
        if (url.contains(".google.com")) {
            view.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
            view.loadUrl(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
