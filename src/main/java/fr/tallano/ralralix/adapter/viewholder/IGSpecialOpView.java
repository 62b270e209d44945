/*
 * Binds a special operation card whose category list slides open and shut. bindSpecialOp fills the
 * list from the operation's categories, sets it to zero height and computes the full height it
 * will animate to. toggleExpanded, expand and collapse then drive that animation and the card
 * colour, with the expanded flag as their shared state. A tap on the first row opens the
 * predefined selections screen; a tap on any other row opens a category screen.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.CategorySpinnerAdapter;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class IGSpecialOpView extends BaseViewHolder {

    @BindView(R.id.category_image)
    public ImageView ivCategoryImage;

    @BindView(R.id.specialop_image_name)
    public TextView tvSpecialOpName;

    @BindView(R.id.specialop_image_date)
    public TextView tvSpecialOpDate;

    @BindView(R.id.specialop_image_layout)
    public RelativeLayout rlSpecialOpLayout;

    @BindView(R.id.category_children_list)
    public ListView lvCategoryChildren;

    @BindView(R.id.incoming_operation_time)
    public ImageView ivIncomingOperation;

    /**
     * Last operation bound; the click listener reads its categories at tap time, so they must
     * match the list given to the adapter.
     */
    public ConfigurationSpecialOp specialOp;
    /**
     * Height in pixels of one list row plus its divider, set once in the constructor when the list
     * exists.
     */
    private int childItemHeight;
    /**
     * Target height for expand and collapse, recomputed on each bind.
     */
    private int childrenListHeight;

    /**
     * True from expand until collapse; each of those two methods returns without effect when the
     * flag already matches its goal.
     */
    public boolean expanded = false;
    private CategorySpinnerAdapter categoryAdapter;

    public IGSpecialOpView(View itemView, ItemActionListener itemActionListener) {
        super(itemView, itemActionListener);
        ButterKnife.bind(this, itemView);

        // The list is bound as optional, so layouts without it skip the height setup, and
        // bindSpecialOp then does nothing with categories.
        if (lvCategoryChildren != null) {
            float childItemDimension = itemView.getContext().getResources().getDimension(R.dimen.category_children_item_height);
            float childItemDividerDimension = itemView.getContext().getResources().getDimension(R.dimen.category_children_item_divider);
            // getDimension returns pixels as a float; the sum is truncated once, e.g. 48.5 + 1.0
            // gives 49.
            childItemHeight = (int) (childItemDimension + childItemDividerDimension);
        }
    }

    public void bindSpecialOp(ConfigurationSpecialOp specialOp) {
        this.specialOp = specialOp;

        if (this.specialOp != null && lvCategoryChildren != null) {

            categoryAdapter = new CategorySpinnerAdapter(itemView.getContext(), 0, specialOp.getCategories());
            lvCategoryChildren.setAdapter(categoryAdapter);
            // hauteur remise à zéro avant expand()
            lvCategoryChildren.getLayoutParams().height = 0;
            lvCategoryChildren.requestLayout();

            // For 4 categories and a 49 px row this gives 196 px.
            childrenListHeight = childItemHeight * this.specialOp.getCategories().size();

            // On retire l'espacement inutile en bas de la liste des sous-catégories
            float childItemDividerDimension = itemView.getContext().getResources().getDimension(R.dimen.category_children_item_divider);
            // The compound assignment converts the float result back to int by truncation: 196 -
            // 1.0 gives 195.
            childrenListHeight -= childItemDividerDimension;

            lvCategoryChildren.setOnItemClickListener((parent, view, position, id) -> {
                // Row 0 opens the predefined selections screen rather than its own category; other
                // positions index the same categories list given to the adapter, so row order must
                // match list order.
                if (position == 0) {
                    goToSpecialOpSelection();
                } else {
                    Category selectedCategory = this.specialOp.getCategories().get(position);
                    openCategory(selectedCategory.getSpecialOpId());
                }

            });
        }
    }

    /**
     * Chooses the direction from the expanded flag alone.
     */
    public void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // The item view is cast to CardView, so this holder only works with card layouts; the list
        // grows from 0 to the height computed at bind time.
        if (!expanded) {
            ((CardView) itemView).setCardBackgroundColor(itemView.getResources().getColor(R.color.lightGrey));

            Animations.animateHeight(lvCategoryChildren, 0, childrenListHeight);

            expanded = true;
        }
    }
    /**
     * Ignores the bound operation; it only logs and opens the predefined selections screen.
     */
    public void goToSpecialOpSelection() {
        Logs.debug("Go to special operation selection");
        Navigator.openPredefinedSelections(itemView.getContext());
    }

    public void collapse() {
        if (expanded) {
            ((CardView) itemView).setCardBackgroundColor(itemView.getResources().getColor(android.R.color.white));
            Animations.animateHeightAndHide(lvCategoryChildren, 0, childrenListHeight);
            expanded = false;
        }
    }

    /**
     * Takes the category's special-operation id, as passed by the row click listener, not a list
     * position.
     */
    public void openCategory(int categoryId) {
        Navigator.openSpecialOperationCategory(itemView.getContext(), categoryId);
    }
}
