/*
 * Routes Realm persistence operations for eleven user model classes: User, Godson, Notification,
 * PendingPayment, SponsorshipInvitation, Sticker, UserCivility, UserLastReviewable, UserOperation,
 * UserReview and UserReviewCriteria. Every override tests the incoming Class against one list of
 * eleven, always in the same order, and forwards to that model's companion class for schema info,
 * column info, new instances, copies into a realm and detached copies. The static unmodifiable set
 * is the only field, and anything not on the list ends in getMissingProxyClassException. The class
 * list appears in the set, the schema map and five if chains, which must be kept in step when a
 * model is added or removed.
 */
package io.realm;

import com.ralralix.framework.model.user.dao.Godson;
import com.ralralix.framework.model.user.dao.Notification;
import com.ralralix.framework.model.user.dao.PendingPayment;
import com.ralralix.framework.model.user.dao.SponsorshipInvitation;
import com.ralralix.framework.model.user.dao.Sticker;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.user.dao.UserCivility;
import com.ralralix.framework.model.user.dao.UserLastReviewable;
import com.ralralix.framework.model.user.dao.UserOperation;
import com.ralralix.framework.model.user.dao.UserReview;
import com.ralralix.framework.model.user.dao.UserReviewCriteria;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Realm library reaches the user models through these RealmProxyMediator overrides.
 */
