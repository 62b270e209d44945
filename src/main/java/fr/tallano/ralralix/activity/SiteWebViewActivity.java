/*
 * Shows a web page in a WebView, with the title and URL taken from intent extras. When the "terms"
 * extra is true, it also shows a bar for accepting updated terms. onCreate sets up the WebView
 * (progress client, JavaScript on, zoom controls off), the toolbar, the optional terms bar and the
 * title. It then loads the page unless the device is a tablet in landscape. Accept sends the terms
 * update and, once it is accepted, refreshes the user, sets RESULT_OK and finishes. Cancel simply
 * finishes.
 */
package fr.tallano.ralralix.activity;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.manager.UserManager;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.webview.ProgressWebViewClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class SiteWebViewActivity extends ResizableInputActivity {

    @BindView(R.id.site_webview)
    protected WebView mSiteWebview;

    @BindView(R.id.site_webview_progressbar)
    protected ProgressBar pbSite;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.site_webview_new_terms_bottom_bar)
    protected LinearLayout llBottomBar;

    @BindView(R.id.site_webview_new_terms_accept)
    protected TextView tvAcceptTerms;

    @BindView(R.id.site_webview_new_terms_cancel)
    protected TextView tvCancelTerms;

    private String pageTitle;
    private String url;

    private boolean showTerms;
    private boolean termsAccepted;

    private void setupTermsBar() {
        llBottomBar.setVisibility(View.VISIBLE);

        tvCancelTerms.setText(getString(R.string.common_cancel).toUpperCase());
        tvAcceptTerms.setText(getString(R.string.common_accept).toUpperCase());

        final ResizableInputActivity activity = this;

        // The update runs bound to the activity lifecycle, and its results are handled on the main
        // thread, so the toasts and the termsAccepted flag are set on the UI thread.
        tvAcceptTerms.setOnClickListener(view -> UserManager.Companion.updateTerms()
        .compose(activity.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(accepted -> {
            if (accepted) {
                Toast.makeText(activity, R.string.user_action_terms_accepted, Toast.LENGTH_SHORT).show();

                termsAccepted = true;

                // After acceptance, the chain continues with the user refresh, and each user it
                // emits reaches the subscriber below.
                return UserManager.Companion.refreshUser();
            } else {
                Toast.makeText(activity, R.string.user_action_terms_error, Toast.LENGTH_SHORT).show();

                termsAccepted = false;

                // An empty stream completes without emitting, so a refused update shows only the
                // toast; the subscriber's next-value handler is not called.
                return Observable.empty();
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(user -> {
            // The result is set before finishing, so the caller receives RESULT_OK.
            activity.setResult(RESULT_OK);

            if (termsAccepted) {
                activity.finish();
            } else {
                activity.displayAlertDialog(activity.getString(R.string.user_action_terms_error),
                        (DialogInterface.OnClickListener) null, (DialogInterface.OnClickListener) null);
            }
        }, throwable -> {
            ErrorHandler.handleError(activity, throwable);
        }));

        // Cancel finishes without setting a result, which leaves Android's default
        // RESULT_CANCELED.
        tvCancelTerms.setOnClickListener(view -> finish());
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initViews() {
        setTitle(pageTitle);
    }

    /**
     * Loads the url from the intent extra. onCreate calls it only when the device is not a tablet
     * in landscape.
     */
    protected void loadPage() {
        mSiteWebview.loadUrl(url);
    }

    @Override
    protected String getScreenName() {
        // No screen name is reported for this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_site_webview);

        ButterKnife.bind(this);

        pageTitle = getIntent().getStringExtra("pageTitle");
        url = getIntent().getStringExtra("url");
        // Missing extras give null title and URL, and no terms bar.
        showTerms = getIntent().getBooleanExtra("terms", false);

        // ProgressWebViewClient receives the progress bar and this activity.
        mSiteWebview.setWebViewClient(new ProgressWebViewClient(pbSite, this));

        mSiteWebview.getSettings().setJavaScriptEnabled(true);
        mSiteWebview.getSettings().setBuiltInZoomControls(false);

        setupToolbar();

        if (showTerms) setupTermsBar();

        initViews();

        // On a tablet in landscape, onCreate does not load the page.
        if (!isTabletLandscape()) {
            loadPage();
        }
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
