/*
 * Connects SectionHeaderView's title field to the required view under the given root, throwing if
 * it is missing or not a TextView, and clears it on unbind; unbinding twice throws.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class SectionHeaderView_ViewBinding implements Unbinder {
  private SectionHeaderView target;

  public SectionHeaderView_ViewBinding(SectionHeaderView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sectionHeaderTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
