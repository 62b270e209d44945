/*
 * Holds the single title text view of a section header row, bound from the item view at
 * construction. The holder has no bind method, so any text must be set on tvTitle directly.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class SectionHeaderView extends BaseViewHolder {

    @BindView(R.id.sectionHeaderTitle)
    public TextView tvTitle;

    public SectionHeaderView(View itemView, ItemActionListener itemActionListener) {
        super(itemView, itemActionListener);

        ButterKnife.bind(this, itemView);
    }
}
