/*
 * Holds a load-more footer's title and layout. The caller sets the layout's bottom margin, while
 * the top and right margins come from a dimension resource.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class LoadMoreFooterView extends BaseViewHolder {

    @BindView(R.id.view_load_more_footer_title)
    public TextView tvTitle;

    @BindView(R.id.view_load_more_footer_layout)
    public LinearLayout llMainLayout;

    public LoadMoreFooterView(View itemView, ItemActionListener itemActionListener) {
        super(itemView, itemActionListener);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Replaces the layout's params with new match-parent and wrap-content ones, so margins set in
     * XML are dropped; e.g. a 16.7 px dimension and marginBottom 40 give margins of left 0, top
     * 16, right 16 and bottom 40.
     */
    public void bindMargins(BaseActivity activity, int marginBottom) {
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int generalMarginDimen = (int)activity.getResources().getDimension(R.dimen.view_load_more_footer_view_margin);
        mainLayoutParams.setMargins(0, generalMarginDimen, generalMarginDimen, marginBottom);
        this.llMainLayout.setLayoutParams(mainLayoutParams);
    }
}
