/*
 * Runnable that loads a merchant's image into a MerchantImageView with Glide, using a URL built
 * from the id and a request from BitmapUtils.createRequest. A null id makes run do nothing. The
 * bitmap decodes as ARGB_8888, only the final result is disk-cached, and it is encoded as PNG,
 * which ignores the quality 0.
 */
package fr.tallano.ralralix.ui.common

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder

import fr.tallano.ralralix.helper.BitmapUtils
import fr.tallano.ralralix.helper.UrlBuilder

class MerchantImageLoader(private val view: MerchantImageView,private val merchantId: Int?) : Runnable {
    override fun run() {
        merchantId?.let {
            val requestManager = Glide.with(view.context)
            with(BitmapUtils.createRequest(requestManager, UrlBuilder.getImageUrlById(it)).asBitmap()) {
                encoder(BitmapEncoder(Bitmap.CompressFormat.PNG, 0))
                format(DecodeFormat.PREFER_ARGB_8888)
                diskCacheStrategy(DiskCacheStrategy.RESULT)
                into(view)
            }
        }
    }

}
