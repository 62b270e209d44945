/*
 * Stand-in for Realm. Realm needs its native library and its bytecode transformer, so it cannot run on a
 * JVM or under Robolectric. This keeps the objects in memory, one store per configuration name, for the
 * length of the process: transactions, copyToRealmOrUpdate / copyFromRealm by primary key (the field
 * marked @PrimaryKey, else the field "primaryKey" where a model has one, else "id"), queries and change listeners. Only the members the app
 * calls are here.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    final Store store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(configuration, store);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only sets a flag: unlike Realm, which throws IllegalStateException when a closed instance is
     * used, every call on this instance still works afterwards.
     */
    public void close() {
        closed = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        store.changed();
    }

    /**
     * Unlike Realm, which rolls the changes back, this only clears the flag: writes made since
     * beginTransaction stay in the store, and listeners are not notified.
     */
    public void cancelTransaction() {
        inTransaction = false;
    }

    /**
     * Writes made before a RuntimeException stay in the store, because cancelTransaction keeps
     * them here.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** Stores a copy of the object (and of the objects it holds), replacing the one with its primary key. */
    public <E> E copyToRealmOrUpdate(E object) {
        // Writes at once whether or not a transaction is open; Realm throws IllegalStateException
        // outside a write transaction.
        synchronized (store) {
            return store.put(object, new IdentityHashMap<>());
        }
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (store) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : objects) stored.add(store.put(object, done));
        }
        return stored;
    }

    /** A detached copy: changing it does not change the store. */
    public <E> E copyFromRealm(E object) {
        // Copies any object, while Realm throws IllegalArgumentException for an object it does not
        // manage.
        return copy(object, new IdentityHashMap<>(), null);
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) copies.add(copy(object, done, null));
        return copies;
    }

    public void deleteAll() {
        synchronized (store) {
            store.tables.clear();
        }
    }

    // ---- the store ------------------------------------------------------------------------------

    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final List<RealmResults<?>> watched = new CopyOnWriteArrayList<>();

        List<Object> table(Class<?> type) {
            List<Object> table = tables.get(type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(type, table);
            }
            return table;
        }

        /** Copies the object graph in; every model object in it lands in the table of its class. */
        <E> E put(E object, Map<Object, Object> done) {
            E stored = copy(object, done, this);
            return stored;
        }

        void insert(Object stored) {
            List<Object> table = table(stored.getClass());
            Object key = primaryKey(stored);
            if (key != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (key.equals(primaryKey(table.get(i)))) {
                        table.set(i, stored);
                        return;
                    }
                }
            }
            table.add(stored);
        }

        void remove(Object stored) {
            List<Object> table = tables.get(stored.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == stored) {
                        table.remove(i);
                        return;
                    }
                }
            }
        }

        void changed() {
            for (RealmResults<?> results : watched) results.refresh();
        }
    }

    // ---- reflection helpers ---------------------------------------------------------------------

    static Object primaryKey(Object object) {
        for (Field marked : object.getClass().getDeclaredFields()) {
            if (marked.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                marked.setAccessible(true);
                return get(marked, object);
            }
        }
        Field field = field(object.getClass(), "primaryKey");
        if (field == null) field = field(object.getClass(), "id");
        return field == null ? null : get(field, object);
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Value of a field path such as "merchant.id" (null where a link on the way is null). */
    static Object value(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            Field field = field(value.getClass(), name);
            if (field == null) throw new IllegalArgumentException("No field " + name + " in " + value.getClass().getName());
            value = get(field, value);
        }
        return value;
    }

    /** Deep copy of model objects and lists; other values are shared. With a store, every model copy is inserted. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object, Map<Object, Object> done, Store store) {
        if (object == null) return null;
        Object known = done.get(object);
        if (known != null) return (E) known;
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            done.put(object, list);
            for (Object item : (RealmList<Object>) object) list.add(copy(item, done, store));
            return (E) list;
        }
        if (!(object instanceof RealmModel)) return object;
        Object target = newInstance(object.getClass());
        done.put(object, target);
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                try {
                    field.set(target, copy(field.get(object), done, store));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (store != null) store.insert(target);
        return (E) target;
    }

    private static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            try {
                Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                Object unsafe = unsafeField.get(null);
                return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Cannot create " + type.getName(), e2);
            }
        }
    }

    static List<Object> snapshot(Store store, Class<?> type) {
        synchronized (store) {
            List<Object> table = store.tables.get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    static boolean contains(Collection<?> values, Object value) {
        for (Object candidate : values) {
            if (RealmQuery.same(candidate, value)) return true;
        }
        return false;
    }
}
