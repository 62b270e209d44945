/*
 * Binds a merchant tile: it loads the merchant logo through Glide, tints the tile background white
 * and sets the favorite state. The favorite flag is shared by bindMerchant, markFavorite,
 * unmarkFavorite and isFavorite. Marking and unmarking each set the flag and play the same short
 * grow animation, and differ only in the listener that runs when it ends.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class PostInscriptionMerchantView extends BaseViewHolder {

    @BindView(R.id.post_inscription_merchant_view)
    public RelativeLayout rlMerchantView;

    @BindView(R.id.post_inscription_merchant_logo)
    ImageView iVMerchantLogo;

    @BindView(R.id.post_inscription_merchant_view_favorite_animation)
    LottieAnimationView lottieFavoriteAnimation;

    /**
     * Used for the Glide manager and for resources; supplied at construction.
     */
    private Context context;

    private boolean favorite = false;


    public PostInscriptionMerchantView(View itemView, ItemActionListener itemActionListener, Context context) {
        super(itemView, itemActionListener);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * merchant must not be null. When isFavorite is false, the animation view is hidden and the
     * favorite flag is cleared, so nothing is kept from an earlier bind.
     */
    public void bindMerchant(Merchant merchant, boolean isFavorite) {
        // A request manager is fetched for this context on each bind.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);

        String imgUrl = UrlBuilder.getImageUrlById(merchant.getId());
        com.bumptech.glide.BitmapTypeRequest<String> request = BitmapUtils.createRequest(requestManager, imgUrl).asBitmap();
        request.format(DecodeFormat.PREFER_ARGB_8888);
        // PNG is lossless, so the quality value 0 is ignored when bitmaps are encoded for the
        // cache.
        request.encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);

        PostInscriptionLogoTarget target = new PostInscriptionLogoTarget(this);
        request.into(target);

        Drawable cellBackground = rlMerchantView.getBackground();
        // SRC_IN fills the background's shape with white; the filter is set on the drawable the
        // tile already has.
        cellBackground.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        rlMerchantView.setBackground(cellBackground);

        if (isFavorite) {
            lottieFavoriteAnimation.setVisibility(View.VISIBLE);
            // Marking plays the grow animation, so a favorite tile animates each time it is bound.
            markFavorite();
        } else {
            lottieFavoriteAnimation.setVisibility(View.GONE);
            this.favorite = false;
        }
    }

    private void animateFavoriteOn() {
        // Scales from 1 to 1.10 about the centre over 200 ms, e.g. a 100 px tile peaks at 110 px;
        // with no fill-after set, the tile returns to its normal size when the animation ends.
        Animation growAnimation = new ScaleAnimation(
                1, 1.10f,
                1, 1.10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        growAnimation.setDuration(200);
        growAnimation.setAnimationListener(new PostInscriptionShowAnimationListener(this));
        rlMerchantView.startAnimation(growAnimation);
    }

    private void animateFavoriteOff() {
        // Same animation as animateFavoriteOn; only the end listener differs.
        Animation growAnimation = new ScaleAnimation(
                1, 1.10f,
                1, 1.10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        growAnimation.setDuration(200);
        growAnimation.setAnimationListener(new PostInscriptionPlayAnimationListener(this));
        rlMerchantView.startAnimation(growAnimation);
    }

    /**
     * The flag is set before the animation starts, so isFavorite already reports true while it
     * runs.
     */
    public void markFavorite() {
        this.favorite = true;
        animateFavoriteOn();
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * The flag is cleared before the animation starts, so isFavorite reports false at once.
     */
    public void unmarkFavorite() {
        this.favorite = false;
        animateFavoriteOff();
    }

}
