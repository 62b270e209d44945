/*
 * Glide target that turns a fetched avatar bitmap into an upload: it writes the bitmap as a JPEG
 * at quality 90 to a new temp file in the app's external pictures folder, stores the file URI on
 * the dialog fragment, asks that fragment's AccountFragment to upload it, then signs the shared
 * Google client out when it is connected.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.auth.api.Auth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class AvatarBitmapTarget extends SimpleTarget<Bitmap> {
  final EditAvatarBSDialogFragment fragment;
  final Context context;

  AvatarBitmapTarget(EditAvatarBSDialogFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    // If this returns null, createTempFile falls back to the system temporary directory.
    File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File temp;
    try {
      temp = File.createTempFile("tmp_avatar", ".jpg", storageDir);
      FileOutputStream fileOutputStream = new FileOutputStream(temp);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();

      fragment.photoUri = Uri.fromFile(temp);
      fragment.profileFragment.uploadProfilePicture(fragment.photoUri);
      if(EditAvatarBSDialogFragment.googleApiClient != null && EditAvatarBSDialogFragment.googleApiClient.isConnected()) {
        Auth.GoogleSignInApi.signOut(EditAvatarBSDialogFragment.googleApiClient).setResultCallback(status -> {
          // Nothing
        });
      }

    } catch (IOException e) {
      // On failure nothing is uploaded and photoUri keeps its previous value.
      e.printStackTrace();
    }
  }
}
