/*
 * Exposes payment page callbacks to JavaScript and forwards alerts, payment success and password
 * recovery to PaymentWebViewActivity. The loader and account reload callbacks exist only so that
 * page calls to them succeed.
 */
package fr.tallano.ralralix.webview;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import fr.tallano.ralralix.activity.user.PaymentWebViewActivity;

public class PaymentJsInterface {

    public final PaymentWebViewActivity activity;

    public PaymentJsInterface(PaymentWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void alert(String msg) {
        // The page sends the message URL-encoded, and Uri.decode turns percent escapes back into
        // text before it is displayed.
        activity.displayAlertDialog(Uri.decode(msg), (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
    }

    @JavascriptInterface
    public void paymentSuccess() {
        activity.confirmPayment();
    }

    @JavascriptInterface
    public void recoverPassword() {
        activity.requestPasswordReset();
    }

    @JavascriptInterface
    public void close_loader() {
    }

    @JavascriptInterface
    public void reloadAccount() { }

    @JavascriptInterface
    public void show_loader() { }
}
