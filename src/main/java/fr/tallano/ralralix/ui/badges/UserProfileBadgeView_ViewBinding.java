/*
 * Holds the ButterKnife wiring for UserProfileBadgeView: the constructor looks up each of the
 * fifteen bound fields by id in the source view and assigns it to the target, and unbind clears
 * them. Utils.findRequiredViewAsType fails at bind time if an id is absent or its view is not of
 * the requested class, and the quoted field name goes into that failure's message.
 */
package fr.tallano.ralralix.ui.badges;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class UserProfileBadgeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private UserProfileBadgeView target;

  public UserProfileBadgeView_ViewBinding(UserProfileBadgeView target, View source) {
    this.target = target;

    // Each id and class here must match the @BindView annotation on the same field of
    // UserProfileBadgeView, so a change to one needs the same change to the other and to the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_title, "field 'tvTitle'", TextView.class);
    target.ivSubscription = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_subscription, "field 'ivSubscription'", ImageView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_subscription_text, "field 'tvSubscription'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_avatar_text, "field 'tvAvatar'", TextView.class);
    target.llCertification = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_certification_layout, "field 'llCertification'", LinearLayout.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_certification, "field 'ivCertification'", ImageView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_certification_text, "field 'tvCertification'", TextView.class);
    target.ivInformations = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_informations, "field 'ivInformations'", ImageView.class);
    target.tvInformations = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_informations_text, "field 'tvInformations'", TextView.class);
    target.ivInterests = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_interests, "field 'ivInterests'", ImageView.class);
    target.tvInterests = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_interests_text, "field 'tvInterests'", TextView.class);
    target.llFavorites = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_favorites_layout, "field 'llFavorites'", LinearLayout.class);
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_favorites, "field 'ivFavorites'", ImageView.class);
    target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.user_profile_badge_favorites_text, "field 'tvFavorites'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileBadgeView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the view.
    this.target = null;

    // Nulling the fields drops the view's references to its child views, and updateStickers would
    // fail on them after this.
    target.tvTitle = null;
    target.ivSubscription = null;
    target.tvSubscription = null;
    target.ivAvatar = null;
    target.tvAvatar = null;
    target.llCertification = null;
    target.ivCertification = null;
    target.tvCertification = null;
    target.ivInformations = null;
    target.tvInformations = null;
    target.ivInterests = null;
    target.tvInterests = null;
    target.llFavorites = null;
    target.ivFavorites = null;
    target.tvFavorites = null;
  }
}
