/*
 * Connects each view field of IGMerchantReviewView to its view in the item layout by id, and on
 * unbind sets them all back to null. Construction followed by one unbind is the full lifecycle; a
 * second unbind throws.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGMerchantReviewView_ViewBinding implements Unbinder {
    private IGMerchantReviewView target;

    public IGMerchantReviewView_ViewBinding(IGMerchantReviewView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type, so every one of these views must exist in the layout.
        target.llView = Utils.findRequiredViewAsType(source, R.id.view_merchant_review_layout, "field 'llView'", LinearLayout.class);
        target.cvReviewCard = Utils.findRequiredViewAsType(source, R.id.review_card, "field 'cvReviewCard'", CardView.class);
        target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'ivUserImage'", ImageView.class);
        target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'tvReviewTitle'", TextView.class);
        target.tvReviewScore = Utils.findRequiredViewAsType(source, R.id.review_score, "field 'tvReviewScore'", TextView.class);
        target.tvReviewContent = Utils.findRequiredViewAsType(source, R.id.review_content, "field 'tvReviewContent'", TextView.class);
        target.lvCriterias = Utils.findRequiredViewAsType(source, R.id.review_criterias, "field 'lvCriterias'", ListView.class);
        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'tvUserInfo'", TextView.class);
        target.imChevron = Utils.findRequiredViewAsType(source, R.id.chevron, "field 'imChevron'", ImageView.class);
    }

    @Override
    public void unbind() {
        IGMerchantReviewView target = this.target;
        // Guards against a second unbind; target is cleared just below, so the check trips on any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.llView = null;
        target.cvReviewCard = null;
        target.ivUserImage = null;
        target.tvReviewTitle = null;
        target.tvReviewScore = null;
        target.tvReviewContent = null;
        target.lvCriterias = null;
        target.tvUserInfo = null;
        target.imChevron = null;
    }
}
