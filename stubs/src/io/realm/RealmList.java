/* Stand-in for Realm: in-memory store (see Realm.java). */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a stored object: a plain list here. */
public class RealmList<E> extends ArrayList<E> {
    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }

    /** The first element, as Realm's: throws IndexOutOfBoundsException when the list is empty. */
    public E first() {
        return get(0);
    }
}
