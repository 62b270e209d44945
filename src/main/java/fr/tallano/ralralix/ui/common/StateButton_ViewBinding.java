/*
 * Fills the text, loader and icon fields of StateButton from the given view, throwing if an id is
 * missing or the view has the wrong type; unbind nulls those fields and throws if it is called
 * twice.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class StateButton_ViewBinding implements Unbinder {
  private StateButton target;

  public StateButton_ViewBinding(StateButton target, View source) {
    this.target = target;

    target.mTvButtonText = Utils.findRequiredViewAsType(source, R.id.state_button_text, "field 'mTvButtonText'", TextView.class);
    target.mIvLoader = Utils.findRequiredViewAsType(source, R.id.state_button_loader, "field 'mIvLoader'", LoaderView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.state_button_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StateButton target = this.target;
    // target is cleared before the fields, so a repeated call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvButtonText = null;
    target.mIvLoader = null;
    target.mIvIcon = null;
  }
}
