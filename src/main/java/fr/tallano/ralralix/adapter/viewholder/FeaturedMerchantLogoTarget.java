/*
 * Switches the featured view's merchant area between a logo image and a text fallback, depending
 * on how the Glide load ends. On success the bitmap goes into the logo ImageView, which is shown
 * while the name text is hidden. On failure the logo is hidden and the text shows the voucher's
 * merchant name instead.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralralix.framework.model.voucher.dao.Voucher;

class FeaturedMerchantLogoTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final IGFeaturedObjectView view;
    /**
     * Read only on failure, to supply the merchant name; its merchant must be non-null then, or
     * the name lookup throws.
     */
    final Voucher voucher;

    FeaturedMerchantLogoTarget(IGFeaturedObjectView view, Voucher voucher) {
        super();
        this.view = view;
        this.voucher = voucher;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        this.view.ivMerchantLogo.setImageBitmap(resource);
        this.view.ivMerchantLogo.setVisibility(View.VISIBLE);
        this.view.tvMerchantNameLogo.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Exception exc, Drawable drawable) {
        // The base handler runs first, then the fallback swaps the two views, so exactly one of
        // logo and name text is visible after either callback.
        super.onLoadFailed(exc, drawable);
        this.view.ivMerchantLogo.setVisibility(View.GONE);
        this.view.tvMerchantNameLogo.setVisibility(View.VISIBLE);
        this.view.tvMerchantNameLogo.setText(this.voucher.getMerchant().getName());
    }
}
