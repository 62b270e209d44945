/*
 * Second post-installation step: ButterKnife binds a number and a description view, and
 * ViewEventListener callbacks drive a shared Lottie view. onViewShown loops frames151To340 unless
 * it enters from a later frame; in that case it first plays backward at double speed, and
 * SecondStepEndListener then starts the loop. onViewHidden plays frames1To150 once, after which
 * SecondStepAnimationListener calls rewind to bring the loop back. onViewTouch returns the next
 * segment for a qualifying fling, or null.
 */
package fr.tallano.ralralix.fragment.installation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.view.ViewDescriptor;
import fr.tallano.ralralix.view.ViewEventListener;

public class PostInstallationSecondStepFragment extends BaseActivityFragment implements ViewEventListener {

    @BindView(R.id.post_installation_second_step_number)
    TextView tvNumber;
    @BindView(R.id.post_installation_second_step_description)
    TextView tvDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_installation_second_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // tvNumber and tvDesc stay null until this bind runs on the inflated view.
        ButterKnife.bind(this, view);
    }

    @Override
    public ViewDescriptor onViewTouch(View view, float velocityX, float velocityY) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        ViewDescriptor viewDescriptor = null;

        // Returns null when the gesture does not trigger a transition
        if (velocityX > velocityY && animationView.getFrame() > AnimationHelper.frames341To430.getY()) {
            // Example: with velocityX 1200, velocityY 300 and the current frame past the Y of
            // frames341To430, the result spans from the X of frames341To430 to the X of
            // frames541To800. Equal velocities fail the strict comparison and yield null.
            viewDescriptor = new ViewDescriptor(AnimationHelper.frames341To430.getX(), AnimationHelper.frames541To800.getX());
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
        }

        return viewDescriptor;
    }

    @Override
    public void onViewShown(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        // Progress and looping are reset first, so state left by the previous segment does not
        // carry into the new one.
        animationView.setProgress(0);
        animationView.loop(false);

        ViewDescriptor viewDescriptor;

        // Example: with fromFrame past the Y of frames151To340, the span from that Y to fromFrame
        // plays at speed 2. reverseAnimationSpeed makes this -2, so it runs backward toward the
        // segment.
        if (fromFrame > AnimationHelper.frames151To340.getY()) {
            viewDescriptor = new ViewDescriptor(AnimationHelper.frames151To340.getY(), fromFrame);
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
            animationView.setSpeed(2f);
            animationView.reverseAnimationSpeed();
            animationView.addAnimatorListener(new SecondStepEndListener(this, animationView));
        } else {
            viewDescriptor = AnimationHelper.frames151To340;
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
            animationView.loop(true);
        }

        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.playAnimation();
    }

    @Override
    public void onViewHidden(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        animationView.loop(false);
        ViewDescriptor viewDescriptor = AnimationHelper.frames1To150;
        AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.addAnimatorListener(new SecondStepAnimationListener(this, animationView, view));
        animationView.playAnimation();
    }

    /**
     * Restarts the looping frames151To340 segment from progress 0; SecondStepAnimationListener
     * calls it with frame 0 after the hide animation ends.
     */
    public void rewind(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        ViewDescriptor viewDescriptor = AnimationHelper.frames151To340;
        AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
        animationView.loop(true);
        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.playAnimation();
    }
}
