/*
 * Binds the last-step fragment's register button and connection text view by id and nulls both in
 * unbind. A missing id fails while binding.
 */
package fr.tallano.ralralix.fragment.installation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PostInstallationLastStepFragment_ViewBinding implements Unbinder {
  private PostInstallationLastStepFragment target;

  public PostInstallationLastStepFragment_ViewBinding(PostInstallationLastStepFragment target,
      View source) {
    this.target = target;

    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.post_installation_register, "field 'btnRegister'", Button.class);
    target.btnConnection = Utils.findRequiredViewAsType(source, R.id.post_installation_connection, "field 'btnConnection'", TextView.class);
  }

  @Override
  public void unbind() {
    PostInstallationLastStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target was nulled on the first unbind, so a second call throws IllegalStateException.
    this.target = null;

    target.btnRegister = null;
    target.btnConnection = null;
  }
}
