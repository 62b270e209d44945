/*
 * Shows a merchant's vouchers as a single-column list in a menu panel that slides in over a web
 * view activity and slides away again. configure() must run first: it stores the activity,
 * merchant and vouchers, picks a touch listener by device type and builds the list, so later calls
 * can use those fields. The list reports taps back through onAction, which toggles a favorite,
 * requests a tracking URL to load in the activity, or copies a voucher code. animateIn and dismiss
 * also switch the activity's sliding layout background from a dark overlay back to transparent.
 */
package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.MerchantOffersAdapter;
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;

import java.util.List;

import rx.schedulers.Schedulers;

public class MerchantWebviewVoucherMenu extends AnimatedMenuLayout implements ItemActionListener {

    // region Variables
    @BindView(R.id.merchant_webview_voucher_list)
    protected RecyclerView rvVoucherList;
    /**
     * Built anew on each configure() call; onAction reads vouchers from it by adapter position.
     */
    private MerchantOffersAdapter voucherAdapter;
    @BindView(R.id.dialog_merchant_webview_close)
    protected ImageView btnClose;
    @BindView(R.id.dialog_merchant_webview_title)
    protected TextView tvTitle;
    /**
     * Supplied by configure(); every method apart from the constructor dereferences it, so calls
     * before configure() fail.
     */
    MerchantWebViewActivity activity;
    private Merchant merchant;
    private List<Voucher> vouchers;
    /**
     * Null means no voucher is selected, and it is passed as is to the tracking URL request.
     */
    private Integer selectedVoucherId = null;
    // endregion

    // region Constructor
    public MerchantWebviewVoucherMenu(Context pContext, AttributeSet pAttrs) {
        // Inflation must come before binding, because the bound views are children of the inflated
        // layout.
        super(pContext, pAttrs);
        final LayoutInflater vLayoutInflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vLayoutInflater.inflate(R.layout.view_merchant_webview_voucher, this, true);
        ButterKnife.bind(this);

    }
    // endregion

    // region Helper

    private void setupVoucherList() {
        // Item changes are not expected to resize the RecyclerView itself, so it can skip a full
        // relayout when items change.
        rvVoucherList.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a plain vertical list.
        final GridLayoutManager vLayoutManager = new GridLayoutManager(getContext(), 1);
        rvVoucherList.setLayoutManager(vLayoutManager);
        final RecyclerView.ItemAnimator vItemAnimator = new DefaultItemAnimator();
        rvVoucherList.setItemAnimator(vItemAnimator);
        // The menu passes itself as the item listener, which is how taps reach onAction.
        voucherAdapter = new MerchantOffersAdapter(activity, merchant, this, com.bumptech.glide.Glide.with(getContext()));
        rvVoucherList.setAdapter(voucherAdapter);
        voucherAdapter.setVouchers(vouchers);
        // Darkens the host's sliding layout while the list is shown; animateIn and dismiss reset
        // it to transparent.
        activity.mSlidingMenuLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
    }

    // endregion

    // region Public Api

    /**
     * Methode is use to configure menu
     *
     * @param pMerchant merchant to show
     * @param pActivity activity hosting the menu
     * @param onClose listener of the close button
     * @param vouchers vouchers to list
     * @param voucherId selected voucher id, ignored when not positive
     */
    public void configure(Merchant pMerchant, MerchantWebViewActivity pActivity, View.OnClickListener onClose, List<Voucher> vouchers, int voucherId) {
        activity = pActivity;
        merchant = pMerchant;
        this.vouchers = vouchers;
        // Only positive ids count: 0 or -3 give null, 42 gives 42.
        this.selectedVoucherId = voucherId > 0 ? voucherId : null;
        // Mobile devices get the context touch listener and other devices the content one; both
        // receive this menu.
        if (DeviceTypeUtils.isMobile(getContext())) {
            setOnTouchListener(Animations.createContextTouchListener(getContext(), this));
        } else {
            setOnTouchListener(Animations.createContentTouchListener(getContext(), this));
        }

        btnClose.setOnClickListener(onClose);

        tvTitle.setText(R.string.merchant_tab_offers_offers_block_title);
        // Runs last because it reads the activity, merchant and vouchers assigned above.
        setupVoucherList();
    }

    // endregion

    // region Inherited Methods
    @Override
    public void animateIn(final Animator pAnimator) {
        super.animateIn(pAnimator);
        // The background goes transparent when the panel starts animating in.
        activity.mSlidingMenuLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        pAnimator.addListener(new VoucherMenuAnimationListener(this));
        startAnimation(pAnimator);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        activity.mSlidingMenuLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        final Animator vAnimator;
        // Mobile devices animate the height from the current height and other devices the width
        // from the current width, each with its own listener.
        if (DeviceTypeUtils.isMobile(getContext())) {
            vAnimator = Animations.createHeightAnimatorWithListener(this, 0, getHeight(), true, new VoucherFavoriteClickListener(this));
        } else {
            vAnimator = Animations.createWidthAnimatorWithListener(this, 0, getWidth(), true, new GoToOfferClickListener(this));
        }
        // Goes through the lock in AnimatedMenuLayout, so nothing starts while an earlier
        // animation still has the menu disabled.
        startAnimation(vAnimator);

    }


    // endregion


    @Override
    public void onAction(int position, View pView) {
        // A favorite button tap is handed to the activity and ends here, so no code is copied.
        if (pView instanceof FavoriteButtonView) {
            activity.toggleFavoriteVoucher((FavoriteButtonView) pView);
            return;
        }
        if (pView.getId() == R.id.merchant_voucher_code_button) {
            // The request runs on the io scheduler and delivers on the Android main thread, so the
            // web view load and dismiss() happen on the UI thread; failures go to ErrorHandler
            // with the activity.
            MerchantManager.Companion.loadTrackingUrl("vouchers", voucherAdapter.getVoucher(position).getId().intValue(), selectedVoucherId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(merchantTrackingUrlResponseJson -> {
                activity.loadUrl(merchantTrackingUrlResponseJson.getTrackingUrl());
                dismiss();
            }, throwable -> ErrorHandler.handleError(activity, throwable));
        }

        // Every view other than the favorite button reaches this step, the code button included,
        // once its request has been sent.
        final String vCode = voucherAdapter.getVoucher(position).getCode();
        if (vCode != null) {
            final ClipboardManager vClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets an empty label and carries only the code text.
            final ClipData vClip = ClipData.newPlainText("", vCode);
            vClipboard.setPrimaryClip(vClip);
            Toast.makeText(getContext(), activity.getString(R.string.common_dialog_code_copied), Toast.LENGTH_LONG).show();
            // The copy event is tracked with the merchant name, which needs the merchant set by
            // configure().
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.webviewCopyCode, merchant.getName());
        }
    }
}
