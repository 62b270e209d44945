/*
 * Glide target that passes the loaded bitmap to the loader's avatar. On failure it passes null, so
 * the avatar shows its default image.
 */
package fr.tallano.ralralix.ui.user

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

internal class AvatarImageTarget(private val loader: AvatarImageLoader, width: Int, height: Int) : SimpleTarget<Bitmap>(width, height) {
    /**
     * A null resource also ends up as the default image, because setAvatar treats null that way.
     */
    override fun onResourceReady(resource: Bitmap?, transition: GlideAnimation<in Bitmap>?) {
        loader.avatar.setAvatar(resource)
    }

    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        // Base failure handling runs first, then the avatar falls back to its default.
        super.onLoadFailed(e, errorDrawable)
        loader.avatar.setAvatar(null)
    }

}
