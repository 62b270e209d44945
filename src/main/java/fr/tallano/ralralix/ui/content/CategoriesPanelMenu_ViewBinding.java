/*
 * Fills the six pane fields of CategoriesPanelMenu from the given view and clears them again in
 * unbind. Each lookup throws when its id is missing or the view has another type, and the quoted
 * text names the field in that message.
 */
package fr.tallano.ralralix.ui.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class CategoriesPanelMenu_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what rejects a second unbind call.
   */
  private CategoriesPanelMenu target;

  public CategoriesPanelMenu_ViewBinding(CategoriesPanelMenu target, View source) {
    this.target = target;

    target.mCategoryPane = Utils.findRequiredViewAsType(source, R.id.category_pane, "field 'mCategoryPane'", LinearLayout.class);
    target.mCategoryPaneContent = Utils.findRequiredViewAsType(source, R.id.category_pane_children_content, "field 'mCategoryPaneContent'", RelativeLayout.class);
    target.mLvCategoryChildrenList = Utils.findRequiredViewAsType(source, R.id.category_pane_children_list, "field 'mLvCategoryChildrenList'", ListView.class);
    target.mTvCategorySelected = Utils.findRequiredViewAsType(source, R.id.category_pane_title, "field 'mTvCategorySelected'", TextView.class);
    target.mTvReturnTitle = Utils.findRequiredViewAsType(source, R.id.category_pane_return_title, "field 'mTvReturnTitle'", TextView.class);
    target.mLlReturnLayout = Utils.findRequiredViewAsType(source, R.id.category_pane_return_layout, "field 'mLlReturnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesPanelMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this runs, the menu's view fields are null, so a later initialize, which uses
    // mLlReturnLayout, would throw.
    this.target = null;

    target.mCategoryPane = null;
    target.mCategoryPaneContent = null;
    target.mLvCategoryChildrenList = null;
    target.mTvCategorySelected = null;
    target.mTvReturnTitle = null;
    target.mLlReturnLayout = null;
  }
}
