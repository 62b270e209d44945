/* Stand-in for Realm: in-memory store (see Realm.java). The result of a query; with change listeners it is
 * run again after every transaction and the listeners are told on the thread that made it. */
package io.realm;

import android.os.Handler;
import android.os.Looper;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Realm, which throws IllegalStateException here outside a write transaction, this stub
 * deletes at once and needs no transaction. On a thread without a Looper, listeners run on the
 * caller's thread, where Realm throws instead.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> items;
    private boolean firstLoadPending;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.items = query.run();
        this.firstLoadPending = async;
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        query.store().watched.add(this);
        if (firstLoadPending) {
            firstLoadPending = false;
            if (handler != null) handler.post(this::tell);
            else tell();
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) query.store().watched.remove(this);
    }

    /** Deletes the found objects from the store. */
    public boolean deleteAllFromRealm() {
        Realm.Store store = query.store();
        synchronized (store) {
            for (E object : items) store.remove(object);
        }
        boolean any = !items.isEmpty();
        items = new ArrayList<>();
        return any;
    }

    void refresh() {
        items = query.run();
        tell();
    }

    private void tell() {
        Runnable tell = () -> {
            for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(this);
        };
        if (handler == null || handler.getLooper() == Looper.myLooper()) tell.run();
        else handler.post(tell);
    }
}
