// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): no package registry serves it.
// The request starts CropImageActivity, which hands the source image back uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * start() launches CropImageActivity under CROP_IMAGE_ACTIVITY_REQUEST_CODE; the caller passes the
 * returned Intent to getActivityResult to get the image Uri.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 6101;
    /**
     * Evaluates to 2; CropImageActivity returns it when its Intent has no data Uri.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = Activity.RESULT_FIRST_USER + 1;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The outcome carried by the result Intent, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // On that error path no result Intent is set, so this returns null.
        return new ActivityResult(data.getData());
    }

    /** The crop request's options; start() hands them to the crop screen as Intent extras. */
    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private boolean fixAspectRatio;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private boolean autoZoomEnabled = true;
        private int outputCompressQuality = 90;
        private Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines value) {
            guidelines = value;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape value) {
            cropShape = value;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean value) {
            fixAspectRatio = value;
            return this;
        }

        /** Also fixes the aspect ratio. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean value) {
            autoZoomEnabled = value;
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int value) {
            outputCompressQuality = value;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat value) {
            outputCompressFormat = value;
            return this;
        }

        /**
         * CropImageActivity here ignores every extra, so these options never change the returned
         * image.
         */
        Intent intent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .setData(source)
                    .putExtra("guidelines", guidelines.name())
                    .putExtra("cropShape", cropShape.name())
                    .putExtra("fixAspectRatio", fixAspectRatio)
                    .putExtra("aspectRatioX", aspectRatioX)
                    .putExtra("aspectRatioY", aspectRatioY)
                    .putExtra("autoZoomEnabled", autoZoomEnabled)
                    .putExtra("outputCompressQuality", outputCompressQuality)
                    .putExtra("outputCompressFormat", outputCompressFormat.name());
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
