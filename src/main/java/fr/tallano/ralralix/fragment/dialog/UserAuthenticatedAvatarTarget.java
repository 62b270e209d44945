/*
 * Glide target that receives the user's avatar bitmap at the requested width and height and shows
 * it as a rounded drawable in the fragment's mIvAvatar. If the load fails, the default_avatar
 * drawable is rounded and shown there instead.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.BitmapUtils;

class UserAuthenticatedAvatarTarget extends com.bumptech.glide.request.target.SimpleTarget<android.graphics.Bitmap> {
	final UserAuthenticatedDialogFragment fragment;

	UserAuthenticatedAvatarTarget(UserAuthenticatedDialogFragment dialogFragment, int width, int height)
	{
		super(width, height);
		fragment = dialogFragment;
	}

	@Override
	public void onResourceReady(android.graphics.Bitmap bitmap, GlideAnimation animation)
	{
		// A mutable ARGB_8888 copy is built, so the drawable does not hold the bitmap Glide handed
		// over.
		android.graphics.Bitmap copyBitmap = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);

		// The load finishes asynchronously, so the fragment may no longer be added. getResources
		// and getContext need it attached, so nothing is shown in that case.
		if (fragment.isAdded())
		{
			BitmapDrawable bitmapDrawable = new BitmapDrawable(fragment.getResources(), copyBitmap);
			androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = BitmapUtils.createRoundedDrawable(fragment.getContext(), bitmapDrawable);
			fragment.mIvAvatar.setImageDrawable(roundedDrawable);
		}
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable)
	{
		super.onLoadFailed(exception, drawable);

		// Same attachment check as in onResourceReady, for the same reason.
		if (fragment.isAdded())
		{
			android.graphics.Bitmap generatedBitmap = BitmapUtils.drawableToBitmapAuto(fragment.getResources().getDrawable(R.drawable.default_avatar));
			BitmapDrawable bitmapDrawable = new BitmapDrawable(fragment.getResources(), generatedBitmap);
			Drawable roundedDrawable = BitmapUtils.createRoundedDrawable(fragment.getContext(), bitmapDrawable);
			// The value -1 is opaque white, and DST_OVER draws it behind the image, so transparent
			// pixels of the default avatar show white.
			roundedDrawable.setColorFilter(-1, PorterDuff.Mode.DST_OVER);
			fragment.mIvAvatar.setImageDrawable(roundedDrawable);
		}
	}
}
