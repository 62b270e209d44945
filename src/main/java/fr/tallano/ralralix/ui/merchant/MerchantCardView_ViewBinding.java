/*
 * Connects a MerchantCardView to its layout. The constructor looks up each child view by id, casts
 * and stores the ones that back a field of the target, and attaches a click listener, built from
 * this binding and the target, to every clickable view. The clickable views are also kept in
 * fields of the binding so that unbind can later detach their listeners. Construction must come
 * before unbind, and unbind can run only once.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;

public class MerchantCardView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so it also serves as the marker that the
     * binding is already cleared.
     */
    private MerchantCardView target;

    /**
     * Holds one field per view that gets a listener, fourteen in all. Eight of these views also
     * fill a field of the target; the other six exist only as click sources.
     */
    private View logoView;
    private View cashbackView;
    private View apparitionDelayView;
    private View validationDelayView;
    private View validationInfoView;
    private View favoriteButtonView;
    private View voucherNumberView;
    private View reviewLayoutView;
    private View apparitionInfoView;
    private View apparitionView;
    private View validationView;
    private View infosTitleView;
    private View infoIconView;
    private View voucherIconView;

    public MerchantCardView_ViewBinding(final MerchantCardView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, and castView
        // throws when the view is not of the given class. The same view is then kept for unbinding
        // and given its listener.
        view = Utils.findRequiredView(source, R.id.merchant_logo, "field 'ivMerchantLogo' and method 'goToMerchantWebview'");
        target.ivMerchantLogo = Utils.castView(view, R.id.merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
        logoView = view;
        // Each clickable view gets its own listener instance, even where the card's @OnClick
        // annotations map several ids to one method, as with the logo and the cashback text.
        view.setOnClickListener(new MerchantWebviewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.merchant_cashback, "field 'tvCashback' and method 'goToMerchantWebview'");
        target.tvCashback = Utils.castView(view, R.id.merchant_cashback, "field 'tvCashback'", TextView.class);
        cashbackView = view;
        view.setOnClickListener(new MerchantWebviewLinkClickListener(this, target));
        // No listener is attached here because the card declares no click method for this id, so a
        // plain typed lookup is enough.
        target.tvCashbackInstead = Utils.findRequiredViewAsType(source, R.id.merchant_cashback_instead, "field 'tvCashbackInstead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.apparition_delay, "field 'tvApparitionDelay' and method 'openApparition'");
        target.tvApparitionDelay = Utils.castView(view, R.id.apparition_delay, "field 'tvApparitionDelay'", TextView.class);
        apparitionDelayView = view;
        view.setOnClickListener(new ApparitionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.validation_delay, "field 'tvValidationDelay' and method 'openValidationInfo'");
        target.tvValidationDelay = Utils.castView(view, R.id.validation_delay, "field 'tvValidationDelay'", TextView.class);
        validationDelayView = view;
        view.setOnClickListener(new ValidationInfoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.validation_info, "field 'ivValidationInfo' and method 'openValidationInfo'");
        target.ivValidationInfo = Utils.castView(view, R.id.validation_info, "field 'ivValidationInfo'", ImageView.class);
        validationInfoView = view;
        view.setOnClickListener(new ValidationInfoButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.merchant_card_favorite_button, "field 'btnFavorite' and method 'addMerchantToFavorite'");
        target.btnFavorite = Utils.castView(view, R.id.merchant_card_favorite_button, "field 'btnFavorite'", FavoriteButtonView.class);
        favoriteButtonView = view;
        view.setOnClickListener(new FavoriteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.voucher_number, "field 'tvVoucher' and method 'goToVouchers'");
        target.tvVoucher = Utils.castView(view, R.id.voucher_number, "field 'tvVoucher'", TextView.class);
        voucherNumberView = view;
        view.setOnClickListener(new VouchersClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.review_layout, "field 'clReview' and method 'onScoreClick'");
        target.clReview = Utils.castView(view, R.id.review_layout, "field 'clReview'", ConstraintLayout.class);
        reviewLayoutView = view;
        view.setOnClickListener(new ScoreClickListener(this, target));
        // The score text inside the review layout gets no listener; clicks on the layout are
        // handled by the listener set just above.
        target.tvReviewScore = Utils.findRequiredViewAsType(source, R.id.review_score_text, "field 'tvReviewScore'", TextView.class);
        // From here on the views serve only as click targets, so nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.apparition_info, "method 'openApparition'");
        apparitionInfoView = view;
        view.setOnClickListener(new ApparitionButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.apparition, "method 'openApparition'");
        apparitionView = view;
        view.setOnClickListener(new ApparitionLinkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.validation, "method 'openValidationInfo'");
        validationView = view;
        view.setOnClickListener(new ValidationInfoLinkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.infos_title, "method 'openInfo'");
        infosTitleView = view;
        view.setOnClickListener(new InfoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.info_icon, "method 'openInfo'");
        infoIconView = view;
        view.setOnClickListener(new InfoLinkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.voucher_icon, "method 'goToVouchers'");
        voucherIconView = view;
        view.setOnClickListener(new VouchersLinkClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method still reaches
        // the card while the binding already reads as cleared.
        MerchantCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The ten view fields of the card are nulled so the card no longer holds these views after
        // unbinding.
        target.ivMerchantLogo = null;
        target.tvCashback = null;
        target.tvCashbackInstead = null;
        target.tvApparitionDelay = null;
        target.tvValidationDelay = null;
        target.ivValidationInfo = null;
        target.btnFavorite = null;
        target.tvVoucher = null;
        target.clReview = null;
        target.tvReviewScore = null;

        // Each listener is removed before the stored view is dropped, so the views stop calling
        // into the card and stop holding this binding.
        logoView.setOnClickListener(null);
        logoView = null;
        cashbackView.setOnClickListener(null);
        cashbackView = null;
        apparitionDelayView.setOnClickListener(null);
        apparitionDelayView = null;
        validationDelayView.setOnClickListener(null);
        validationDelayView = null;
        validationInfoView.setOnClickListener(null);
        validationInfoView = null;
        favoriteButtonView.setOnClickListener(null);
        favoriteButtonView = null;
        voucherNumberView.setOnClickListener(null);
        voucherNumberView = null;
        reviewLayoutView.setOnClickListener(null);
        reviewLayoutView = null;
        apparitionInfoView.setOnClickListener(null);
        apparitionInfoView = null;
        apparitionView.setOnClickListener(null);
        apparitionView = null;
        validationView.setOnClickListener(null);
        validationView = null;
        infosTitleView.setOnClickListener(null);
        infosTitleView = null;
        infoIconView.setOnClickListener(null);
        infoIconView = null;
        voucherIconView.setOnClickListener(null);
        voucherIconView = null;
    }
}
