/* Stand-in for Realm: in-memory store (see Realm.java). A query is a list of field predicates and sorts. */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Each condition call adds one predicate to tests, and run filters a fresh snapshot of the store
 * by all of them, then sorts by the fields in the order they were given. Unlike Realm, which
 * throws when a query is used on a thread other than its Realm's, this stub does no thread check.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Test {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> type;
    private final List<Test> tests = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    private RealmQuery<E> add(Test test) {
        final boolean negate = negateNext;
        negateNext = false;
        tests.add(negate ? object -> !test.matches(object) : test);
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(object -> same(Realm.value(object, field), value));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        List<Object> list = Arrays.asList(values);
        return add(object -> Realm.contains(list, Realm.value(object, field)));
    }

    /** A string field that holds the text, or a list field that holds the value. */
    public RealmQuery<E> contains(String field, Object value) {
        return add(object -> {
            Object actual = Realm.value(object, field);
            if (actual instanceof String) return ((String) actual).contains(String.valueOf(value));
            return actual instanceof List && Realm.contains((List<?>) actual, value);
        });
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return add(object -> compare(Realm.value(object, field), value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Object value) {
        return add(object -> compare(Realm.value(object, field), value) >= 0);
    }

    public RealmQuery<E> between(String field, Object from, Object to) {
        return add(object -> compare(Realm.value(object, field), from) >= 0 && compare(Realm.value(object, field), to) <= 0);
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(field1, order1).sort(field2, order2);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /** Loads at once; change listeners added to the result are still told of the first load, as Realm does. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    Realm.Store store() {
        return realm.store;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (Object object : Realm.snapshot(realm.store, type)) {
            boolean all = true;
            for (Test test : tests) {
                if (!test.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) found.add((E) object);
        }
        Comparator<E> order = null;
        for (int i = 0; i < sortFields.size(); i++) {
            final String field = sortFields.get(i);
            final int sign = sortOrders.get(i).getValue() ? 1 : -1;
            Comparator<E> next = (a, b) -> sign * compare(Realm.value(a, field), Realm.value(b, field));
            order = order == null ? next : order.thenComparing(next);
        }
        if (order != null) found.sort(order);
        return found;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Nulls first, numbers by value, other values by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
