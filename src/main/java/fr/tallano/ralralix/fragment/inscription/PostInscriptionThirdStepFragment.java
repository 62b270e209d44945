/*
 * Third inscription step: it reads whether app notifications are enabled, plays a device-specific
 * opening Lottie segment and fades in a title, a subtitle and either an activation button or an
 * activated block. The button opens the system notification settings. A later
 * onNotificationStatusChanged call re-reads the state and replays the view. startIntroAnimation
 * plays the closing segment at triple speed. IntroAnimatorListener then fades the content out and,
 * once the animation ends, sends the activity to page 1. The animationStarted flag keeps two
 * closing runs from overlapping.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.manager.AnalyticsTracker;

public class PostInscriptionThirdStepFragment extends BaseActivityFragment implements NotificationStatusListener {

    @BindView(R.id.post_inscription_third_step_title)
    TextView tvTitle;
    @BindView(R.id.post_inscription_third_step_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.post_inscription_third_step_notifications_activated)
    LinearLayout llNotifications;
    @BindView(R.id.post_inscription_third_step_notifications_activated_image)
    ImageView ivNotifications;
    @BindView(R.id.post_inscription_third_step_notifications_activated_text)
    TextView tvNotifications;
    @BindView(R.id.post_inscription_third_step_animation)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.post_inscription_third_step_button)
    Button btNotification;

    /**
     * Decides which view is animated: the activated block when true, the activation button when
     * false. Set at view creation, on each status change and by showNotificationsActivated.
     */
    private boolean notificationsActivated = false;
    /**
     * Set by startIntroAnimation and cleared by IntroAnimatorListener when the closing animation
     * ends, which is why it is package-private.
     */
    boolean animationStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_inscription_third_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Read here once per view creation; afterwards only onNotificationStatusChanged or
        // showNotificationsActivated change it.
        notificationsActivated = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();

        updateStepView();
    }

    private void updateStepView() {
        // This pairs with the isResultDelivered check in onNotificationStatusChanged, which
        // ignores status changes until this state is marked.
        markResultDelivered();

        // The opening segment starts at once, while fadeInContent holds the subtitle and button
        // back by 300 ms.
        playFirstPhaseAnimation();
        fadeInContent();
    }

    private void playFirstPhaseAnimation() {

        // Phone and tablet layouts use different opening segments.
        if (!getCoreActivity().isTablet()){
            AnimationHelper.applyAnimation(lottieAnimationView,AnimationHelper.postInscriptionThirdStepMobileStart);
        } else {
            AnimationHelper.applyAnimation(lottieAnimationView,AnimationHelper.postInscriptionThirdStepTabletStart);
        }

        // playIntroAnimation leaves the speed at 3, so it is reset here. Otherwise a replay after
        // a status change would run at triple speed.
        lottieAnimationView.setSpeed(1);

        lottieAnimationView.playAnimation();

    }

    /**
     * Calls made while the closing animation is still running are ignored until
     * IntroAnimatorListener clears the flag at its end.
     */
    public void startIntroAnimation() {
        if (!animationStarted) {
            animationStarted = true;
            playIntroAnimation();
            // IntroAnimatorListener also calls fadeOutContent when the animator reports its start.
            fadeOutContent();
        }
    }

    private void playIntroAnimation() {
        if (!getCoreActivity().isTablet()){
            AnimationHelper.applyAnimation(lottieAnimationView, AnimationHelper.postInscriptionThirdStepMobileEnd);
        } else {
            AnimationHelper.applyAnimation(lottieAnimationView,AnimationHelper.postInscriptionThirdStepTabletEnd);
        }

        // Triple speed makes the closing segment play three times faster than the opening one.
        lottieAnimationView.setSpeed(3);

        // A new listener is added on each run; it removes itself when the animation ends.
        lottieAnimationView.addAnimatorListener(new IntroAnimatorListener(this));

        lottieAnimationView.resumeAnimation();

    }

    /**
     * Settles visibility first. With notifications on, the button is hidden and the block, its
     * image and its text are shown; otherwise the reverse. It then fades the title, the subtitle
     * and the chosen view from 1 to 0 over 200 ms. Package-private so IntroAnimatorListener can
     * call it.
     */
    final void fadeOutContent() {
        View view;
        if (notificationsActivated) {
            view = llNotifications;
            btNotification.setVisibility(View.GONE);
            tvNotifications.setVisibility(View.VISIBLE);
            ivNotifications.setVisibility(View.VISIBLE);
        } else {
            view = btNotification;
            llNotifications.setVisibility(View.GONE);
            tvNotifications.setVisibility(View.GONE);
            ivNotifications.setVisibility(View.GONE);
        }

        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);
        AnimationSet set2 = new AnimationSet(false);

        Animation fade = Animations.createFadeAnimation(tvSubtitle, 1, 0, 200);
        Animation fadeButton = Animations.createFadeAnimation(view, 1, 0, 200);
        Animation fade3 = Animations.createFadeAnimation(tvTitle, 1, 0, 200);

        // Vertical offsets are in pixels. The subtitle starts 50 px lower and the chosen view 60
        // px lower, and both reach their laid-out position in 200 ms, so the chosen view moves
        // slightly faster.
        Animation translate = new TranslateAnimation(0, 0, 50, 0);
        Animation translateButton = new TranslateAnimation(0, 0, 60, 0);

        translate.setDuration(200);
        translateButton.setDuration(200);
        set.addAnimation(fade);
        set.addAnimation(translate);

        set2.addAnimation(fadeButton);
        set2.addAnimation(translateButton);

        tvSubtitle.startAnimation(set);
        view.startAnimation(set2);
        tvTitle.startAnimation(fade3);
    }

    /**
     * Mirror of fadeOutContent, but it fades from 0 to 1 and slides down from above. It does not
     * change visibility, so it relies on whatever state the views already have.
     */
    private void fadeInContent() {
        View view;
        if (notificationsActivated) {
            view = llNotifications;
        } else {
            view = btNotification;
        }

        AnimationSet set = new AnimationSet(false);
        AnimationSet set2 = new AnimationSet(false);
        Animation fade = Animations.createFadeAnimationWithEnd(tvSubtitle, 0, 1, 200);
        Animation fadeButton = Animations.createFadeAnimationWithEnd(view, 0, 1, 200);
        Animation fade3 = Animations.createFadeAnimationWithEnd(tvTitle, 0, 1, 200);

        // Negative offsets make the content start above its place: 50 px for the subtitle and 60
        // px for the chosen view.
        Animation translate = new TranslateAnimation(0, 0, -50, 0);
        Animation translateButton = new TranslateAnimation(0, 0, -60, 0);

        // The offset applies only to the two sets. The title fades over 0–200 ms, while the
        // subtitle and the chosen view run from 300 to 500 ms.
        set.setStartOffset(300);
        set2.setStartOffset(300);
        translate.setDuration(200);
        translateButton.setDuration(200);

        set.addAnimation(fade);
        set.addAnimation(translate);

        set2.addAnimation(fadeButton);
        set2.addAnimation(translateButton);

        tvTitle.startAnimation(fade3);
        tvSubtitle.startAnimation(set);
        view.startAnimation(set2);
    }

    /**
     * Logs an analytics event, then opens the system notification settings for this app.
     */
    @OnClick(R.id.post_inscription_third_step_button)
    public void clickActivateNotifications() {
        AnalyticsTracker.getInstance(getContext())
                .trackEvent(AnalyticsTracker.notificationClickToEnable);
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // Below Android O the settings screen takes the package and uid under the extras
        // "app_package" and "app_uid"; from O on it takes the package under the public extra name.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        } else {
            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Acts only after updateStepView has marked the result delivered. For example, returning from
     * settings with notifications now on replays the opening with the activated block as the
     * animated view.
     */
    @Override
    public void onNotificationStatusChanged() {
        if (isResultDelivered()) {
            notificationsActivated = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            updateStepView();
        }
    }

    /**
     * Sets the flag without asking the system and swaps the button for the activated block. The
     * image scales from 0 to full size around its center between 300 and 800 ms. The text fades in
     * over 700 ms starting at 500 ms, so it finishes at 1200 ms.
     */
    public void showNotificationsActivated() {

        notificationsActivated = true;

        btNotification.setVisibility(View.GONE);
        llNotifications.setVisibility(View.VISIBLE);

        Animation fade = Animations.createFadeAnimationWithEnd(tvNotifications, 0, 1, 700);

        Animation anim = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        anim.setDuration(500);
        anim.setStartOffset(300);

        fade.setStartOffset(500);

        ivNotifications.startAnimation(anim);

        tvNotifications.startAnimation(fade);

    }
}
