/*
 * Pairs each constant with an int code in type, and getDeviceType maps a code back to its
 * constant.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum DeviceType {

    MOBILE(0),
    TABLET(1),
    TABLET_LANDSCAPE(2);

    public final int type;

    DeviceType(final int type) {
        this.type = type;
    }

    /**
     * Any code other than 0, 1 or 2, for example 7 or -1, falls back to MOBILE rather than
     * failing.
     */
    public static DeviceType getDeviceType(final int typeCode) {
        switch (typeCode) {
            case 0:
                return MOBILE;
            case 1:
                return TABLET;
            case 2:
                return TABLET_LANDSCAPE;
            default:
                return MOBILE;
        }
    }

}
