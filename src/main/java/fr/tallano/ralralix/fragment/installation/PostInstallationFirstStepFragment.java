/*
 * First post-installation screen. A discover button asks the parent PostInstallationFragment to
 * advance from page 0, a connection link opens account login in "login" mode, and on phones the
 * splash loop segment is applied to the Lottie view. Its ViewEventListener callbacks do nothing.
 * onViewTouch returns null, so a touch on this page never yields an animation descriptor.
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
import fr.tallano.ralralix.fragment.base.BaseFragment;
import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.view.ViewDescriptor;
import fr.tallano.ralralix.view.ViewEventListener;

public class PostInstallationFirstStepFragment extends BaseFragment implements ViewEventListener {

    @BindView(R.id.post_installation_discover)
    Button btnDiscover;

    @BindView(R.id.post_installation_connection)
    TextView btnConnection;

    @BindView(R.id.first_step_animation)
    LottieAnimationView animationView;
    
    @Override
    public ViewDescriptor onViewTouch(View view, float velocityX, float velocityY) {
        return null;
    }

    @Override
    public void onViewShown(View view, int descriptor_y) {
        // nothing to do
    }

    @Override
    public void onViewHidden(View view, int descriptor_y) {
        // nothing to do
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_installation_first_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The cast requires this fragment to sit as a child of PostInstallationFragment; with any
        // other parent the click throws ClassCastException.
        btnDiscover.setOnClickListener(view1 -> ((PostInstallationFragment)getParentFragment()).navigateNext(0));
        // Same login entry point the last step uses for its connection link.
        btnConnection.setOnClickListener(view1 -> getSingleActivity().openAccountLogin("login"));

        // The animation view is bound as optional and may be null, and it is touched only on
        // mobile devices.
        if (DeviceTypeUtils.isMobile(getContext())) {
            AnimationHelper.applyAnimation(animationView, AnimationHelper.splashLoopSegment);
        }

    }
}
