/*
 * View binding for UserAuthenticatedDialogFragment. The constructor finds the avatar image,
 * confirmation text and ok button in the source view, assigns the first two to the fragment and
 * attaches a CloseDialogClickListener to the button. unbind undoes all of this, and it can be
 * called only once.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class UserAuthenticatedDialogFragment_ViewBinding implements Unbinder {
  private UserAuthenticatedDialogFragment target;

  private View closeButton;

  public UserAuthenticatedDialogFragment_ViewBinding(
    UserAuthenticatedDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has another type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source,
        R.id.dialog_user_auth_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvConfirmation = Utils.findRequiredViewAsType(source,
        R.id.dialog_user_auth_confirmation_text, "field 'mTvConfirmation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_user_auth_ok_btn, "method 'closeDialog'");
    closeButton = view;
    view.setOnClickListener(new CloseDialogClickListener(
      this, target));
  }

  @Override
  public void unbind() {
    UserAuthenticatedDialogFragment target = this.target;
    // A second call fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvConfirmation = null;

    // The button is kept only so its listener can be removed here.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
