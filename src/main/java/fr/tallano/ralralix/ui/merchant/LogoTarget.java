package fr.tallano.ralralix.ui.merchant;

import android.graphics.Bitmap;

import com.bumptech.glide.request.a.c_2;

/**
 * Sets the loaded bitmap as the logo of the activation layer.
 */
class LogoTarget extends com.bumptech.glide.request.b.h<Bitmap> {

    /**
     * Kept so the image callback can reach the layer's ivLogo.
     */
    final MerchantActivationLayerView layerView;

    LogoTarget(MerchantActivationLayerView layerView) {
        super();
        this.layerView = layerView;
    }

    @Override
    public void a(Bitmap resource, c_2<? super Bitmap> glideAnimation) {
        // Only the bitmap is used; glideAnimation is ignored.
        this.layerView.ivLogo.setImageBitmap(resource);
    }
}
