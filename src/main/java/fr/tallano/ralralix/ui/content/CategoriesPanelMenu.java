/*
 * A sliding menu panel that lists the subcategories of a chosen category or special operation and
 * navigates when one is tapped. initialize must be called first: it stores the activity used for
 * navigation, records the panel width after layout and wires the return row to dismiss. Each
 * setData call either fills the list and opens the child pane with a width animation, or dismisses
 * the pane if it is already open; paneOpen carries that toggle between calls.
 */
package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.adapter.CategorySpinnerAdapter;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.Navigator;

public class CategoriesPanelMenu extends AnimatedMenuLayout {

    private CategorySpinnerAdapter categoryAdapter;
    /**
     * The activity passed to Navigator on every list tap; it is null until initialize runs.
     */
    private BaseAuthActivity categoryHandler;
    /**
     * The measured width captured after layout in initialize. It stays zero before that, and
     * showChildPane would then pass 0 as its second width.
     */
    private int panelWidth;
    /**
     * True from showChildPane until dismiss; while true, the next setData call closes the pane
     * instead of refilling it.
     */
    private boolean paneOpen = false;

    //---------------------------------------------------------------------------
    // ---------------------------- SUB PANE ------------------------------------
    //---------------------------------------------------------------------------

    //Detail parts
    @BindView(R.id.category_pane)
    protected LinearLayout mCategoryPane;

    @BindView(R.id.category_pane_children_content)
    protected RelativeLayout mCategoryPaneContent;

    @BindView(R.id.category_pane_children_list)
    protected ListView mLvCategoryChildrenList;

    @BindView(R.id.category_pane_title)
    protected TextView mTvCategorySelected;

    @BindView(R.id.category_pane_return_title)
    protected TextView mTvReturnTitle;

    @BindView(R.id.category_pane_return_layout)
    protected LinearLayout mLlReturnLayout;


    public CategoriesPanelMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_categories_panel, this, true);
        // inflate attaches the layout and returns this view, so binding it fills this menu's own
        // fields.
        ButterKnife.bind(layout);
    }

    private void showChildPane() {
        paneOpen = true;
        mCategoryPane.setVisibility(VISIBLE);
        mCategoryPaneContent.setVisibility(GONE);
        // The content is hidden while the width animates; with a panelWidth of 800 the animator
        // receives 0 and 400.
        Animator animator = Animations.createWidthAnimator(this, 0, panelWidth / 2);
        animator.setInterpolator(new OvershootInterpolator(1));
        animator.addListener(new CategoryPaneFadeListener(this));
        animator.start();
    }

    //---------------------------------------------------------------------------
    // ---------------------------- API METHODS ---------------------------------
    //---------------------------------------------------------------------------

    public void initialize(BaseAuthActivity baseAuthActivity) {
        this.categoryHandler = baseAuthActivity;

        if (this.mCategoryPane != null) {
            // post waits until after layout, so getMeasuredWidth reads this menu's real width; the
            // pane is hidden only after that read.
            this.mCategoryPane.post(() -> {
                panelWidth = getMeasuredWidth();
                this.mCategoryPane.setVisibility(GONE);
            });
        }

        mLlReturnLayout.setOnClickListener(v -> dismiss());
        mTvReturnTitle.setText(getContext().getString(R.string.categories_label_all_categories));
    }

    public void setDataForCategoryPane(Category category) {
        // A call while the pane is open acts as a toggle: it closes the pane and ignores the
        // category it was given.
        if (paneOpen) {
            dismiss();
            return;
        }

        this.mTvCategorySelected.setText(category.getName());
        this.categoryAdapter = new CategorySpinnerAdapter(getContext(), 0, category.getCategories());
        this.mLvCategoryChildrenList.setAdapter(this.categoryAdapter);
        // position indexes the same list that was given to the adapter, so the tapped row maps to
        // that child's category id.
        this.mLvCategoryChildrenList.setOnItemClickListener((parent, view, position, id) -> {
            Category cat = category.getCategories().get(position);
            Navigator.openStandardCategory(this.categoryHandler, cat.getCategoryId());
        });
        showChildPane();
    }

    public void setDataForSpecialOpPane(ConfigurationSpecialOp category) {
        if (paneOpen) {
            dismiss();
            return;
        }

        this.mTvCategorySelected.setText(category.getNavbarBtn());
        this.categoryAdapter = new CategorySpinnerAdapter(getContext(), 0, category.getCategories());
        this.mLvCategoryChildrenList.setAdapter(this.categoryAdapter);
        this.mLvCategoryChildrenList.setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 always opens the predefined selections, so the list's first category is shown
            // but never opened by id; every other row maps by position to a special operation id,
            // and categoryHandler must be a Context for the cast.
            if (position == 0) {
                Navigator.openPredefinedSelections((Context) categoryHandler);
            } else {
                Category cat = category.getCategories().get(position);
                Navigator.openSpecialOperationCategory(this.categoryHandler, cat.getSpecialOpId());
            }
        });
        showChildPane();
    }

    @Override
    public void animateIn(Animator animator) {
        super.animateIn(animator);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag lets the next setData call open the pane again.
        this.paneOpen = false;

        // Fades the list content from 1 to 0 over 200 and passes this view's current width to the
        // width animator.
        final Animation fadeOutAnimation = Animations.createFadeAnimation(mCategoryPaneContent, 1, 0, 200);
        mCategoryPaneContent.startAnimation(fadeOutAnimation);
        this.startAnimation(Animations.createWidthAnimatorWithListener(this, 0, this.getWidth(), true, null));
    }
}
