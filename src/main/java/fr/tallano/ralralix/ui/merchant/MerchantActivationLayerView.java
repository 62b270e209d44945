/*
 * Overlay shown while a merchant's cashback or voucher is being activated. bind loads the merchant
 * logo and shows the loader, then fills the text in one of two ways. A null voucher or a
 * cashback-type advantage shows the merchant's cashback and remarks; any other voucher shows its
 * own text, code and info. hideAfterDelay reads the voucher stored by bind and, for a cumulable
 * one, swaps the loader for a validated logo animation. Two seconds later it shows the merchant
 * tutorial, hides this overlay and the given one, and updates the footer's cashback state.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;
import com.ralralix.framework.model.voucher.enumeration.VoucherType;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.tutorial.MerchantTutorial;
import fr.tallano.ralralix.ui.common.LoaderView;
import fr.tallano.ralralix.ui.merchant.webview.MerchantWebviewFooterView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

import app.log.Logs;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.Observable;

public class MerchantActivationLayerView extends ConstraintLayout {

    // Views
    @BindView(R.id.merchant_activation_layer_loader)
    protected LoaderView lvLoader;
    @BindView(R.id.merchant_activation_layer_loader_layout)
    protected LinearLayout llLoader;
    @BindView(R.id.merchant_activation_layer_logo)
    protected ImageView ivLogo;
    @BindView(R.id.merchant_activation_layer_cashback)
    protected TextView tvCashback;
    @BindView(R.id.merchant_activation_layer_voucher_title)
    protected TextView tvVoucherTitle;
    @BindView(R.id.merchant_activation_layer_website_rems)
    protected TextView tvWebsiteRems;
    @BindView(R.id.merchant_activation_layer_separator)
    protected View vSeparator;
    @BindView(R.id.merchant_activation_layer_voucher_code)
    protected VoucherCode vcVoucherCode;
    @BindView(R.id.merchant_activation_layer_validated_layout)
    protected LinearLayout llValidated;
    @BindView(R.id.merchant_activation_layer_validated_logo)
    protected ImageView ivValidatedLogo;

    // Data
    private Voucher voucher;
    /**
     * Glide target for the logo load in progress, kept so the next load can clear the earlier
     * request; null until the first load.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Bitmap> logoTarget;

    public MerchantActivationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_merchant_activation_layer, this, true);
        ButterKnife.bind(v);
    }

    private void bindMerchantInfo(Merchant merchant) {
        tvCashback.setText(MerchantTextHelper.getCashbackText(merchant, getContext(), false));
        String websiteRems = "";
        // Joins the remarks with a blank line between entries and none after the last: [a, b]
        // gives a, a blank line, then b. An empty list leaves the text empty.
        for (int i = 0; i < merchant.getWebsiteRems().size(); i++) {
            if (i == merchant.getWebsiteRems().size() - 1)
                websiteRems += merchant.getWebsiteRems().get(i);
            else
                websiteRems += merchant.getWebsiteRems().get(i) + "\n\n";
        }

        tvWebsiteRems.setText(websiteRems);
    }

    private void loadMerchantLogo(Merchant merchant) {
        // A grey placeholder is set first, so the previous merchant's logo does not stay on screen
        // while the new one loads.
        Drawable d = getContext().getResources().getDrawable(R.drawable.ic_no_picture);
        d.setColorFilter(getContext().getResources().getColor(R.color.greyB), PorterDuff.Mode.SRC_IN);
        ivLogo.setImageDrawable(d);
        // Clearing the earlier request keeps an older load from delivering its bitmap after this
        // one has started.
        if (logoTarget != null)
            logoTarget.getRequest().clear();

        com.bumptech.glide.GenericRequestBuilder glide = BitmapUtils.createRequest(com.bumptech.glide.Glide.with(getContext()), UrlBuilder.getImageUrlById(merchant.getId()))
                .asBitmap();
        // The target is given this view and stored in logoTarget, so the next call can clear it.
        LogoTarget target = new LogoTarget(this);
        glide.into(target);
        logoTarget = (com.bumptech.glide.request.target.SimpleTarget<Bitmap>) target;
    }

    /**
     * The voucher is stored before branching, so hideAfterDelay sees it even when merchant info is
     * shown instead.
     */
    public void bind(Merchant merchant, Voucher voucher) {
        this.voucher = voucher;
        bindMerchant(merchant);
        // A null voucher or a main advantage equal to either cashback type shows merchant info;
        // any other voucher shows the voucher details, and tvWebsiteRems then takes the voucher's
        // info text.
        if (voucher == null || voucher.getMainAdvantageType().equals(VoucherAdvantageType.CASHBACK.getType()) || voucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType()))
            bindMerchantInfo(merchant);
        else
            bindVoucher(voucher);
    }

    public void hideAfterDelay(MerchantWebviewFooterView footerView, View overlay) {
        // Only a cumulable voucher hides the loader, shows the validated layout and runs a scale
        // animation on its logo.
        if (voucher != null && voucher.isCumulable()) {
            llLoader.setVisibility(GONE);
            llValidated.setVisibility(VISIBLE);
            ivValidatedLogo.startAnimation(Animations.createScaleAnimation(ivValidatedLogo, 0f, 1.2f, 0f, 1.2f, 500));
        }

        // The timer result is observed on the main thread, where the views below are changed; the
        // lifecycle binding and the casts come from BaseActivity, so the context must be one.
        Observable.timer(2l, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(((BaseActivity) getContext()).bindToLifecycle())
                .subscribe(tick -> {
                    // The tutorial is shown first, then this overlay and the passed overlay are
                    // hidden and the footer's cashback state is updated with true.
                    MerchantTutorial.showTutorial((BaseActivity) getContext());
                    setVisibility(GONE);
                    overlay.setVisibility(GONE);
                    footerView.updateCashbackState(true);
                }, throwable -> {
                    // Errors are only logged, so the overlays then stay visible.
                    Logs.error(throwable.getMessage(), throwable);
                });
    }

    private void bindVoucher(Voucher voucher) {
        // A non-empty description wins over the title; a null or empty description falls back to
        // the title.
        MerchantTextHelper.applyVoucherText(tvCashback, voucher, getContext(), false);

        // Title
        if (voucher.getDescription() != null && voucher.getDescription().length() > 0)
            tvVoucherTitle.setText(voucher.getDescription());
        else
            tvVoucherTitle.setText(voucher.getTitle());
        tvVoucherTitle.setVisibility(VISIBLE);

        // Voucher code
        if (voucher.getType().equals(VoucherType.CODE.getType()) && voucher.getCode() != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", voucher.getCode());
            clipboard.setPrimaryClip(clip);

            vcVoucherCode.setVisibility(VISIBLE);
            vcVoucherCode.setCode(voucher.getCode());
            Toast.makeText(getContext(), getContext().getString(R.string.common_dialog_code_copied), Toast.LENGTH_LONG).show();
        }

        // Infobulle
        if (voucher.getInfoBull() != null && !voucher.getInfoBull().equals(""))
            tvWebsiteRems.setText(voucher.getInfoBull());
        else {
            tvWebsiteRems.setVisibility(GONE);
            vSeparator.setVisibility(GONE);
        }
    }

    /**
     * Loading the logo and showing the loader happen on every bind, whichever branch follows.
     */
    private void bindMerchant(Merchant merchant) {
        loadMerchantLogo(merchant);
        lvLoader.show();
    }
}