@RealmModule
class UserRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed at class load and never changed afterwards, because only the unmodifiable view is
     * stored.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 11 matches the eleven add calls; the set would silently ignore a
        // duplicate add, so eleven is its size only while each class appears once.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(11);
        modelClasses.add(com.ralralix.framework.model.user.dao.Godson.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.UserReviewCriteria.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.Sticker.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.UserCivility.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.Notification.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.PendingPayment.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.UserLastReviewable.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.SponsorshipInvitation.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.UserOperation.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.User.class);
        modelClasses.add(com.ralralix.framework.model.user.dao.UserReview.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        // Creates a new map on every call with one entry per MODEL_CLASSES member; each value
        // comes from the companion's r(), including the underscore-named _a paired with
        // UserReviewCriteria.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(11);
        infoMap.put(Godson.class, Ia.r());
        infoMap.put(UserReviewCriteria.class, _a.r());
        infoMap.put(Sticker.class, Qa.r());
        infoMap.put(UserCivility.class, Sa.r());
        infoMap.put(Notification.class, Ka.r());
        infoMap.put(PendingPayment.class, Ma.r());
        infoMap.put(UserLastReviewable.class, Ua.r());
        infoMap.put(SponsorshipInvitation.class, Oa.r());
        infoMap.put(UserOperation.class, Wa.r());
        infoMap.put(User.class, Ya.r());
        infoMap.put(UserReview.class, bb.r());
        return infoMap;
    }

    /**
     * Returns the stored unmodifiable set itself, not a copy, so repeated calls give the same
     * object.
     */
    @Override
    public Set<Class<? extends RealmModel>> b() {
        return MODEL_CLASSES;
    }

    /**
     * Maps a model class to its schema name; for instance, User.class yields "User" and
     * Godson.class yields "Godson", each a literal equal to the simple class name.
     */
    @Override
    public String d(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Godson.class)) {
            return "Godson";
        }
        if (clazz.equals(UserReviewCriteria.class)) {
            return "UserReviewCriteria";
        }
        if (clazz.equals(Sticker.class)) {
            return "Sticker";
        }
        if (clazz.equals(UserCivility.class)) {
            return "UserCivility";
        }
        if (clazz.equals(Notification.class)) {
            return "Notification";
        }
        if (clazz.equals(PendingPayment.class)) {
            return "PendingPayment";
        }
        if (clazz.equals(UserLastReviewable.class)) {
            return "UserLastReviewable";
        }
        if (clazz.equals(SponsorshipInvitation.class)) {
            return "SponsorshipInvitation";
        }
        if (clazz.equals(UserOperation.class)) {
            return "UserOperation";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(UserReview.class)) {
            return "UserReview";
        }
        // Any class that matches none of the eleven tests lands here, so the method never returns
        // null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Forwards schemaInfo unchanged to the matched companion's a method and returns its
     * ColumnInfo; nothing is kept between calls.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                               OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(Godson.class)) {
            return Ia.a(schemaInfo);
        }
        if (clazz.equals(UserReviewCriteria.class)) {
            return _a.a(schemaInfo);
        }
        if (clazz.equals(Sticker.class)) {
            return Qa.a(schemaInfo);
        }
        if (clazz.equals(UserCivility.class)) {
            return Sa.a(schemaInfo);
        }
        if (clazz.equals(Notification.class)) {
            return Ka.a(schemaInfo);
        }
        if (clazz.equals(PendingPayment.class)) {
            return Ma.a(schemaInfo);
        }
        if (clazz.equals(UserLastReviewable.class)) {
            return Ua.a(schemaInfo);
        }
        if (clazz.equals(SponsorshipInvitation.class)) {
            return Oa.a(schemaInfo);
        }
        if (clazz.equals(UserOperation.class)) {
            return Wa.a(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            return Ya.a(schemaInfo);
        }
        if (clazz.equals(UserReview.class)) {
            return bb.a(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The order is fixed: the context is set, then the class is checked, then the no-argument
     * companion is constructed, and objectContext.a() runs last in finally. As a result, the set
     * call always precedes the constructor call.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        try {
            // acceptDefaultValue and excludeFields are forwarded as given; a null excludeFields is
            // passed through without a check here.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(Godson.class)) {
                return clazz.cast(new Ia());
            }
            if (clazz.equals(UserReviewCriteria.class)) {
                return clazz.cast(new _a());
            }
            if (clazz.equals(Sticker.class)) {
                return clazz.cast(new Qa());
            }
            if (clazz.equals(UserCivility.class)) {
                return clazz.cast(new Sa());
            }
            if (clazz.equals(Notification.class)) {
                return clazz.cast(new Ka());
            }
            if (clazz.equals(PendingPayment.class)) {
                return clazz.cast(new Ma());
            }
            if (clazz.equals(UserLastReviewable.class)) {
                return clazz.cast(new Ua());
            }
            if (clazz.equals(SponsorshipInvitation.class)) {
                return clazz.cast(new Oa());
            }
            if (clazz.equals(UserOperation.class)) {
                return clazz.cast(new Wa());
            }
            if (clazz.equals(User.class)) {
                return clazz.cast(new Ya());
            }
            if (clazz.equals(UserReview.class)) {
                return clazz.cast(new bb());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // The finally step runs whether construction succeeded or the call was ended by the
            // cast of baseRealm, checkClass or the missing-class throw.
            objectContext.a();
        }
    }

    /**
     * The update flag and cache play no part in dispatch and are only forwarded to the matching
     * companion's b method; the branch taken depends solely on the class derived from obj.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Godson.class)) {
            return clazz.cast(Ia.b(realm, (Godson) obj, update, cache));
        }
        if (clazz.equals(UserReviewCriteria.class)) {
            return clazz.cast(_a.b(realm, (UserReviewCriteria) obj, update, cache));
        }
        if (clazz.equals(Sticker.class)) {
            return clazz.cast(Qa.b(realm, (Sticker) obj, update, cache));
        }
        if (clazz.equals(UserCivility.class)) {
            return clazz.cast(Sa.b(realm, (UserCivility) obj, update, cache));
        }
        if (clazz.equals(Notification.class)) {
            return clazz.cast(Ka.b(realm, (Notification) obj, update, cache));
        }
        if (clazz.equals(PendingPayment.class)) {
            return clazz.cast(Ma.b(realm, (PendingPayment) obj, update, cache));
        }
        if (clazz.equals(UserLastReviewable.class)) {
            return clazz.cast(Ua.b(realm, (UserLastReviewable) obj, update, cache));
        }
        if (clazz.equals(SponsorshipInvitation.class)) {
            return clazz.cast(Oa.b(realm, (SponsorshipInvitation) obj, update, cache));
        }
        if (clazz.equals(UserOperation.class)) {
            return clazz.cast(Wa.b(realm, (UserOperation) obj, update, cache));
        }
        // Example: a managed User proxy has User as its superclass, and an unmanaged User has
        // class User, so both arrive here; obj is cast to User before the call.
        if (clazz.equals(User.class)) {
            return clazz.cast(Ya.b(realm, (User) obj, update, cache));
        }
        if (clazz.equals(UserReview.class)) {
            return clazz.cast(bb.b(realm, (UserReview) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Because the superclass is always used, passing an unmanaged Sticker yields Sticker's parent
     * class, which matches nothing and throws; callers must pass a realm-managed proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // maxDepth and cache pass through untouched next to the literal 0; no branch here checks
        // maxDepth for negative values.
        if (clazz.equals(Godson.class)) {
            return clazz.cast(Ia.a((Godson) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserReviewCriteria.class)) {
            return clazz.cast(_a.a((UserReviewCriteria) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Sticker.class)) {
            return clazz.cast(Qa.a((Sticker) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserCivility.class)) {
            return clazz.cast(Sa.a((UserCivility) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Notification.class)) {
            return clazz.cast(Ka.a((Notification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PendingPayment.class)) {
            return clazz.cast(Ma.a((PendingPayment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserLastReviewable.class)) {
            return clazz.cast(Ua.a((UserLastReviewable) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SponsorshipInvitation.class)) {
            return clazz.cast(Oa.a((SponsorshipInvitation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserOperation.class)) {
            return clazz.cast(Wa.a((UserOperation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(Ya.a((User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserReview.class)) {
            return clazz.cast(bb.a((UserReview) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Constant true, independent of the eleven model classes.
     */
    @Override
    public boolean c() {
        return true;
    }
}
