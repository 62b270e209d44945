/*
 * Runnable posted by UserAvatar. It starts a Glide bitmap load sized to the avatar's measured
 * width and height, or resets the avatar to its default image when the URL is null.
 */
package fr.tallano.ralralix.ui.user

import com.bumptech.glide.Glide

internal class AvatarImageLoader(val avatar: UserAvatar, val url: String?) : Runnable {
    override fun run() {
        if (url != null) {
            Glide.with(avatar.context)
                    .load(url)
                    .asBitmap()
                    .into(AvatarImageTarget(this, avatar.measuredWidth, avatar.measuredHeight))
        } else {
            avatar.setAvatar(null)
        }
    }
}
