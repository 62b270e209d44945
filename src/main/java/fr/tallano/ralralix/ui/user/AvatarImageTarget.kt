package fr.tallano.ralralix.ui.user

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.a.c_2
import com.bumptech.glide.request.b.h

internal class AvatarImageTarget(private val loader: AvatarImageLoader, width: Int, height: Int) : h<Bitmap>(width, height) {
    /**
     * A null resource also shows the default avatar.
     */
    override fun a(resource: Bitmap?, transition: c_2<in Bitmap>?) {
        loader.avatar.setAvatar(resource)
    }

    /**
     * After the base handling runs, a failed load falls back to the default avatar.
     */
    override fun a(e: Exception?, errorDrawable: Drawable?) {
        super.a(e, errorDrawable)
        loader.avatar.setAvatar(null)
    }

}
