/*
 * Makes a view INVISIBLE once a view Animation ends, so it keeps its layout space but is no longer
 * drawn. Start and repeat events are ignored.
 */
package fr.tallano.ralralix.helper;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener implements Animation.AnimationListener {

    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
