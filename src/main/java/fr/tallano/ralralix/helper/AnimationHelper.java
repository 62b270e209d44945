/*
 * Holds shared ViewDescriptor constants that name Lottie animation files and segments, and plays a
 * descriptor on a LottieAnimationView. applyAnimation reads the descriptor's tappable and
 * draggable flags to pick a frame range, a progress range or a single frame. Each path loads the
 * label as the animation file before positioning it. The constants are shared public static
 * instances, so setPostInstallationAnimation, which changes a label in place, affects every later
 * user of that descriptor.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.ralralix.framework.AppConfig;
import com.ralralix.framework.model.common.enumeration.LocaleValue;

import fr.tallano.ralralix.view.ViewDescriptor;

public class AnimationHelper {

    /**
     * The splash pairs chain through one file: start and middle share 20, the end pair begins at
     * 62 right after the middle's 61, and the loop descriptor carries only 110, where the end pair
     * stops.
     */
    public static final ViewDescriptor splashStartSegment = new ViewDescriptor("splashscreen.json", 0, 20);
    public static final ViewDescriptor splashMiddleSegment = new ViewDescriptor("splashscreen.json", 20, 61);
    public static final ViewDescriptor splashEndSegment = new ViewDescriptor("splashscreen.json", 62, 110);
    public static final ViewDescriptor splashLoopSegment = new ViewDescriptor("splashscreen.json", 110);

    public static final ViewDescriptor coeurFrameOne = new ViewDescriptor("coeur.json", 1);
    public static final ViewDescriptor coeurFrameForty = new ViewDescriptor("coeur.json", 40);
    public static final ViewDescriptor coeurFrameThirty = new ViewDescriptor("coeur.json", 30);
    public static final ViewDescriptor coeurSegmentSevenToThirty = new ViewDescriptor("coeur.json", 7, 30);
    public static final ViewDescriptor coeurSegmentTwoToThirty = new ViewDescriptor("coeur.json", 2, 30);
    public static final ViewDescriptor coeurSegmentThirtyOneToForty = new ViewDescriptor("coeur.json", 31, 40);
    public static final ViewDescriptor coeurSegmentThirtyOneToThirtyEight = new ViewDescriptor("coeur.json", 31, 38);

    /**
     * Each post-inscription file has mobile and tablet variants and is split at one point (0.5 for
     * the first step, 0.6 for the third) into a piece ending there and a piece running from there
     * to 1.
     */
    public static final ViewDescriptor postInscriptionFirstStepMobileStart = new ViewDescriptor("post_inscription_first_step_mobile.json", 0f, 0.5f);
    public static final ViewDescriptor postInscriptionFirstStepTabletStart = new ViewDescriptor("post_inscription_first_step_tablet.json", 0f, 0.5f);
    public static final ViewDescriptor postInscriptionFirstStepMobileEnd = new ViewDescriptor("post_inscription_first_step_mobile.json", 0.5f, 1f);
    public static final ViewDescriptor postInscriptionFirstStepTabletEnd = new ViewDescriptor("post_inscription_first_step_tablet.json", 0.5f, 1f);
    public static final ViewDescriptor postInscriptionThirdStepMobileStart = new ViewDescriptor("post_inscription_third_step_mobile.json", 0f, 0.6f);
    public static final ViewDescriptor postInscriptionThirdStepTabletStart = new ViewDescriptor("post_inscription_third_step_tablet.json", 0f, 0.6f);
    public static final ViewDescriptor postInscriptionThirdStepMobileEnd = new ViewDescriptor("post_inscription_third_step_mobile.json", 0.6f, 1f);
    public static final ViewDescriptor postInscriptionThirdStepTabletEnd = new ViewDescriptor("post_inscription_third_step_tablet.json", 0.6f, 1f);

    /**
     * These pairs run back to back from 1 to 2240 with no gap or overlap and are given no file
     * name here; setPostInstallationAnimation is the method in this class that attaches a file,
     * chosen by locale.
     */
    public static final ViewDescriptor frames1To150 = new ViewDescriptor(1, 150);
    public static final ViewDescriptor frames151To340 = new ViewDescriptor(151, 340);
    public static final ViewDescriptor frames341To430 = new ViewDescriptor(341, 430);
    public static final ViewDescriptor frames431To540 = new ViewDescriptor(431, 540);
    public static final ViewDescriptor frames541To800 = new ViewDescriptor(541, 800);
    public static final ViewDescriptor frames801To920 = new ViewDescriptor(801, 920);
    public static final ViewDescriptor frames921To1100 = new ViewDescriptor(921, 1100);
    public static final ViewDescriptor frames1101To1425 = new ViewDescriptor(1101, 1425);
    public static final ViewDescriptor frames1426To1500 = new ViewDescriptor(1426, 1500);
    public static final ViewDescriptor frames1501To1530 = new ViewDescriptor(1501, 1530);
    public static final ViewDescriptor frames1531To2240 = new ViewDescriptor(1531, 2240);

    /**
     * Changes the label of the given descriptor itself and returns that same object:
     * LocaleValue.FR gets the French file and every other locale gets the _de file. appLocale must
     * be non-null, since equals is called on it.
     */
    public static ViewDescriptor setPostInstallationAnimation(ViewDescriptor view, Context context) {
        if(AppConfig.appLocale.equals(LocaleValue.FR)){
            view.setLabel("post_installation.json");
        }else view.setLabel("post_installation_de.json");

        return view;
    }

    public static void applyAnimation(LottieAnimationView animationView,
                                ViewDescriptor viewDescriptor) {

        // Exactly one branch runs: tappable and draggable plays frames getX to getY, tappable only
        // uses getOffsetX and getOffsetY as progress bounds, and anything not tappable shows the
        // frame from getSize.
        if (viewDescriptor.isTappable() && viewDescriptor.isDraggable())
            setAnimationRange(animationView,
                    viewDescriptor.getLabel(),
                    viewDescriptor.getX(),
                    viewDescriptor.getY());

        else if (viewDescriptor.isTappable() && !viewDescriptor.isDraggable())
            setAnimationProgress(animationView,
                    viewDescriptor.getLabel(),
                    viewDescriptor.getOffsetX(),
                    viewDescriptor.getOffsetY());

        else if (!viewDescriptor.isTappable())
            setAnimationFrame(animationView,
                    viewDescriptor.getLabel(),
                    viewDescriptor.getSize());

    }

    private static void setAnimationFrame(LottieAnimationView animationView,
                                          String label,
                                          int size) {
        // The file is loaded before the frame is set so that the frame applies to the newly loaded
        // composition.
        animationView.setAnimation(label);
        animationView.setFrame(size);

    }

    private static void setAnimationRange(LottieAnimationView animationView,
                                          String label,
                                          int x,
                                          int y) {
        animationView.setAnimation(label);
        animationView.setMinAndMaxFrame(x, y);

    }

    private static void setAnimationProgress(LottieAnimationView animationView,
                                          String label,
                                          float x,
                                          float y) {
        animationView.setAnimation(label);
        // Lottie progress runs from 0 to 1: x moves to that fraction and y caps playback, so 0.5
        // and 1 play only the second half.
        animationView.setProgress(x);
        animationView.setMaxProgress(y);
    }



}
