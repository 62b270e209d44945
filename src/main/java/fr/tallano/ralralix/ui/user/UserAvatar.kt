/*
 * Rounded user avatar view. setImage posts an AvatarImageLoader, whose Glide target calls back
 * into setAvatar. setAvatar wraps the given bitmap, or the default avatar when null, in a rounded
 * drawable on the bound icon image. setBorderColor tints a border drawable by the user status
 * title and puts it on the indicator view.
 */
package fr.tallano.ralralix.ui.user

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ralralix.framework.model.user.enumeration.UserStatus
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.IconViewBinding
import fr.tallano.ralralix.helper.BitmapUtils

class UserAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: IconViewBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_user_avatar, this, true)

        // Shows the default image until any load completes.
        setAvatar(null)
    }

    fun setAvatar(bitmap: Bitmap?) {
        // The default is decoded on every call, even when a bitmap is supplied.
        val defaultBitmap: Bitmap = BitmapUtils.drawableToBitmapAuto(resources.getDrawable(R.drawable.default_avatar))

        // Falls back to the default avatar when no bitmap is given
        val bitmapDrawable = BitmapDrawable(resources, if (bitmap != null) bitmap.copy(Bitmap.Config.ARGB_8888, true) else defaultBitmap)
        // A supplied bitmap is shown as a mutable ARGB_8888 copy rather than the instance Glide
        // delivered.
        val icon = BitmapUtils.createRoundedDrawable(context, bitmapDrawable)

        binding.iconImage.setImageDrawable(icon)
    }

    fun setBorderColor(status: String) {
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // uses of the same resource.
        background = resources.getDrawable(R.drawable.user_avatar_border).mutate()
        // A status matching none of the four titles leaves the border untinted.
        if (status == UserStatus.Bronze.title) {
            background.setTint(resources.getColor(R.color.bronze))
        } else if (status == UserStatus.Silver.title) {
            background.setTint(resources.getColor(R.color.silver))
        } else if (status == UserStatus.Gold.title) {
            background.setTint(resources.getColor(R.color.gold))
        } else if (status == UserStatus.Platinum.title) {
            background.setTint(resources.getColor(R.color.platinum))
        }

        val indicatorIcon = binding.indicatorView
        // The same drawable instance serves as both this view's background and the indicator's
        // background.
        indicatorIcon.background = background
    }

    fun setImage(imageUrl: String?) {
        // Posting defers the load to the view's message queue, so the measured size read by the
        // loader comes from later than this call.
        post(AvatarImageLoader(this, imageUrl))
    }
}
