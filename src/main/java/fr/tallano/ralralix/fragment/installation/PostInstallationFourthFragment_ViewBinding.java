/*
 * Binds the fourth-step fragment's number and description text views by id and clears them in
 * unbind. Both lookups are required, so a layout lacking either id fails while binding.
 */
package fr.tallano.ralralix.fragment.installation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PostInstallationFourthFragment_ViewBinding implements Unbinder {
  private PostInstallationFourthFragment target;

  public PostInstallationFourthFragment_ViewBinding(PostInstallationFourthFragment target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.post_installation_fourth_step_number, "field 'tvNumber'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.post_installation_fourth_step_description, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PostInstallationFourthFragment target = this.target;
    // The target was nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvDesc = null;
  }
}
