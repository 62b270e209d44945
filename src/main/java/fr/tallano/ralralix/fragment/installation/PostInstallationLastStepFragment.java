/*
 * Last post-installation screen: the register and connection buttons both open account login, in
 * "register" or "login" mode. It ignores touches and being shown. When hidden, it plays the Lottie
 * view up to the end of frames1501To1530 and attaches LastStepAnimationListener. rewindAnimation
 * returns the view to a looping frames1531To2240 segment from progress 0.
 */
package fr.tallano.ralralix.fragment.installation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.view.ViewDescriptor;
import fr.tallano.ralralix.view.ViewEventListener;

public class PostInstallationLastStepFragment extends BaseActivityFragment implements ViewEventListener {

    @BindView(R.id.post_installation_register)
    Button btnRegister;
    @BindView(R.id.post_installation_connection)
    TextView btnConnection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_installation_last_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Both buttons go through the same openAccountLogin entry point; only the mode string
        // differs.
        btnRegister.setOnClickListener(view1 -> getSingleActivity().openAccountLogin("register"));
        btnConnection.setOnClickListener(view1 -> getSingleActivity().openAccountLogin("login"));
    }

    @Override
    public ViewDescriptor onViewTouch(View view, float velocityX, float velocityY) {
        return null;
    }

    @Override
    public void onViewShown(View view, int descriptor_y) {
        // nothing to do
    }

    /**
     * A descriptor_y of 0 or past frames1501To1530.getX() starts the span at
     * frames1426To1500.getX(); any other value starts it at descriptor_y. Both end at
     * frames1501To1530.getY().
     */
    @Override
    public void onViewHidden(View view, int descriptor_y) {
        ViewDescriptor descriptor;
        LottieAnimationView animationView = (LottieAnimationView) view;
        if (descriptor_y == 0 || descriptor_y > AnimationHelper.frames1501To1530.getX()) {
            descriptor = new ViewDescriptor(AnimationHelper.frames1426To1500.getX(), AnimationHelper.frames1501To1530.getY());
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        } else {
            descriptor = new ViewDescriptor(descriptor_y, AnimationHelper.frames1501To1530.getY());
            AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        }
        // Progress is reset and looping turned off before the segment is applied, so it plays once
        // from its start and the listener gets an end event.
        animationView.setProgress(0);
        animationView.loop(false);
        AnimationHelper.applyAnimation(animationView, descriptor);
        animationView.addAnimatorListener(new LastStepAnimationListener(this, animationView, view));
        animationView.playAnimation();
    }

    /**
     * Restores the looping frames1531To2240 segment, registering it through
     * setPostInstallationAnimation first as the other paths do.
     */
    public void rewindAnimation(View view, int descriptor_y) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0);
        animationView.loop(true);
        ViewDescriptor descriptor = AnimationHelper.frames1531To2240;
        AnimationHelper.setPostInstallationAnimation(descriptor, getContext());
        AnimationHelper.applyAnimation(animationView, descriptor);
        animationView.playAnimation();
    }
}
