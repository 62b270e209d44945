package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import fr.tallano.ralralix.R;

/*
 * Custom animator listener to configure and launch category fading
 */
class CategoryPaneFadeListener implements Animator.AnimatorListener {

    /**
     * Store menu layout
     */
    final CategoriesPanelMenu menu;

    /**
     * Constructor with menu layout to store
     *
     * @param menu menu to store
     */
    CategoryPaneFadeListener(CategoriesPanelMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    /**
     * An animator also calls onAnimationEnd after a cancel, so the content is shown either way.
     */
    @Override
    public void onAnimationEnd(final Animator animator) {
        // Restore category pane content and display it
        menu.mCategoryPaneContent.setVisibility(View.VISIBLE);

        // Build custom fade in animation
        final Animation vFadeAnimation = AnimationUtils.loadAnimation(menu.getContext(), R.anim.fadein);
        // Visibility is restored before the fade starts, since the fade would not show on a hidden
        // view.
        menu.mCategoryPaneContent.startAnimation(vFadeAnimation);
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
