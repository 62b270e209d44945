/*
 * View holder for the title row of the merchant tab; it binds a single title TextView and passes
 * the item view and listener to BaseViewHolder.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

/**
 * Title View for Merchant Tab
 */
public class IGMerchantTitleView extends BaseViewHolder {
    @BindView(R.id.merchant_recylcer_view_title)
    public TextView mMerchantOffersTitle;

    public IGMerchantTitleView(View v, ItemActionListener listener) {
        super(v, listener);

        ButterKnife.bind(this, v);
    }

}
