/* Stand-in for Realm: in-memory store (see Realm.java). */
package io.realm;

/** Told when the data behind a result changes. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
