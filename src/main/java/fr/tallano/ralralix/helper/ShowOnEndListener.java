/*
 * Makes a view VISIBLE once a view Animation ends, so it appears only after the animation has run.
 * Start and repeat events are ignored.
 */
package fr.tallano.ralralix.helper;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnEndListener implements Animation.AnimationListener {

    final View view;

    ShowOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
