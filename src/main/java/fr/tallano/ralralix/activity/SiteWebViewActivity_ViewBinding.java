/*
 * Binds SiteWebViewActivity's toolbar, WebView, progress bar and terms bar views by view id from
 * the source view, and clears them in unbind. The six assignments in the constructor match the six
 * clears in unbind, and unbind may run only once after construction.
 */
package fr.tallano.ralralix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class SiteWebViewActivity_ViewBinding implements Unbinder {
    private SiteWebViewActivity target;

    public SiteWebViewActivity_ViewBinding(SiteWebViewActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails at once when a view id is absent from the
        // layout or has another type. The quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSiteWebview = Utils.findRequiredViewAsType(source, R.id.site_webview, "field 'mSiteWebview'", WebView.class);
        target.pbSite = Utils.findRequiredViewAsType(source, R.id.site_webview_progressbar, "field 'pbSite'", ProgressBar.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.site_webview_new_terms_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        target.tvAcceptTerms = Utils.findRequiredViewAsType(source, R.id.site_webview_new_terms_accept, "field 'tvAcceptTerms'", TextView.class);
        target.tvCancelTerms = Utils.findRequiredViewAsType(source, R.id.site_webview_new_terms_cancel, "field 'tvCancelTerms'", TextView.class);
    }

    @Override
    public void unbind() {
        SiteWebViewActivity target = this.target;

        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is dropped before the fields are cleared, so the binding no longer holds the
        // activity after unbind.
        this.target = null;

        target.mToolbar = null;
        target.mSiteWebview = null;
        target.pbSite = null;
        target.llBottomBar = null;
        target.tvAcceptTerms = null;
        target.tvCancelTerms = null;
    }
}
