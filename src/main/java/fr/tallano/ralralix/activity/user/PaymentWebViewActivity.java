/*
 * Hosts the payment page in a WebView. It fetches a logged-in payment link and loads it, and
 * exposes a JavaScript bridge named Android backed by PaymentJsInterface. On confirmation it
 * refreshes the user, then shows a toast, tracks the event and closes. Back presses walk the
 * WebView history first, and on destroy the cache and all cookies are wiped before the WebView is
 * destroyed.
 */
package fr.tallano.ralralix.activity.user;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.manager.UserManager;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.ResizableInputActivity;
import fr.tallano.ralralix.helper.SponsorBonusHelper;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.webview.PaymentJsInterface;
import fr.tallano.ralralix.webview.ProgressWebViewClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentWebViewActivity extends ResizableInputActivity {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.payment_webview)
    protected WebView wvPayment;
    @BindView(R.id.payment_webview_progressbar)
    protected ProgressBar pbLoading;

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void showSuccessMessage() {
        Toast.makeText(this, getString(R.string.user_payment_webview_success), Toast.LENGTH_LONG).show();
    }

    private void trackSuccess() {
        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsTracker.paymentSubmitRequest);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.payment_webview_title));
    }

    @Override
    protected String getScreenName() {
        return "my account - payment";
    }

    /**
     * Load the payment link into the WebView
     */
    protected void loadPaymentLink() {
        // bindToLifecycle ties the subscription to the activity. Observing on the main thread is
        // needed because loadUrl must run on the UI thread.
        SponsorBonusHelper.getLoggedInLinkObservable(this, "common_link_payment")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String paymentUrl) -> {
                    wvPayment.loadUrl(paymentUrl);
                }, (Throwable throwable) -> {
                    ErrorHandler.handleError(this, throwable);
                });
    }

    /**
     * Reloads the user, then shows the success message and closes the screen
     */
    public void confirmPayment() {
        // The toast, the tracking and finish run only after refreshUser succeeds. A failed refresh
        // keeps the screen open and reports the error.
        UserManager.Companion.refreshUser()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    showSuccessMessage();
                    trackSuccess();
                    finish();
                }, (Throwable throwable) -> {
                    ErrorHandler.handleError(this, throwable);
                });
    }

    @Override
    public void onBackPressed() {
        if (wvPayment.canGoBack()) {
            wvPayment.goBack();
        } else {
            // WebView cannot go back anymore, 
            // so let the superclass handle this
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        ButterKnife.bind(this);
        final String notifId = getIntent().getStringExtra("notifId");
        final String appLink = getIntent().getStringExtra("appLink");
        // Both extras must be present; if either is missing, nothing is reported to the app
        // instance.
        if (notifId != null && appLink != null) {
            getAppInstance().notifyNewNotification(notifId, appLink);
        }
        wvPayment.setWebViewClient(new ProgressWebViewClient(pbLoading, this));
        // JavaScript has to be enabled for the page to reach the object added below under the name
        // Android.
        wvPayment.getSettings().setJavaScriptEnabled(true);
        wvPayment.getSettings().setBuiltInZoomControls(false);
        wvPayment.addJavascriptInterface(new PaymentJsInterface(this), "Android");
        setupToolbar();
        // In tablet landscape, onCreate leaves the WebView empty, and the link is loaded only if
        // loadPaymentLink is called from elsewhere.
        if (!isTabletLandscape()) {
            loadPaymentLink();
        }
    }

    @Override
    protected void onDestroy() {
        // CookieManager is app-wide, so removeAllCookie clears cookies for every WebView in the
        // app, not just this one. Both cleanups run before destroy, while the WebView is still
        // usable.
        wvPayment.clearCache(true);
        CookieManager.getInstance().removeAllCookie();
        wvPayment.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
