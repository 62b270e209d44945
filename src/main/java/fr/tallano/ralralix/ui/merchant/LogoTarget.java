/*
 * Receives the bitmap that Glide decodes and shows it as the activation layer's logo. Only the
 * success callback is overridden, so the image is set straight into ivLogo when the load finishes.
 */
package fr.tallano.ralralix.ui.merchant;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Sets the loaded bitmap as the logo of the activation layer.
 */
class LogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final MerchantActivationLayerView layerView;

    LogoTarget(MerchantActivationLayerView layerView) {
        super();
        this.layerView = layerView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        this.layerView.ivLogo.setImageBitmap(resource);
    }
}
