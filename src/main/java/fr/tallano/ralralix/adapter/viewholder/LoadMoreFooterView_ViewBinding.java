/*
 * Connects LoadMoreFooterView's two fields to required views under the given root and nulls them
 * on unbind. A lookup throws if either view is missing, and a second unbind throws because target
 * is cleared first.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class LoadMoreFooterView_ViewBinding implements Unbinder {
  private LoadMoreFooterView target;

  public LoadMoreFooterView_ViewBinding(LoadMoreFooterView target, View source) {
    this.target = target;

    target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.view_load_more_footer_layout, "field 'llMainLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.view_load_more_footer_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadMoreFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainLayout = null;
    target.tvTitle = null;
  }
}
