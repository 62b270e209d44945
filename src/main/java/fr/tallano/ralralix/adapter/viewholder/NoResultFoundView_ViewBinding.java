/*
 * Connects NoResultFoundView's icon and text fields to required views under the given root and
 * clears them on unbind, which may run only once per binding.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class NoResultFoundView_ViewBinding implements Unbinder {
  private NoResultFoundView target;

  public NoResultFoundView_ViewBinding(NoResultFoundView target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.no_result_icon, "field 'ivIcon'", ImageView.class);
    target.tvNothingFound = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'tvNothingFound'", TextView.class);
  }

  @Override
  public void unbind() {
    NoResultFoundView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNothingFound = null;
  }
}
