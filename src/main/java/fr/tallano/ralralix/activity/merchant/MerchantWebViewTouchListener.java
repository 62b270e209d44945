/*
 * Closes whichever sliding menu of a MerchantWebViewActivity is open, reading the activity's
 * cashbackMenuActive and voucherMenuActive flags and its menus directly. A downward swipe closes
 * it on phones, a right swipe on tablets, and a tap that ends where it began closes it on either;
 * while no menu is open, touches are left alone.
 */
package fr.tallano.ralralix.activity.merchant;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import fr.tallano.ralralix.ui.listener.SwipeTouchListener;

class MerchantWebViewTouchListener extends SwipeTouchListener {
    final MerchantWebViewActivity activity;
    /**
     * Position of the last ACTION_DOWN seen while a menu was open, compared against the position
     * on ACTION_UP.
     */
    float downX;
    float downY;

    MerchantWebViewTouchListener(MerchantWebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeDown() {
        super.onSwipeDown();

        // Cashback is tested first, so if both flags were set only the cashback menu would close.
        if (activity.cashbackMenuActive && !activity.isTablet()) {
            activity.mCashbackMenu.dismiss();
        } else if (activity.voucherMenuActive && !activity.isTablet()) {
            activity.mVoucherMenu.dismiss();
        }
    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();

        if (activity.cashbackMenuActive && activity.isTablet()) {
            activity.mCashbackMenu.dismiss();
        } else if (activity.voucherMenuActive && activity.isTablet()) {
            activity.mVoucherMenu.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.cashbackMenuActive || activity.voucherMenuActive) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // a tap without movement closes the open menu
                if (event.getX() == downX && event.getY() == downY) {
                    if (activity.cashbackMenuActive) {
                        activity.mCashbackMenu.dismiss();
                    } else if (activity.voucherMenuActive) {
                        activity.mVoucherMenu.dismiss();
                    }
                }
            }
            // With a menu open, swipe detection in SwipeTouchListener decides the return value.
            return super.onTouch(v, event);
        }
        // Returning false with no menu open leaves the event unconsumed for the view underneath.
        return false;
    }
}
