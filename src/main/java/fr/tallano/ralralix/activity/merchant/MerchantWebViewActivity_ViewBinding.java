/*
 * Fills the view fields of a MerchantWebViewActivity from a root view and clears them again, so
 * the activity can use its ten views after construction and drop them on unbind. The constructor
 * needs a layout that holds every listed id, and unbind can succeed only once.
 */
package fr.tallano.ralralix.activity.merchant;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.ObservableScrollWebView;
import fr.tallano.ralralix.ui.content.MerchantWebviewCashbackMenu;
import fr.tallano.ralralix.ui.content.MerchantWebviewVoucherMenu;
import fr.tallano.ralralix.ui.merchant.MerchantActivationLayerView;
import fr.tallano.ralralix.ui.merchant.webview.MerchantWebviewFooterView;
import fr.tallano.ralralix.ui.merchant.webview.MerchantWebviewHeaderView;

public class MerchantWebViewActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
	 * is detected.
	 */
	private MerchantWebViewActivity target;

	public MerchantWebViewActivity_ViewBinding(MerchantWebViewActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from source, and each typed lookup also throws
		// if the view is not of the given class; the quoted text names the field in that error.
		// vLayer is kept as a plain View, so no class is checked for it.
		target.vLayer = Utils.findRequiredView(source, R.id.merchant_webview_layer, "field 'vLayer'");
		target.mMerchantWebviewHeader = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mMerchantWebviewHeader'", MerchantWebviewHeaderView.class);
		target.mMerchantWebviewLayout = Utils.findRequiredViewAsType(source, R.id.merchant_webview_layout, "field 'mMerchantWebviewLayout'", RelativeLayout.class);
		target.mMerchantWebview = Utils.findRequiredViewAsType(source, R.id.merchant_webview, "field 'mMerchantWebview'", ObservableScrollWebView.class);
		target.pbSite = Utils.findRequiredViewAsType(source, R.id.merchant_webview_progressbar, "field 'pbSite'", ProgressBar.class);
		target.merchantWebviewFooter = Utils.findRequiredViewAsType(source, R.id.merchant_webview_footer, "field 'merchantWebviewFooter'", MerchantWebviewFooterView.class);
		target.mActivationLayer = Utils.findRequiredViewAsType(source, R.id.merchant_webview_activation_layer, "field 'mActivationLayer'", MerchantActivationLayerView.class);
		target.mSlidingMenuLayout = Utils.findRequiredViewAsType(source, R.id.merchant_webview_sliding_menu_layout, "field 'mSlidingMenuLayout'", RelativeLayout.class);
		target.mCashbackMenu = Utils.findRequiredViewAsType(source, R.id.merchant_webview_cashback_menu, "field 'mCashbackMenu'", MerchantWebviewCashbackMenu.class);
		target.mVoucherMenu = Utils.findRequiredViewAsType(source, R.id.merchant_webview_voucher_menu, "field 'mVoucherMenu'", MerchantWebviewVoucherMenu.class);
	}

	@Override
	public void unbind() {
		MerchantWebViewActivity target = this.target;
		// Reading and clearing target before touching the fields makes a repeated unbind fail at
		// once instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vLayer = null;
		target.mMerchantWebviewHeader = null;
		target.mMerchantWebviewLayout = null;
		target.mMerchantWebview = null;
		target.pbSite = null;
		target.merchantWebviewFooter = null;
		target.mActivationLayer = null;
		target.mSlidingMenuLayout = null;
		target.mCashbackMenu = null;
		target.mVoucherMenu = null;
	}
}
