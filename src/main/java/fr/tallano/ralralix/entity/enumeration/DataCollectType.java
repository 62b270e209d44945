/*
 * Lists six services, each paired with a name in type that keeps its spaces and capitals, such as
 * "Firebase Analytics".
 */
package fr.tallano.ralralix.entity.enumeration;

public enum DataCollectType {

    FACEBOOK("Facebook"),
    GOOGLE("Google"),
    FIREBASE_ANALYTICS("Firebase Analytics"),
    FABRIC("Fabric"),
    APPS_FLYER("AppsFlyer"),
    BATCH("Batch");

    public final String type;

    DataCollectType(final String type) { this.type = type; }

}
