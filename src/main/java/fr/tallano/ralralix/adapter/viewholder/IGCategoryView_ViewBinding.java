/*
 * Wires IGCategoryView's fields to views in the item layout by id, and clears them again on
 * unbind.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGCategoryView_ViewBinding implements Unbinder {
  private IGCategoryView target;

  public IGCategoryView_ViewBinding(IGCategoryView target, View source) {
    this.target = target;

    target.ivCategoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'ivCategoryImage'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'tvCategoryName'", TextView.class);
    // The child list is looked up optionally and may stay null, unlike the image and name, which
    // must exist or the lookup fails.
    target.lvCategoryChildren = Utils.findOptionalViewAsType(source, R.id.category_children_list, "field 'lvCategoryChildren'", ListView.class);
  }

  @Override
  public void unbind() {
    IGCategoryView target = this.target;
    // A second unbind fails here because the target reference was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategoryImage = null;
    target.tvCategoryName = null;
    target.lvCategoryChildren = null;
  }
}
