/*
 * Runs the first screen of the post-inscription flow. It shows the validated balance as a credited
 * amount, plays an opening Lottie animation and fades in the cashback and certification blocks.
 * For users eligible for the promotion, it hosts a CertificationFragment child, and Continue opens
 * a SkipCertificationDialog. Otherwise Continue, like proceedToNextStep, fades the content out and
 * plays the closing animation at double speed with a LottieEndListener attached. The started flag
 * lets that closing sequence run only once per instance.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralralix.framework.AppState;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.fragment.dialog.SkipCertificationDialog;
import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.CurrencyFormatter;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.PromotionPolicy;
import fr.tallano.ralralix.ui.certification.CertificationFragment;

import java.util.HashMap;

public class PostInscriptionFirstStepFragment extends BaseActivityFragment implements NotificationStatusListener {

    @BindView(R.id.first_step_animation)
    public LottieAnimationView lottieAnimation;

    @BindView(R.id.cashback_gift_layout)
    public RelativeLayout llCashbackLayout;

    @BindView(R.id.certification_framelayout)
    public FrameLayout flCertification;

    @BindView(R.id.cashback_gift_on_your_account)
    public TextView tvCashbackAmount;

    @BindView(R.id.first_step_title)
    public TextView tvTitle;

    private CertificationFragment certificationFragment;

    private SkipCertificationDialog infoDialog;

    /**
     * Set by the first exit request and never cleared here, so later proceedToNextStep calls and
     * the non-eligible Continue path do nothing.
     */
    boolean started = false;

    @Override
    public void onNotificationStatusChanged() {
        // showCashbackAmount marks the result delivered, so this redraw happens only after the
        // view has been bound and shown once. Each redraw replays both animations.
        if (isResultDelivered()) {

            showCashbackAmount();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PromotionPolicy.isEligibleForPromotion(AppState.getCurrentUser(), AppState.getConfiguration().isCertificationEnabled())) {
            // After recreation, the child fragment manager restores the certification fragment
            // itself, so it is looked up by its tag instead of being added a second time.
            if (savedInstanceState != null) {
                certificationFragment = (CertificationFragment) getChildFragmentManager().findFragmentByTag("certification_fragment");
            } else {
                addCertificationFragment();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_inscription_first_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before showCashbackAmount, which reads the bound views.
        ButterKnife.bind(this, view);

        showCashbackAmount();
    }

    public void proceedToNextStep() {
        if (!started) {
            started = true;

            hideContent();
            playFirstLottie();
        }
    }

    private void playFirstLottie() {
        if (!getCoreActivity().isTablet()) {
            AnimationHelper.applyAnimation(lottieAnimation, AnimationHelper.postInscriptionFirstStepMobileEnd);
        } else {
            AnimationHelper.applyAnimation(lottieAnimation, AnimationHelper.postInscriptionFirstStepTabletEnd);
        }

        // Speed 2 plays the closing animation twice as fast. resumeAnimation continues from the
        // current progress instead of restarting from the first frame.
        lottieAnimation.setSpeed(2f);
        lottieAnimation.addAnimatorListener(new LottieEndListener(this));
        lottieAnimation.resumeAnimation();
    }

    /* Shows the credited amount, with the amount itself in a larger text size */
    private void showCashbackAmount() {
        markResultDelivered();

        final HashMap<String, String> values = new HashMap<String, String>();

        // The validated balance is narrowed to a float before formatting.
        final float totalAmount = AppState.getCurrentUser().getBalanceValidated().floatValue();

        final String currencyAmount = CurrencyFormatter.formatAmountWithCurrency(totalAmount);
        values.put("amount", currencyAmount);

        final String message = StringUtils.replacePlaceholders(getString(R.string.post_inscription_account_credited), values);

        final SpannableString spannable = new SpannableString(message);

        int amountSize = getResources().getDimensionPixelSize(R.dimen.post_inscription_step_one_cashback_gift_amount_text_size);

        // The translated message must contain the formatted amount. If currencyAmount is 6
        // characters long and starts at index 10, the enlarged span covers indexes 10 to 16. If
        // the amount is absent, indexOf gives -1 and setSpan rejects the range.
        int startIndex = message.indexOf(currencyAmount);

        spannable.setSpan(new AbsoluteSizeSpan(amountSize), startIndex, startIndex + currencyAmount.length(), 0);

        tvCashbackAmount.setText(spannable);

        playSecondLottie();
        showRewardAnimations();
    }

    private void addCertificationFragment() {
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        certificationFragment = new CertificationFragment();
        // The tag is what onCreate uses to find this child again after recreation.
        fragmentTransaction.add(R.id.certification_framelayout, certificationFragment, "certification_fragment");
        fragmentTransaction.commit();
    }

    private void playSecondLottie() {
        if (!getCoreActivity().isTablet()) {
            AnimationHelper.applyAnimation(lottieAnimation, AnimationHelper.postInscriptionFirstStepMobileStart);
        } else {
            AnimationHelper.applyAnimation(lottieAnimation, AnimationHelper.postInscriptionFirstStepTabletStart);
        }

        // Resets the speed that playFirstLottie may have raised to 2.
        lottieAnimation.setSpeed(1f);
        lottieAnimation.playAnimation();
    }

    /***
     * Shows the title and fades in the cashback and certification blocks
     */
    private void showRewardAnimations() {
        tvTitle.setVisibility(View.VISIBLE);

        AnimationSet cashbackLayoutAnim = new AnimationSet(false);
        AnimationSet title = new AnimationSet(false);
        AnimationSet certificationFragment = new AnimationSet(false);

        final Animation cashbackLayoutFadeInAnimation = Animations.createFadeAnimationWithEnd(llCashbackLayout, 0, 1f, 250);

        // The set's 250 ms duration and 900 ms offset are applied to both children. The block
        // therefore fades in while sliding down from 20 px above, between about 0.9 s and 1.15 s.
        cashbackLayoutAnim.setDuration(250);
        cashbackLayoutAnim.setStartOffset(900);

        title.setDuration(250);
        title.setStartOffset(1000);

        certificationFragment.setDuration(250);
        certificationFragment.setStartOffset(1100);

        cashbackLayoutAnim.addAnimation(cashbackLayoutFadeInAnimation);
        cashbackLayoutAnim.addAnimation(new TranslateAnimation(0, 0, -20, 0));

        llCashbackLayout.startAnimation(cashbackLayoutAnim);

        // The certification block fades in at once, with no offset.
        flCertification.startAnimation(Animations.createFadeAnimationWithEnd(flCertification, 0, 1f, 250));
    }

    public void onContinueClicked() {
        // Eligible users get the skip dialog instead of advancing; the else branch repeats
        // proceedToNextStep.
        if (PromotionPolicy.isEligibleForPromotion(AppState.getCurrentUser(), AppState.getConfiguration().isCertificationEnabled())) {
            infoDialog = new SkipCertificationDialog();
            infoDialog.show(getChildFragmentManager(), SkipCertificationDialog.class.getName());
        } else {
            if (!started) {
                started = true;

                hideContent();
                playFirstLottie();
            }
        }
    }

    public void hideContent() {
        final Animation cashbackLayoutAnim = Animations.createFadeAnimation(llCashbackLayout, 1f, 0, 200);
        final Animation titleAnim = Animations.createFadeAnimation(tvTitle, 1f, 0, 200);

        // The title starts fading 150 ms after the cashback and certification blocks, and each
        // fade lasts 200 ms.
        titleAnim.setStartOffset(150);

        llCashbackLayout.startAnimation(cashbackLayoutAnim);
        tvTitle.startAnimation(titleAnim);
        flCertification.startAnimation(Animations.createFadeAnimation(flCertification, 1f, 0, 200));
    }

}
