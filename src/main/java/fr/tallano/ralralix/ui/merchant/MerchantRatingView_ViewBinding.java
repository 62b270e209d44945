/*
 * Connects a MerchantRatingView to its layout. The constructor looks up four child views by id and
 * stores them in the target's fields, and unbind nulls them again, once only.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.RatingView;

public class MerchantRatingView_ViewBinding implements Unbinder {
    private MerchantRatingView target;

    public MerchantRatingView_ViewBinding(MerchantRatingView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another class, so the layout
        // must provide all four views.
        target.rvRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'rvRatingView'", RatingView.class);
        target.tvRatingtext = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'tvRatingtext'", TextView.class);
        target.tvNbReviews = Utils.findRequiredViewAsType(source, R.id.nb_reviews, "field 'tvNbReviews'", TextView.class);
        target.llCriterias = Utils.findRequiredViewAsType(source, R.id.merchant_rating_criterias, "field 'llCriterias'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MerchantRatingView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRatingView = null;
        target.tvRatingtext = null;
        target.tvNbReviews = null;
        target.llCriterias = null;
    }
}
