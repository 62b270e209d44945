/*
 * Binds the locale dialog's two choice layouts, the French and German rows, to the fragment's
 * fields and later clears them. The constructor looks both up under the given root view, and
 * unbind may run only once.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class RalraLixLocaleDialogFragment_ViewBinding implements Unbinder {
  private RalraLixLocaleDialogFragment target;

  public RalraLixLocaleDialogFragment_ViewBinding(RalraLixLocaleDialogFragment target, View source) {
    this.target = target;

    target.mRlFrChoice = Utils.findRequiredViewAsType(source, R.id.layout_fr_choice, "field 'mRlFrChoice'", RelativeLayout.class);
    target.mRlDeChoice = Utils.findRequiredViewAsType(source, R.id.layout_de_choice, "field 'mRlDeChoice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RalraLixLocaleDialogFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlFrChoice = null;
    target.mRlDeChoice = null;
  }
}
