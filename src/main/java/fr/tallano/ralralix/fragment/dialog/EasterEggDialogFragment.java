/*
 * Shows a full-screen overlay built from an easter-egg configuration that onResume reads from the
 * hosting BaseActivity. For the Lottie type it plays the JSON animation once and reveals the close
 * and rules controls when it ends; for the image type it loads the image with Glide and fades the
 * controls in after a three-second timer. The animationShown flag, saved under didShowAnimation,
 * makes a recreated dialog jump to the last frame instead of replaying, and the controls become
 * clickable only through setupClickListeners.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg;
import com.ralralix.framework.model.configuration.enumeration.ConfigurationEasterEggType;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.helper.Animations;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EasterEggDialogFragment extends RxDialogFragment {

    // bind views
    @BindView(R.id.easter_egg_dialog_animation)
    LottieAnimationView lottieAnimation;
    @BindView(R.id.easter_egg_dialog_imageview)
    ImageView ivImage;
    @BindView(R.id.easter_egg_dialog_rules)
    TextView tvRules;
    @BindView(R.id.easter_egg_dialog_close_button)
    ImageButton ibClose;
    @BindView(R.id.easter_egg_dialog_main_layout)
    LinearLayout llMainLayout;

    // whether the animation was already played, kept in the saved state
    boolean animationShown;
    // model
    private ConfigurationEasterEgg configuration;
    // once the animation has ended, show the close and rules buttons
    private final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Reached only after a full play, so the flag is set here rather than when playback
            // starts; a recreation in mid-play replays from the start.
            animationShown = true;
            ibClose.setVisibility(View.VISIBLE);
            tvRules.setVisibility(View.VISIBLE);
            setupClickListeners();
        }
    };


    public EasterEggDialogFragment() {
        super();
        animationShown = false;
    }

    private void showContent() {

        // A type matching neither LOTTIE nor IMAGE leaves both views as laid out and never sets
        // the click listeners.
        if (configuration.getType().equals(ConfigurationEasterEggType.LOTTIE.getType())) {
            lottieAnimation.setVisibility(View.VISIBLE);
            try {
                // only checks that the animation is valid JSON
                new JSONObject(configuration.getAnimation());

                // Removing before adding keeps exactly one copy of the listener when onResume runs
                // several times, and the isAnimating check keeps a resume during playback from
                // restarting it.
                if (!animationShown) {
                    lottieAnimation.removeAnimatorListener(animationEndListener);
                    lottieAnimation.addAnimatorListener(animationEndListener);
                    if (!lottieAnimation.isAnimating()) {
                        lottieAnimation.loop(false);
                        lottieAnimation.setAnimationFromJson(configuration.getAnimation());
                        lottieAnimation.playAnimation();
                    }
                } else { // animation already played: show its last frame instead
                    // In the already-played state the controls are shown at once, since no end
                    // callback will come.
                    lottieAnimation.setProgress(1.0f);
                    lottieAnimation.setAnimationFromJson(configuration.getAnimation());
                    ibClose.setVisibility(View.VISIBLE);
                    tvRules.setVisibility(View.VISIBLE);
                    setupClickListeners();
                }
            } catch (JSONException e) {
                // With invalid JSON the animation view stays visible but empty, so the close and
                // rules controls are shown at once.
                e.printStackTrace();
                ibClose.setVisibility(View.VISIBLE);
                tvRules.setVisibility(View.VISIBLE);
                setupClickListeners();
            }
        } else if (configuration.getType().equals(ConfigurationEasterEggType.IMAGE.getType())) {
            // Glide is tied to the activity here, so the load follows that activity's lifecycle.
            Glide.with(getActivity()).load(configuration.getAnimationUrl()).into(ivImage);

            // animations for close and rules button for static images
            final Animation c = Animations.createFadeAnimationWithEnd(ibClose, 0, 1, 300);
            final Animation m = Animations.createFadeAnimationWithEnd(tvRules, 0, 1, 300);

            // The timer runs on the io scheduler but is observed on the main thread, as the view
            // calls need; bindToLifecycle drops the tick if the fragment's lifecycle ends first.
            Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(tick -> {
                ibClose.startAnimation(c);
                tvRules.startAnimation(m);
                setupClickListeners();
            });

        }
    }

    final void setupClickListeners() {
        // Called from each path that reveals the controls; setting a listener replaces the
        // previous one rather than adding to it.
        ibClose.setOnClickListener(v -> EasterEggDialogFragment.this.dismiss());
        // The rules string is parsed as a URI and opened with ACTION_VIEW; if no installed app
        // handles it, startActivity throws ActivityNotFoundException.
        tvRules.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(EasterEggDialogFragment.this.configuration.getRules()))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_easter_egg, container);
        ButterKnife.bind(this, view);
        // Restoring the flag here, before onResume calls showContent, decides whether the
        // animation replays or jumps to the end.
        if (savedInstanceState != null) {
            animationShown = savedInstanceState.getBoolean("didShowAnimation", false);
        }

        // show fullscreen
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // MATCH_PARENT on both axes plus a transparent window background lets the layout's own
            // background color fill the screen.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear the dismiss message of a retained dialog
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // get configuration from base activity
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The activity's configuration overwrites any value given to setConfiguration; if it is
        // null nothing is shown and the controls stay as laid out.
        configuration = baseActivity.getEasterEgg();
        if (configuration == null)
            return;

        // set background color
        llMainLayout.setBackgroundColor(Color.parseColor(configuration.getBackgroundColor()));

        showContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("didShowAnimation", animationShown);
        super.onSaveInstanceState(outState);
    }

    public void setConfiguration(ConfigurationEasterEgg configuration) {
        this.configuration = configuration;
    }
}
