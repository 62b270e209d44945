/*
 * A menu panel that shows a merchant's cashback title and remarks over a web view screen and
 * darkens the activity's sliding layout behind it. initialize must run before animateIn or
 * dismiss, because both use the activity it stores. On dismiss the backdrop goes back to
 * transparent and the panel collapses by height on mobile devices or by width otherwise.
 */
package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.merchant.MerchantWebViewActivity;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;

public class MerchantWebviewCashbackMenu extends AnimatedMenuLayout {

    //Controls
    @BindView(R.id.dialog_merchant_webview_title)
    protected TextView tvTitle;

    @BindView(R.id.merchant_webview_cashback_title)
    protected TextView tvCardviewTitle;

    @BindView(R.id.merchant_webview_cashback_websiterem)
    protected TextView tvWebsiteRem;

    @BindView(R.id.dialog_merchant_webview_close)
    protected ImageView btnClose;

    // Handler related ----------------------------------------
    MerchantWebViewActivity activity;

    public MerchantWebviewCashbackMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_merchant_webview, this, true);
        ButterKnife.bind(layout);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void animateIn(Animator animator) {
        super.animateIn(animator);
        // The backdrop turns transparent for the entry animation, and the listener is added before
        // start so that it receives that animation's events.
        activity.mSlidingMenuLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));

        animator.addListener(new FavoriteButtonClickListener(this));
        this.startAnimation(animator);
    }

    public void initialize(Merchant merchant, OnClickListener backdropClickListener, MerchantWebViewActivity activity) {

        this.activity = activity;

        // The close icon runs the listener supplied by the caller, so the caller decides how
        // closing happens.
        btnClose.setOnClickListener(backdropClickListener);

        // The device type picks between two touch listeners from Animations, and dismiss makes the
        // same split for its collapse animation.
        if (DeviceTypeUtils.isMobile(getContext())) {
            this.setOnTouchListener(Animations.createContextTouchListener(getContext(), this));
        } else {
            this.setOnTouchListener(Animations.createContentTouchListener(getContext(), this));
        }

        tvTitle.setText(getContext().getString(R.string.merchant_webview_dialog_cashback_title));
        tvCardviewTitle.setText(MerchantTextHelper.getCashbackText(merchant, getContext(), false));
        tvWebsiteRem.setText(MerchantTextHelper.getRemarksText(merchant, true, true));

        // Darkens the activity layer behind the panel once the texts are set.
        activity.mSlidingMenuLayout.setBackgroundColor(this.getResources().getColor(R.color.black_transparent));
    }

    @Override
    public void dismiss() {
        super.dismiss();

        activity.mSlidingMenuLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));

        Animator animator;

        // The current height or width is read when dismiss is called and passed to the animator.
        if (DeviceTypeUtils.isMobile(getContext())) {
            animator = Animations.createHeightAnimatorWithListener(this, 0, this.getHeight(), true, new StickerClickListener(this));
        } else {
            animator = Animations.createWidthAnimatorWithListener(this, 0, this.getWidth(), true, new LogoLoadTarget(this));
        }

        this.startAnimation(animator);
    }
}
