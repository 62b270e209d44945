/*
 * Tile showing one merchant's logo and favorite button; clicking the tile asks the hosting
 * BaseActivity to toggle that merchant's favorite. setMerchant drives everything. A non-null
 * merchant loads the logo through Glide, fills the favorite button and attaches the click handler,
 * while null hides both views.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;

public class CompetitorView extends LinearLayout {

    @BindView(R.id.competitor_merchant_logo)
    protected ImageView mMerchantLogo;
    @BindView(R.id.competitor_favorite_button)
    protected FavoriteButtonView mFbvMerchant;
    private Merchant merchant;

    public CompetitorView(Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_competitor, this, true);
        // inflate with attachToRoot true returns this view, so binding it fills this object's
        // annotated fields.
        ButterKnife.bind(v);
    }

    private void loadLogo() {
        // The Glide builder calls below configure this same builder object, so their dropped
        // return values do not lose any setting.
        BitmapRequestBuilder glide = BitmapUtils.createRequest(com.bumptech.glide.Glide.with(getContext()), UrlBuilder.getImageUrlById(merchant.getId()))
                .asBitmap();
        // Results are cached as PNG, whose lossless encoding ignores the quality 0, and decoded as
        // ARGB_8888; the RESULT strategy caches the transformed output.
        glide.encoder(new com.bumptech.glide.load.resource.bitmap.BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
        glide.format(DecodeFormat.PREFER_ARGB_8888);
        glide.diskCacheStrategy(DiskCacheStrategy.RESULT);
        glide.into(mMerchantLogo);

        // Merchant
        mFbvMerchant.setInformations(merchant);

        // Click listeners
        setOnClickListener(v -> onMerchantClicked());
    }

    /**
     * The non-null path never restores visibility, so views hidden by an earlier null call stay
     * hidden.
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;

        if (merchant != null) {
            loadLogo();
        } else {
            mMerchantLogo.setVisibility(View.GONE);
            mFbvMerchant.setVisibility(View.GONE);
        }
    }

    /**
     * The context is cast to BaseActivity, so this view must be created with such an activity or
     * the click throws ClassCastException.
     */
    private void onMerchantClicked() {
        if (merchant == null)
            return;

        BaseActivity baseActivity = (BaseActivity) this.getContext();
        baseActivity.toggleFavoriteMerchant(mFbvMerchant, false);
    }
}
