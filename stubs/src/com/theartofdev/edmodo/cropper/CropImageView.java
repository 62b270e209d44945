// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): no package registry serves it. Only the option enums the app names.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
