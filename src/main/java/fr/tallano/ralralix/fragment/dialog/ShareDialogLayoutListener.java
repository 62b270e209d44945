/*
 * Caps the share dialog's window once its content has been laid out. If llMerchantDialog is at
 * least 80% of the display height, the window is set to 80% of that height and to a
 * device-dependent share of the display width. Otherwise the window is left as it is.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.view.Window;

import fr.tallano.ralralix.activity.BaseActivity;

class ShareDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShareDialogFragment fragment;
	final Point size;
	final Window window;

	ShareDialogLayoutListener(ShareDialogFragment shareDialogFragment, Point displaySize, Window dialogWindow)
	{
		fragment = shareDialogFragment;
		size = displaySize;
		window = dialogWindow;
	}

	@Override
	public void onGlobalLayout()
	{
		// Removed before anything else, so this check runs on the first global layout only.
		fragment.llMerchantDialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		// With size.y 2000 the limit is 1600. A 1500 px content returns early, while a 1700 px
		// content gets height 1600 and a width of 0.4, 0.5 or 0.75 of size.x.
		if (fragment.llMerchantDialog.getMeasuredHeight() < (int) (size.y * 0.8))
		{
			return;
		}

		// The cast needs the host to be a BaseActivity, and tablet landscape is tested before
		// plain tablet.
		if (((BaseActivity) fragment.getActivity()).isTabletLandscape())
		{
			window.setLayout((int) (size.x * 0.4), (int) (size.y * 0.8));
		}
		else if (((BaseActivity) fragment.getActivity()).isTablet())
		{
			window.setLayout((int) (size.x * 0.5), (int) (size.y * 0.8));
		}
		else
		{
			window.setLayout((int) (size.x * 0.75), (int) (size.y * 0.8));
		}
	}
}
