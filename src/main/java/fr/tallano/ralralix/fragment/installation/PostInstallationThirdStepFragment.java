/*
 * Third post-installation step, built the same way as the second: ButterKnife binds the number and
 * description, and ViewEventListener callbacks steer a shared Lottie view. onViewShown loops
 * frames541To800, or, entering from a later frame, first plays back to it at triple speed;
 * ThirdStepEndListener then starts the loop. onViewHidden plays once up to the Y of
 * frames431To540, after which ThirdStepAnimationListener calls rewind. onViewTouch returns the
 * span from the X of frames801To920 to the X of frames1101To1425 for a qualifying fling, or null
 * otherwise.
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

public class PostInstallationThirdStepFragment extends BaseActivityFragment implements ViewEventListener {

    @BindView(R.id.post_installation_third_step_number)
    TextView tvNumber;
    @BindView(R.id.post_installation_third_step_description)
    TextView tvDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_installation_third_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // tvNumber and tvDesc are only set once this bind has run on the inflated layout.
        ButterKnife.bind(this, view);
    }

    @Override
    public ViewDescriptor onViewTouch(View view, float velocityX, float velocityY) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        ViewDescriptor viewDescriptor = null;

        // Returns null when the gesture does not trigger a transition
        if (velocityX > velocityY && animationView.getFrame() > AnimationHelper.frames801To920.getY()) {
            // Example: velocityX 800 against velocityY 100, with the frame past the Y of
            // frames801To920, passes. The same velocities with an earlier frame fail and return
            // null.
            viewDescriptor = new ViewDescriptor(AnimationHelper.frames801To920.getX(), AnimationHelper.frames1101To1425.getX());
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
        }

        return viewDescriptor;
    }

    @Override
    public void onViewShown(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        animationView.loop(false);
        ViewDescriptor viewDescriptor;

        // Example: with fromFrame past the Y of frames541To800, the span from that Y to fromFrame
        // plays at speed 3, reversed to -3, so it runs backward. Frames at or before that Y go
        // straight to the loop.
        if (fromFrame > AnimationHelper.frames541To800.getY()) {
            viewDescriptor = new ViewDescriptor(AnimationHelper.frames541To800.getY(), fromFrame);
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
            animationView.setSpeed(3f);
            animationView.reverseAnimationSpeed();
            animationView.addAnimatorListener(new ThirdStepEndListener(this, animationView));
        } else {
            viewDescriptor = AnimationHelper.frames541To800;
            AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
            animationView.loop(true);
        }

        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.playAnimation();
    }

    @Override
    public void onViewHidden(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        ViewDescriptor viewDescriptor;

        // Start from the given frame when it lies within the transition segment
        if (fromFrame != 0 && fromFrame <= AnimationHelper.frames431To540.getY()) {
            // Example: fromFrame 0 always takes the else branch, as does any frame past the Y of
            // frames431To540; both then start from the X of frames341To430.
            viewDescriptor = new ViewDescriptor(fromFrame, AnimationHelper.frames431To540.getY());
        } else {
            viewDescriptor = new ViewDescriptor(AnimationHelper.frames341To430.getX(), AnimationHelper.frames431To540.getY());
        }

        AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());

        // The descriptor is built before progress and looping are reset, and the listener is added
        // before play, so the end of this run is caught.
        animationView.setProgress(0);
        animationView.loop(false);
        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.addAnimatorListener(new ThirdStepAnimationListener(this, animationView, view));
        animationView.playAnimation();
    }

    /**
     * Restarts the looping frames541To800 segment from progress 0; ThirdStepAnimationListener
     * calls it with frame 0 once the hide animation ends.
     */
    public void rewind(View view, int fromFrame) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        ViewDescriptor viewDescriptor = AnimationHelper.frames541To800;
        AnimationHelper.setPostInstallationAnimation(viewDescriptor, getContext());
        animationView.loop(true);
        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.playAnimation();
    }
}
