/*
 * Wires the avatar bottom sheet layout to EditAvatarBSDialogFragment in ButterKnife's binding
 * pattern. The constructor finds each of the five views by id, failing with an exception naming
 * the field or method when one is missing, stores the delete row in mRlDeleteLayout, and gives
 * each view a debouncing listener that calls the matching fragment method. unbind reverses this:
 * it clears the field, detaches all five listeners and drops every reference.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class EditAvatarBSDialogFragment_ViewBinding implements Unbinder {
  private EditAvatarBSDialogFragment target;

  /**
   * Views are kept so unbind can detach their listeners.
   */
  private View deleteView;

  private View pickCameraView;

  private View pickGalleryView;

  private View pickFacebookView;

  private View pickGoogleView;

  public EditAvatarBSDialogFragment_ViewBinding(EditAvatarBSDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_edit_avatar_delete, "field 'mRlDeleteLayout' and method 'deleteProfilePicture'");
    // castView checks that the view is a LinearLayout and throws otherwise.
    target.mRlDeleteLayout = Utils.castView(view, R.id.bottom_sheet_edit_avatar_delete, "field 'mRlDeleteLayout'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DeletePictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_sheet_edit_avatar_pick_camera, "method 'pickFromCamera'");
    pickCameraView = view;
    view.setOnClickListener(new PickFromCameraClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_sheet_edit_avatar_pick_gallery, "method 'pickFromGallery'");
    pickGalleryView = view;
    view.setOnClickListener(new PickFromGalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_sheet_edit_avatar_pick_facebook, "method 'pickFacebookProfilePicture'");
    pickFacebookView = view;
    view.setOnClickListener(new FacebookPictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_sheet_edit_avatar_pick_google, "method 'pickGoogleProfilePicture'");
    pickGoogleView = view;
    view.setOnClickListener(new GooglePictureClickListener(this, target));
  }

  @Override
  public void unbind() {
    EditAvatarBSDialogFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlDeleteLayout = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    pickCameraView.setOnClickListener(null);
    pickCameraView = null;
    pickGalleryView.setOnClickListener(null);
    pickGalleryView = null;
    pickFacebookView.setOnClickListener(null);
    pickFacebookView = null;
    pickGoogleView.setOnClickListener(null);
    pickGoogleView = null;
  }
}
