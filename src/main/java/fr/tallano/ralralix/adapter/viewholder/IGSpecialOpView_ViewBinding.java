/*
 * Connects IGSpecialOpView's fields to views found under the given root and clears them again on
 * unbind. Five lookups are required and one, the category list, is optional, which is why the
 * holder checks that list for null.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGSpecialOpView_ViewBinding implements Unbinder {
  private IGSpecialOpView target;

  /**
   * Required lookups throw if the id is missing or the view has another type; the optional one
   * yields null when the id is absent.
   */
  public IGSpecialOpView_ViewBinding(IGSpecialOpView target, View source) {
    this.target = target;

    target.ivCategoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'ivCategoryImage'", ImageView.class);
    target.tvSpecialOpName = Utils.findRequiredViewAsType(source, R.id.specialop_image_name, "field 'tvSpecialOpName'", TextView.class);
    target.tvSpecialOpDate = Utils.findRequiredViewAsType(source, R.id.specialop_image_date, "field 'tvSpecialOpDate'", TextView.class);
    target.rlSpecialOpLayout = Utils.findRequiredViewAsType(source, R.id.specialop_image_layout, "field 'rlSpecialOpLayout'", RelativeLayout.class);
    target.ivIncomingOperation = Utils.findRequiredViewAsType(source, R.id.incoming_operation_time, "field 'ivIncomingOperation'", ImageView.class);
    target.lvCategoryChildren = Utils.findOptionalViewAsType(source, R.id.category_children_list, "field 'lvCategoryChildren'", ListView.class);
  }

  @Override
  public void unbind() {
    IGSpecialOpView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategoryImage = null;
    target.tvSpecialOpName = null;
    target.tvSpecialOpDate = null;
    target.rlSpecialOpLayout = null;
    target.ivIncomingOperation = null;
    target.lvCategoryChildren = null;
  }
}
