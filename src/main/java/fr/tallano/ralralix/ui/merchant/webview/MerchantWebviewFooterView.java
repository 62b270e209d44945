/*
 * Footer bar under a merchant web view with previous and next arrows, a cashback button and a
 * voucher button. All four send their clicks to one listener that the caller supplies.
 * bindMerchant must be called first, since it stores the merchant that updateCashbackState reads
 * and resets every control to its default look. The cashback area has two layouts: a grey
 * not-activated one with a loader, and a green validated one revealed by a scale animation whose
 * listener then fades in the message and icon. The highlight setters change only colours,
 * backgrounds and padding, never visibility.
 */
package fr.tallano.ralralix.ui.merchant.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.BackgroundTinter;
import fr.tallano.ralralix.ui.common.LoaderView;

public class MerchantWebviewFooterView extends LinearLayout
{
    @BindView(R.id.merchant_webview_footer_previous)
    protected ImageView ivPrevious;

    @BindView(R.id.merchant_webview_footer_next)
    protected ImageView ivNext;

    @BindView(R.id.merchant_webview_footer_cashback_layout)
    protected LinearLayout llCashback;

    @BindView(R.id.merchant_webview_footer_cashback_layout_not_activated)
    protected LinearLayout llCashbackNotActivated;

    @BindView(R.id.merchant_webview_footer_cashback_validated_text)
    protected TextView tvValidatedText;

    @BindView(R.id.merchant_webview_footer_cashback_validated_icon)
    protected ImageView ivCashbackValidated;

    @BindView(R.id.merchant_webview_footer_cashback_loader)
    protected LoaderView loaderView;

    @BindView(R.id.merchant_webview_footer_voucher_layout)
    protected LinearLayout llVoucher;

    @BindView(R.id.merchant_webview_footer_voucher_icon)
    protected ImageView ivVoucher;

    @BindView(R.id.merchant_webview_footer_nb_voucher)
    protected TextView tvNbVoucher;

    private Merchant merchant;

    /**
     * Inflating with attachToRoot true returns this view, so ButterKnife binds the annotated
     * fields against the footer's own children, and every field is set once the constructor
     * returns.
     */
    public MerchantWebviewFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(inflater.inflate(R.layout.view_merchant_webview_footer, this, true));
    }

    /**
     * Stores the merchant and puts the footer in its starting state. The same listener instance
     * gets all four clicks, so it must tell buttons apart by the clicked view. Nothing here makes
     * the voucher button visible again if a previous merchant hid it.
     */
    public void bindMerchant(Merchant merchant,
                             OnClickListener onClickListener)
    {
        this.merchant = merchant;

        // Set listener
        ivPrevious.setOnClickListener(onClickListener);
        ivNext.setOnClickListener(onClickListener);
        llCashback.setOnClickListener(onClickListener);
        llVoucher.setOnClickListener(onClickListener);

        // Display cashback loading state by default
        updateCashbackState(false);

        // Voucher button not highlighted
        setVoucherHighlighted(false);

        // Arrows not highlighted
        setPreviousArrowHighlighted(false);
        setNextArrowHighlighted(false);

        // Set voucher values
        tvNbVoucher.setText(String.valueOf(this.merchant.getNbAllVouchers().intValue()));

        if (this.merchant.getNbAllVouchers() < 1) {
            llVoucher.setVisibility(View.GONE);
        }

        // GONE frees the space of both layouts. For such merchants, updateCashbackState(false)
        // leaves them untouched, while updateCashbackState(true) still makes the validated layout
        // visible.
        if (!this.merchant.getHasCashback()) {
            llCashback.setVisibility(View.GONE);
            llCashbackNotActivated.setVisibility(View.GONE);
        }
    }

    public void setNextArrowHighlighted(boolean highlighted)
    {
        // Bound fields are null after the view binding is unbound, so the arrow setters then do
        // nothing instead of failing.
        if (ivNext == null) {
            return;
        }

        if (highlighted) {
            ivNext.setColorFilter(getResources().getColor(R.color.darkGrey));
        } else {
            ivNext.setColorFilter(getResources().getColor(R.color.grey));
        }
    }

    public void setPreviousArrowHighlighted(boolean highlighted)
    {
        if (ivPrevious == null) {
            return;
        }

        if (highlighted) {
            ivPrevious.setColorFilter(getResources().getColor(R.color.darkGrey));
        } else {
            ivPrevious.setColorFilter(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Switches the voucher button between an outlined look, with blue icon and count on a rounded
     * border, and a filled look, with white icon and count on a rounded shape; both are tinted
     * blue. Padding is set again after each setBackground because a new background can change the
     * view's padding.
     */
    public void setVoucherHighlighted(boolean highlighted)
    {
        if (highlighted) {
            llVoucher.setBackground(getResources().getDrawable(R.drawable.shape_rounded_border));
            llVoucher.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical));
            BackgroundTinter.tintBackground(llVoucher, R.color.blue);
            ivVoucher.setColorFilter(getResources().getColor(R.color.blue));
            tvNbVoucher.setTextColor(getResources().getColor(R.color.blue));
        } else {
            llVoucher.setBackground(getResources().getDrawable(R.drawable.shape_rounded));
            llVoucher.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical));
            BackgroundTinter.tintBackground(llVoucher, R.color.blue);
            ivVoucher.setColorFilter(getResources().getColor(R.color.white));
            tvNbVoucher.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * With true, shows the green validated button and animates it in while the grey layout fades
     * out. With false, shows the grey not-activated layout with its loader, but only for merchants
     * with cashback. It reads the merchant set by bindMerchant.
     */
    public void updateCashbackState(boolean cashbackValidated)
    {
        if (cashbackValidated) {
            tvValidatedText.setText(getResources().getText(R.string.browser_cashback_button_title));
            llCashback.setVisibility(View.VISIBLE);

            llCashback.setBackground(getResources().getDrawable(R.drawable.shape_rounded));
            llCashback.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical));
            BackgroundTinter.tintBackground(llCashback, R.color.green);

            Animation fadeOut = Animations.createFadeAnimation(llCashbackNotActivated, 1.0f, 0.0f, 250);

            // Scales width from 80% to full size while height stays fixed, pivoting on the right
            // edge (x at 1.0 of its own width) and the vertical centre, so the button grows
            // leftward over 350 ms.
            ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(350);
            // The listener fades in the validated text and icon once this scale ends, so they
            // appear only after the button reaches full width.
            scale.setAnimationListener(new CashbackAnimationListener(this));
            llCashback.startAnimation(scale);
            llCashbackNotActivated.startAnimation(fadeOut);
        } else if (merchant.getHasCashback()) {
            // INVISIBLE hides the validated button but keeps its space in the layout, so showing
            // it later does not shift the other views.
            llCashback.setVisibility(View.INVISIBLE);
            llCashbackNotActivated.setVisibility(View.VISIBLE);

            llCashbackNotActivated.setBackground(getResources().getDrawable(R.drawable.shape_rounded));
            llCashbackNotActivated.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.merchant_webview_footer_button_layout_padding_vertical));
            BackgroundTinter.tintBackground(llCashbackNotActivated, R.color.grey);
            loaderView.show();
        }
    }
}
