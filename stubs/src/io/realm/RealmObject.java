/* Stand-in for Realm: in-memory store (see Realm.java). */
package io.realm;

/** Base class of the stored model classes. */
public abstract class RealmObject implements RealmModel {
}
