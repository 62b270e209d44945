/*
 * Renders a user's profile badge panel from that user's stickers and two flags, certified and
 * favorite. The constructor inflates the layout into this view and lets ButterKnife fill the bound
 * fields. After that, bindUser stores the user and the flags and, for a non-null user, walks the
 * stickers once to set each badge's label and tint. A sticker at level 1 gets its badge's own
 * colour, and any other level gets the level-zero colour. The certification and favorites slots
 * share work: when the user is neither certified nor a favorite, the certification slot shows the
 * favorites badge and the favorites slot is made invisible.
 */
package fr.tallano.ralralix.ui.badges;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.user.dao.Sticker;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.user.enumeration.StickerType;

import fr.tallano.ralralix.R;

public class UserProfileBadgeView extends LinearLayout {
    @BindView(R.id.user_profile_badge_title)
    public TextView tvTitle;
    @BindView(R.id.user_profile_badge_subscription)
    public ImageView ivSubscription;
    @BindView(R.id.user_profile_badge_subscription_text)
    public TextView tvSubscription;
    @BindView(R.id.user_profile_badge_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.user_profile_badge_avatar_text)
    public TextView tvAvatar;
    @BindView(R.id.user_profile_badge_certification_layout)
    public LinearLayout llCertification;
    @BindView(R.id.user_profile_badge_certification)
    public ImageView ivCertification;
    @BindView(R.id.user_profile_badge_certification_text)
    public TextView tvCertification;
    @BindView(R.id.user_profile_badge_informations)
    public ImageView ivInformations;
    @BindView(R.id.user_profile_badge_informations_text)
    public TextView tvInformations;
    @BindView(R.id.user_profile_badge_interests)
    public ImageView ivInterests;
    @BindView(R.id.user_profile_badge_interests_text)
    public TextView tvInterests;
    @BindView(R.id.user_profile_badge_favorites_layout)
    public LinearLayout llFavorites;
    @BindView(R.id.user_profile_badge_favorites)
    public ImageView ivFavorites;
    @BindView(R.id.user_profile_badge_favorites_text)
    public TextView tvFavorites;

    /**
     * Kept from the last bindUser call and read by updateStickers, so they must be set before it
     * runs.
     */
    private User user;
    private boolean certified;
    private boolean favorite;

    public UserProfileBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so ButterKnife binds this
        // object's fields through UserProfileBadgeView_ViewBinding, and a bound id missing from
        // the layout fails here.
        ButterKnife.bind(li.inflate(R.layout.view_user_profile_badge, this, true));
    }

    public void bindUser(User user, boolean certified, boolean favorite) {
        this.user = user;
        this.certified = certified;
        this.favorite = favorite;

        // A null user still replaces the stored values but leaves every view as it was, since no
        // sticker is read.
        if(user != null) {
            updateStickers();
        }
    }

    private void updateStickers() {
        this.tvTitle.setText(getContext().getString(R.string.user_badge_profile_title));

        // Stickers whose name matches none of the six types are skipped, and the views for a type
        // with no sticker keep whatever an earlier bind left in them. Example: a subscription
        // sticker at level 1 tints ivSubscription with badge_profile_subscription, while at level
        // 0 or 2 it gets badge_level_zero.
        for(Sticker sticker : user.getStickers()) {
            if(sticker.getName().equals(StickerType.STICKER_PROFILE_SUBSCRIPTION.getType())) {
                this.tvSubscription.setText(getContext().getString(R.string.user_badge_profile_subscription));

                if(sticker.getLevel() == 1) {
                    this.ivSubscription.setColorFilter(getResources().getColor(R.color.badge_profile_subscription), PorterDuff.Mode.SRC_IN);
                } else {
                    this.ivSubscription.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                }
            } else if(sticker.getName().equals(StickerType.STICKER_PROFILE_AVATAR.getType())) {
                this.tvAvatar.setText(getContext().getString(R.string.user_badge_profile_avatar));

                if(sticker.getLevel() == 1) {
                    this.ivAvatar.setColorFilter(getResources().getColor(R.color.badge_profile_avatar), PorterDuff.Mode.SRC_IN);
                } else {
                    this.ivAvatar.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                }
            } else if(sticker.getName().equals(StickerType.STICKER_PROFILE_CERTIFICATION.getType())) {
                this.tvCertification.setText(getContext().getString(R.string.user_badge_profile_certification));

                // There are three cases. If certified, the slot is shown and tinted. A favorite
                // who is not certified has the slot hidden with GONE, so it takes no space. If
                // neither, the slot becomes a favorites badge, whose tint is set by the favorites
                // branch below.
                if (certified) {
                    llCertification.setVisibility(VISIBLE);

                    if (sticker.getLevel() == 1) {
                        this.ivCertification.setColorFilter(getResources().getColor(R.color.badge_profile_certification), PorterDuff.Mode.SRC_IN);
                    } else {
                        this.ivCertification.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                    }
                } else if (!certified && favorite) {
                    llCertification.setVisibility(GONE);
                } else {
                    // No tint is set here because the favorites sticker sets ivCertification's
                    // colour, so the result is the same whichever of the two stickers comes first
                    // in the list.
                    this.ivCertification.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_badge_profile_favorites));
                    this.tvCertification.setText(getContext().getString(R.string.user_badge_profile_favorites));
                }
            } else if(sticker.getName().equals(StickerType.STICKER_PROFILE_INFORMATIONS.getType())) {
                this.tvInformations.setText(getContext().getString(R.string.user_badge_profile_informations));

                if(sticker.getLevel() == 1) {
                    this.ivInformations.setColorFilter(getResources().getColor(R.color.badge_profile_informations), PorterDuff.Mode.SRC_IN);
                } else {
                    this.ivInformations.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                }
            } else if(sticker.getName().equals(StickerType.STICKER_PROFILE_INTERESTS.getType())) {
                this.tvInterests.setText(getContext().getString(R.string.user_badge_profile_interests));

                if(sticker.getLevel() == 1) {
                    this.ivInterests.setColorFilter(getResources().getColor(R.color.badge_profile_interests), PorterDuff.Mode.SRC_IN);
                } else {
                    this.ivInterests.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                }
            } else if(sticker.getName().equals(StickerType.STICKER_PROFILE_FAVORITES.getType())) {
                this.tvFavorites.setText(getContext().getString(R.string.user_badge_profile_favorites));

                // Mirrors the certification branch: with either flag set, the favorites badge
                // stands in its own slot.
                if (certified || favorite) {
                    this.llFavorites.setVisibility(VISIBLE);

                    if(sticker.getLevel() == 1) {
                        this.ivFavorites.setColorFilter(getResources().getColor(R.color.badge_profile_favorites), PorterDuff.Mode.SRC_IN);
                    } else {
                        this.ivFavorites.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    // Les favoris sont affichés à la place de la certification
                    if(sticker.getLevel() == 1) {
                        this.ivCertification.setColorFilter(getResources().getColor(R.color.badge_profile_favorites), PorterDuff.Mode.SRC_IN);
                    } else {
                        this.ivCertification.setColorFilter(getResources().getColor(R.color.badge_level_zero), PorterDuff.Mode.SRC_IN);
                    }

                    // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                    this.llFavorites.setVisibility(INVISIBLE);
                }
            }
        }
    }
}
