/*
 * Recycler view holder that shows a title, a close icon and up to three CompetitorView tiles in a
 * row. setCompetitors stores the list, rebuilds the tiles and attaches the caller's close
 * listener. Each call removes the earlier tiles first, so a recycled holder shows only the
 * merchants from the latest call.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.BaseViewHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.List;

public class CompetitorsView extends BaseViewHolder {

    @BindView(R.id.competitor_view_title)
    protected TextView mTvTitle;
    @BindView(R.id.competitor_view_close)
    protected ImageView mIvClose;

    @BindView(R.id.competitor_view_competitors_container)
    protected LinearLayout mLlContainer;

    private List<Merchant> merchants;

    public CompetitorsView(View itemView, ItemActionListener listener) {
        super(itemView, listener);
        // Binds the annotated fields of this holder from the item view.
        ButterKnife.bind(this, itemView);
    }

    public void setCompetitors(List<Merchant> merchants, Context context, View.OnClickListener listener) {
        this.merchants = merchants;
        renderCompetitors(context);

        mIvClose.setOnClickListener(listener);
    }

    private void renderCompetitors(Context context) {
        mTvTitle.setText(context.getString(R.string.merchant_competitors_title));

        // removeAllViewsInLayout drops the old tiles without asking for a layout; the addView
        // calls below request one.
        mLlContainer.removeAllViewsInLayout();

        // Caps the tiles at three: five merchants give 3 and two give 2. An empty list gives 0,
        // the loop body never runs and the row stays empty.
        int maxCount = merchants.size() > 3 ? 3 : merchants.size();
        int margin = (int) context.getResources().getDimension(R.dimen.competitors_margin);
        for (Merchant merchant : merchants) {
            CompetitorView competitorView = new CompetitorView(context);
            competitorView.setMerchant(merchant);

            // The container's params are copied as a base; width 0 with weight 1 splits the row
            // evenly among the tiles.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mLlContainer.getLayoutParams());
            params.width = 0;
            params.weight = 1;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(margin, 0, margin, 0);

            competitorView.setLayoutParams(params);
            competitorView.setGravity(Gravity.CENTER_HORIZONTAL);
            mLlContainer.addView(competitorView);

            // Stops once the cap is reached; a null merchant still adds a hidden tile and counts
            // toward it.
            if (mLlContainer.getChildCount() == maxCount)
                break;
        }
    }
}
