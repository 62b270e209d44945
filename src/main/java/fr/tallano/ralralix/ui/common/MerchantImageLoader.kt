package fr.tallano.ralralix.ui.common

import android.graphics.Bitmap

import com.bumptech.glide.l
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.b_2

import fr.tallano.ralralix.helper.BitmapUtils
import fr.tallano.ralralix.helper.UrlBuilder

class MerchantImageLoader(private val view: MerchantImageView,private val merchantId: Int?) : Runnable {
    override fun run() {
        // A null id starts no request and leaves the view as it was.
        merchantId?.let {
            val requestManager = l.b(view.context)
            with(BitmapUtils.createRequest(requestManager, UrlBuilder.getImageUrlById(it)).f()) {
                a_5(b_2(Bitmap.CompressFormat.PNG, 0))
                // ARGB_8888 keeps full colour and alpha; RESULT caches the final transformed image
                // on disk.
                a(DecodeFormat.PREFER_ARGB_8888)
                a_10(DiskCacheStrategy.RESULT)
                a(view)
            }
        }
    }

}
