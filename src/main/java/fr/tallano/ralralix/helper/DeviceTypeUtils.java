/*
 * Classifies the device by comparing the integer resource device_type, as resolved for the current
 * configuration, with DeviceType codes; isTablet accepts both tablet codes, so a landscape tablet
 * also counts as a tablet.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.DeviceType;

public class DeviceTypeUtils {

    public static int getDeviceType(Context context) {
        return context.getResources().getInteger(R.integer.device_type);
    }

    public static boolean isMobile(Context context) {
        return getDeviceType(context) == DeviceType.MOBILE.type;
    }

    public static boolean isTablet(Context context) {
        return getDeviceType(context) == DeviceType.TABLET.type || getDeviceType(context) == DeviceType.TABLET_LANDSCAPE.type;
    }

    public static boolean isTabletLandscape(Context context) {
        return getDeviceType(context) == DeviceType.TABLET_LANDSCAPE.type;
    }
}
