/*
 * Binds a Category to a card whose optional child ListView slides open and shut beneath it. The
 * constructor measures one child row. bindCategory fills the list and computes the full open
 * height from that measure. toggleChildren switches between expandChildren and collapseChildren,
 * which animate between zero and that height and keep the expanded flag and the card colour in
 * step. Tapping a child row opens that child category through Navigator.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.category.dao.Category;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.CategorySpinnerAdapter;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class IGCategoryView extends ItemClickViewHolder {

    @BindView(R.id.category_image)
    public ImageView ivCategoryImage;

    @BindView(R.id.category_name)
    public TextView tvCategoryName;

    @BindView(R.id.category_children_list)
    public ListView lvCategoryChildren;

    public Category category;
    /**
     * Tracks whether the child list is open; expandChildren and collapseChildren read it to ignore
     * calls that would repeat the current state.
     */
    public boolean expanded = false;
    private int childItemHeight;
    private int childrenHeight;
    private CategorySpinnerAdapter childrenAdapter;

    public IGCategoryView(View itemView, ItemActionListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);

        // The list is bound optionally, so a layout without it skips all child-list work here and
        // in bindCategory.
        if (lvCategoryChildren != null) {
            // Height of one child row, divider included
            childItemHeight = (int) (itemView.getContext().getResources().getDimension(R.dimen.category_children_item_height) +
                    itemView.getContext().getResources().getDimension(R.dimen.category_children_item_divider));
        }
    }

    public void bindCategory(Category category) {
        this.category = category;

        if (this.category != null && lvCategoryChildren != null) {
            childrenAdapter = new CategorySpinnerAdapter(itemView.getContext(), 0, this.category.getCategories());
            lvCategoryChildren.setAdapter(childrenAdapter);
            // The list starts collapsed; childrenHeight is the target height when expanding
            lvCategoryChildren.getLayoutParams().height = 0;
            lvCategoryChildren.requestLayout();
            ((CardView) itemView).setCardBackgroundColor(itemView.getResources().getColor(android.R.color.white));
            // Full open height is rows times (row + divider), minus one divider, so n rows count
            // n-1 dividers. With 48 px rows, 1 px dividers and 3 children: 49 * 3 = 147, minus 1 =
            // 146. The compound -= narrows the float dimension back to int.
            childrenHeight = childItemHeight * category.getCategories().size();
            childrenHeight -= itemView.getContext().getResources().getDimension(R.dimen.category_children_item_divider);

            // Position i indexes the same list handed to the adapter, so the tapped row maps to
            // that child's category id.
            lvCategoryChildren.setOnItemClickListener((adapterView, view, i, l) -> openCategory(category.getCategories().get(i).getCategoryId()));
        }
    }

    public void toggleChildren() {
        if (expanded) {
            collapseChildren();
        } else {
            expandChildren();
        }
    }

    public void expandChildren() {
        if (!expanded) {
            ((CardView) itemView).setCardBackgroundColor(itemView.getResources().getColor(R.color.lightGrey));
            Animations.animateHeight(lvCategoryChildren, 0, childrenHeight);
            expanded = true;
        }
    }

    public void collapseChildren() {
        if (expanded) {
            ((CardView) itemView).setCardBackgroundColor(itemView.getResources().getColor(android.R.color.white));
            Animations.animateHeightAndHide(lvCategoryChildren, 0, childrenHeight);
            expanded = false;
        }
    }

    public void openCategory(int categoryId) {
        Navigator.openStandardCategory(itemView.getContext(), categoryId);
    }
}
