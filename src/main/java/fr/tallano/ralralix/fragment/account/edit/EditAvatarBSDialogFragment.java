/*
 * Bottom sheet with five avatar actions: delete, camera, gallery, Facebook and Google. Camera and
 * gallery pickers are started from the parent AccountFragment with request code 4596, so their
 * results land there while the sheet closes at once. Google and Facebook logins report back here
 * through onActivityResult, and both can end in loadPhotoFromUrl, where Glide fetches the picture
 * into an AvatarBitmapTarget that saves a temp JPEG and calls uploadProfilePicture. The Google
 * client and options are static, built once and shared across sheet instances. setupDialog must
 * run first, because it sets profileFragment, which every action uses.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralralix.framework.AppState;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.entity.enumeration.DataCollectType;
import fr.tallano.ralralix.fragment.account.AccountFragment;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class EditAvatarBSDialogFragment extends BottomSheetDialogFragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {



    /**
     * Identifies the Google sign-in result in onActivityResult; other RESULT_OK results go to the
     * Facebook CallbackManager.
     */
    protected static int googleSignInRequestCode = 9001;
    /**
     * Static, so later sheet instances and AvatarBitmapTarget reuse it; built only when Google is
     * enabled, otherwise null.
     */
    protected static GoogleApiClient googleApiClient;
    /**
     * Built once, before the client, which registers the sign-in API with these options.
     */
    protected static GoogleSignInOptions googleSignInOptions;

    /**
     * setupDialog hides this row when the current user has no image.
     */
    @BindView(R.id.bottom_sheet_edit_avatar_delete)
    protected LinearLayout mRlDeleteLayout;

    /**
     * Parent fragment, set in setupDialog; receives the avatar source, delete and upload requests,
     * and the camera and gallery results.
     */
    AccountFragment profileFragment;

    /**
     * Exists only when Facebook is enabled; onActivityResult forwards non-Google results to it.
     */
    private CallbackManager callbackManager;

    // Capture image uri
    public Uri photoUri;

    /**
     * createTempFile picks a new unique name starting with tmp_avatar and ending with .jpg, and
     * throws IOException when it cannot create the file.
     */
    private File createImageFile() throws IOException {
        return File.createTempFile("tmp_avatar", ".jpg",
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Each call makes a new CallbackManager and registers it with the LoginManager singleton; it
     * runs in setupDialog and again before each Facebook login.
     */
    private void registerFacebookCallback() {
        AppPreferences preferences = new AppPreferences(getActivity());
        if(preferences.isFacebookActivation()) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        }
    }

    /**
     * Each static object is created only while null, so later calls reuse it. enableAutoManage
     * ties the client's connection to the activity lifecycle and reports failures to
     * onConnectionFailed.
     */
    private void initGoogleApiClient() {
        AppPreferences preferences = new AppPreferences(getActivity());
        if (preferences.isGoogleActivation()) {
            if (googleSignInOptions == null) {
                googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestId()
                        .requestEmail()
                        .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID")
                        .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                        .requestProfile()
                        .build();
            }
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(getContext())
                        .enableAutoManage(getActivity(), this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                        .build();
                googleApiClient.registerConnectionCallbacks(this);
            }
        }
    }

    @OnClick(R.id.bottom_sheet_edit_avatar_delete)
    protected void deleteProfilePicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.account_action_edit_profile_picture_remove_confirmation);
        builder.setPositiveButton(getString(R.string.common_yes), (dialog, which) -> {
            profileFragment.deleteProfilePicture();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.common_no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == googleSignInRequestCode && resultCode == Activity.RESULT_OK) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleSignInAccount account = result.getSignInAccount();
            Uri photoUri = account.getPhotoUrl();

            if(googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                    // Nothing
                });
            }

            // With a photo URL the picture is fetched and loadPhotoFromUrl closes the sheet;
            // without one the sheet just closes and the avatar is left as is.
            if(photoUri != null) {
                loadPhotoFromUrl(getContext(), photoUri.toString());
            } else {
                dismiss();
            }
        } else if(Activity.RESULT_OK == resultCode) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logs.debug("Google Connected");
    }

    @OnClick(R.id.bottom_sheet_edit_avatar_pick_facebook)
    protected void pickFacebookProfilePicture() {
        AppPreferences preferences = new AppPreferences(getActivity());
        if (preferences.isFacebookActivation()) {

            registerFacebookCallback();

            // Tracking
            if (AppState.companion. getCurrentUser() != null && AppState.companion. getCurrentUser().getImage() != null) {
                AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartEdit, "facebook");
            }
            else {
                AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartAdd, "facebook");
            }

            profileFragment.setAvatarSource("facebook");
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));

        } else {
            // popup social non activé
            HashMap<String, String> _socialName = new HashMap<>();
            _socialName.put("socialName", DataCollectType.FACEBOOK.type);
            String messageExplanation = StringUtils.replacePlaceholders(getString(R.string.social_sdk_alert), _socialName);
            // The first listener only closes the alert; the second opens the data collection
            // preferences.
            this.profileFragment.getSingleActivity().showAlertWithListeners(messageExplanation,
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> Navigator.openDataCollectPreferences(getContext(), false));
        }
    }

    @OnClick(R.id.bottom_sheet_edit_avatar_pick_camera)
    protected void pickFromCamera() {
        // Tracking
        if (AppState.companion. getCurrentUser() != null && AppState.companion. getCurrentUser().getImage() != null) {
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartEdit, "camera");
        }
        else {
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartAdd, "camera");
        }

        profileFragment.setAvatarSource("camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // FileProvider authority is the package name plus .provider, so a package named
                // a.b gives a.b.provider; the camera writes the full image to this URI.
                photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Started from AccountFragment with code 4596, so its onActivityResult, not this
                // sheet's, receives the photo.
                profileFragment.startActivityForResult(intent, 4596);
            }
        }
        dismiss();
    }

    @OnClick(R.id.bottom_sheet_edit_avatar_pick_gallery)
    protected void pickFromGallery() {
        // Tracking
        if (AppState.companion. getCurrentUser() != null && AppState.companion. getCurrentUser().getImage() != null) {
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartEdit, "camera roll");
        }
        else {
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartAdd, "camera roll");
        }

        profileFragment.setAvatarSource("camera roll");
        // requestPermissions returns at once, so the picker below is launched without waiting for
        // the user's answer.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, 9998);
        }
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        profileFragment.startActivityForResult(pickIntent, 4596);
        dismiss();
    }

    @OnClick(R.id.bottom_sheet_edit_avatar_pick_google)
    public void pickGoogleProfilePicture() {
        AppPreferences preferences = new AppPreferences(getActivity());
        if(preferences.isGoogleActivation()) {
            initGoogleApiClient();

            // Tracking
            if (AppState.companion. getCurrentUser() != null && AppState.companion. getCurrentUser().getImage() != null) {
                AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartEdit, "google");
            }
            else {
                AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.avatarStartAdd, "google");
            }
            profileFragment.setAvatarSource("google");
            if(googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                    // Nothing
                });
            }
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), googleSignInRequestCode);
        } else {
            // popup social non activé
            HashMap<String, String> _socialName = new HashMap<>();
            _socialName.put("socialName", DataCollectType.GOOGLE.type);
            String messageExplanation = StringUtils.replacePlaceholders(getString(R.string.social_sdk_alert), _socialName);
            this.profileFragment.getSingleActivity().showAlertWithListeners(messageExplanation,
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> Navigator.openDataCollectPreferences(getContext(), false));
        }
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_modal_edit_avatar, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        profileFragment = (AccountFragment) getParentFragment();

        registerFacebookCallback();
        initGoogleApiClient();

        if (AppState.companion. getCurrentUser() == null || AppState.companion. getCurrentUser().getImage() == null) {
            mRlDeleteLayout.setVisibility(View.GONE);
        }

        // On each global layout pass the sheet is set fully expanded with a peek height of 0.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog)getDialog()).findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0);
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Glide decodes the URL into a bitmap with the disk cache off, so each call downloads the
     * image again, and hands it to an AvatarBitmapTarget that saves and uploads it. The sheet is
     * dismissed right away, before the bitmap arrives, so the target then works through this
     * fragment's fields.
     */
    public void loadPhotoFromUrl(Context context, String url) {
        BitmapTypeRequest<String> future = com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap();
        future.diskCacheStrategy(DiskCacheStrategy.NONE);
        future.into(new AvatarBitmapTarget(this, context));
        dismiss();
    }
}
