/*
 * Fourth post-installation screen, driven through ViewEventListener by a host that passes in a
 * shared Lottie view and a frame value. When shown, the view either loops the frames1101To1425
 * segment or plays backwards with FourthStepEndListener. A qualifying touch hands back a segment
 * leading into the next page. When hidden, the view plays to the end of frames921To1100 with
 * FourthStepAnimationListener. Each path registers its descriptor through
 * setPostInstallationAnimation before applying it to the view.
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

public class PostInstallationFourthFragment extends BaseActivityFragment implements ViewEventListener {

    @BindView(R.id.post_installation_fourth_step_number)
    TextView tvNumber;
    @BindView(R.id.post_installation_fourth_step_description)
    TextView tvDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_installation_fourth_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * If descriptor_y exceeds frames1101To1425.getY(), the span between that value and
     * descriptor_y plays with speed 2, negated to -2 so it runs backwards, and
     * FourthStepEndListener is attached. Otherwise the segment itself loops.
     */
    @Override
    public void onViewShown(View view, int descriptor_y) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        // Progress and looping are reset first so that state left by the previous page does not
        // carry over. The looping branch turns looping back on.
        animationView.setProgress(0);
        animationView.loop(false);
        ViewDescriptor descriptor;
        if (descriptor_y > AnimationHelper.frames1101To1425.getY()) {
            descriptor = new ViewDescriptor(AnimationHelper.frames1101To1425.getY(), descriptor_y);
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
            animationView.setSpeed(2);
            animationView.reverseAnimationSpeed();
            animationView.addAnimatorListener(new FourthStepEndListener(this, animationView));
        } else {
            descriptor = AnimationHelper.frames1101To1425;
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
            animationView.loop(true);
        }
        AnimationHelper.applyAnimation(animationView, descriptor);
        animationView.playAnimation();
    }

    /**
     * Puts the view back into the same looping frames1101To1425 state as the looping branch of
     * onViewShown, starting from progress 0.
     */
    public void rewindAnimation(View view, int descriptor_y) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        ViewDescriptor descriptor = AnimationHelper.frames1101To1425;
        AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        animationView.loop(true);
        AnimationHelper.applyAnimation(animationView, descriptor);
        animationView.playAnimation();
    }

    /**
     * Returns a descriptor only when horizontal velocity exceeds vertical velocity and the current
     * frame is past frames1426To1500.getY(). That descriptor spans from frames1426To1500.getX() to
     * frames1531To2240.getX(). Otherwise it returns null.
     */
    @Override
    public ViewDescriptor onViewTouch(View view, float velocityX, float velocityY) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        if (velocityX > velocityY && animationView.getFrame() > AnimationHelper.frames1426To1500.getY()) {
            ViewDescriptor descriptor = new ViewDescriptor(AnimationHelper.frames1426To1500.getX(), AnimationHelper.frames1531To2240.getX());
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
            return descriptor;
        } else {
            return null;
        }
    }

    /**
     * A descriptor_y of 0 or past frames921To1100.getX() starts the span at frames801To920.getX();
     * any other value starts it at descriptor_y itself. Both end at frames921To1100.getY().
     */
    @Override
    public void onViewHidden(View view, int descriptor_y) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        ViewDescriptor descriptor;
        if (descriptor_y == 0 || descriptor_y > AnimationHelper.frames921To1100.getX()) {
            descriptor = new ViewDescriptor(AnimationHelper.frames801To920.getX(), AnimationHelper.frames921To1100.getY());
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        } else {
            descriptor = new ViewDescriptor(descriptor_y, AnimationHelper.frames921To1100.getY());
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        }
        // Looping is turned off so the segment plays once and the attached listener is told when
        // it ends.
        animationView.loop(false);
        animationView.setProgress(0);
        AnimationHelper.applyAnimation(animationView, descriptor);
        // A listener is added on each hide. It gets both the Lottie cast and the original view,
        // which are the same object.
        animationView.addAnimatorListener(new FourthStepAnimationListener(this, animationView, view));
        animationView.playAnimation();
    }
}
