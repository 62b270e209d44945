package fr.tallano.ralralix.fragment.merchant;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import fr.tallano.ralralix.activity.BaseActivity;

/**
 * Sizes the dialog window once its content has been measured.
 */
class MerchantDescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Point screenSize;
    final Window window;
    final MerchantDescriptionDialogFragment fragment;

    MerchantDescriptionLayoutListener(MerchantDescriptionDialogFragment fragment, Point screenSize, Window window) {
        this.fragment = fragment;
        this.screenSize = screenSize;
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so resizing the window below doesn't run this listener again.
        fragment.mMerchantDialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // For content under 80% of screen height, the window is 80% wide with wrapped height,
        // except on tablets, where it is left alone. Taller content is capped at 80% height, and
        // at 70% width on tablets, else 80%. On a 1920 px tall screen the threshold is 1536 px.
        if (fragment.mMerchantDialogLayout.getMeasuredHeight() < (int) (screenSize.y * 0.8)) {
            // If the scroll is not needed, we want a window big enough to display the dialog, without specific height
            if(!((BaseActivity) fragment.getActivity()).isTabletLandscape() && !((BaseActivity) fragment.getActivity()).isTablet()) {
                window.setLayout((int) (0.8 * screenSize.x), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            if(((BaseActivity) fragment.getActivity()).isTabletLandscape()) {
                // If we need to scroll, we cap the height of the popup at 0.8 the size of the screen
                window.setLayout((int) (0.7 * screenSize.x), (int) (0.8 * screenSize.y));
            } else {
                if(((BaseActivity) fragment.getActivity()).isTablet()) {
                    window.setLayout((int) (0.7 * screenSize.x), (int) (0.8 * screenSize.y));
                } else {
                    window.setLayout((int) (0.8 * screenSize.x), (int) (0.8 * screenSize.y));
                }
            }
        }
    }
}
