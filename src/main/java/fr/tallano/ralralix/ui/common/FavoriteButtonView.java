/*
 * Heart-shaped Lottie button that shows whether the signed-in user has favourited a merchant or
 * wish-listed a voucher. setInformations stores one target through setTarget, then reads the state
 * from the current user, and updateIcon picks a still frame for it. While a change is pending,
 * setIsLoading plays a transition segment and the view swallows touches. setIsFavorite then
 * records the outcome and ends loading.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.user.extension.UserExtensionKt;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.AppState;

import fr.tallano.ralralix.helper.AnimationHelper;

import io.realm.RealmObject;

public class FavoriteButtonView extends LottieAnimationView {
    /**
     * Matches the user's stored state only after loadFavoriteState or setIsFavorite has run; until
     * then it reads as not favourite.
     */
    private boolean favorite = false;
    /**
     * While true, onTouchEvent swallows every touch and setIsLoading does not start another
     * segment.
     */
    private boolean loading = false;
    /**
     * setTarget keeps at most one of merchant and voucher non-null.
     */
    private Merchant merchant;
    private Voucher voucher;

    public FavoriteButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void loadFavoriteState() {
        // With no signed-in user the button always reads as not favourite. With a user but no
        // target, favorite keeps its previous value.
        if (AppState.getCurrentUser() != null) {
            if (merchant != null) {
                favorite = UserExtensionKt.isMerchantFavorite(
                        AppState.getCurrentUser(),
                        merchant);
            } else if (voucher != null) {
                favorite = UserExtensionKt.isVoucherInWishList(
                        AppState.getCurrentUser(),
                        voucher);
            }
        } else {
            favorite = false;
        }

        // The frame is refreshed on every path, so the icon also matches when the user is signed
        // out.
        updateIcon();
    }

    public boolean getIsFavorite() {
        return favorite;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void updateIcon() {
        // Unlike setIsLoading, this does not call playAnimation.
        if (favorite) {
            AnimationHelper.applyAnimation(this, AnimationHelper.coeurFrameThirty);
        } else {
            AnimationHelper.applyAnimation(this, AnimationHelper.coeurFrameOne);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //if loading - consume the touch
        if (loading) {
            // Returning true marks the touch as handled without passing it to super, so click
            // listeners never fire while loading.
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setInformations(RealmObject informations) {
        // The target must be stored before loadFavoriteState reads it. A null or unsupported
        // entity throws here, before any favourite state changes.
        setTarget(informations);
        loadFavoriteState();
    }

    public void setIsFavorite(boolean favorite) {
        this.favorite = favorite;
        // When loading was true, setIsLoading only clears the flag and plays no segment. This call
        // does not refresh the icon.
        this.setIsLoading(false);
    }

    public void setIsLoading(boolean loading) {
        //play the loading segment unless already loading
        if (this.loading == false) {
            // The test above reads the previous flag, not the argument, so a call with false while
            // idle also plays a segment. Example: with favorite false, a first setIsLoading(true)
            // plays coeurSegmentTwoToThirty, and a second call plays nothing.
            if (favorite == false) {
                AnimationHelper.applyAnimation(this, AnimationHelper.coeurSegmentTwoToThirty);
            } else {
                AnimationHelper.applyAnimation(this, AnimationHelper.coeurSegmentThirtyOneToThirtyEight);
            }

            this.playAnimation();
        }

        this.loading = loading;
    }

    /**
     * Setting one target clears the other, so only the latest one is kept. Null or any other type
     * throws IllegalArgumentException.
     */
    public void setTarget(RealmObject target) {
        if (target instanceof Merchant) {
            merchant = (Merchant) target;
            voucher = null;
        } else if (target instanceof Voucher) {
            voucher = (Voucher) target;
            merchant = null;
        } else {
            throw new IllegalArgumentException("Entity type has to be IGMerchant or IGVoucher");
        }
    }
}
