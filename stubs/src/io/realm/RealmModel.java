/* Stand-in for Realm (which needs its native library and bytecode transformer, so it cannot run off a device):
 * an in-memory object store with the members this app calls. See stubs/src/io/realm/Realm.java. */
package io.realm;

/** Marker of the classes the store keeps. */
public interface RealmModel {
}
