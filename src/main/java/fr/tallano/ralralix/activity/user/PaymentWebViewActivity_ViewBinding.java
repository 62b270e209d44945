/*
 * Fills PaymentWebViewActivity's toolbar, WebView and progress bar fields from views found by id
 * under a source view, and nulls those fields on unbind.
 */
package fr.tallano.ralralix.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {

    private PaymentWebViewActivity target;

    /**
     * Each required lookup fails for a missing view or one of the wrong type, and names the field
     * in the error message.
     */
    public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.wvPayment = Utils.findRequiredViewAsType(source, R.id.payment_webview, "field 'wvPayment'", WebView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.payment_webview_progressbar, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PaymentWebViewActivity target = this.target;
        // A repeated unbind throws, because target was already cleared. After unbind, all three
        // fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.wvPayment = null;
        target.pbLoading = null;
    }
}
