/*
 * Twelve constants, each holding a string key in the public, non-final type field. Most keys are
 * lowercase, such as "osname", but one is camelCase: "hasNotificationEnabled".
 */
package fr.tallano.ralralix.entity.enumeration;

public enum IGAuthenticationUrlParameterType {

    OS_NAME("osname"),
    OS_VERSION("osversion"),
    APP_NAME("appname"),
    APP_VERSION("appversion"),
    INSTALL_ID("installid"),
    PARTNER("partner"),
    ORIGIN("origin"),
    TAB("tab"),
    IS_TABLET("istablet"),
    EMAIL("email"),
    HAS_NOTIFICATION_ENABLED("hasNotificationEnabled"),
    AUTHVERSION("authversion");

    public String type;

    IGAuthenticationUrlParameterType(final String type) {
        this.type = type;
    }

}
