/*
 * Makes a user eligible for promotion only when promotions are on and the user is not certified
 * either way.
 */
package fr.tallano.ralralix.manager;

import com.ralralix.framework.model.user.dao.User;

public class PromotionPolicy {
    public static boolean isEligibleForPromotion(User user, boolean promoEnabled) {
        return !user.isCertified() && !user.isCertifiedBypass() && promoEnabled;
    }
}
