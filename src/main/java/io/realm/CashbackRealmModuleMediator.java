/*
 * Routes Realm persistence operations for fifteen cashback model classes, among them the
 * Configuration family, Category, Merchant, MerchantScoreInfo, FeaturedObject, Umc and Voucher.
 * Each override compares the incoming Class by exact equality against the same fixed list, always
 * in the same order, and forwards the work to one companion class per model, casting the result
 * back to the requested type. The only field is the static, unmodifiable model set. A class
 * outside the list ends at getMissingProxyClassException, so adding a model means adding it to the
 * set, the schema map and all five if chains together.
 */
package io.realm;

import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.configuration.dao.Configuration;
import com.ralralix.framework.model.configuration.dao.ConfigurationAndroidVersion;
import com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg;
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection;
import com.ralralix.framework.model.configuration.dao.ConfigurationScoreLabelBit;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;
import com.ralralix.framework.model.configuration.dao.ConfigurationSponsorshipDevice;
import com.ralralix.framework.model.configuration.dao.ConfigurationStickerLevel;
import com.ralralix.framework.model.configuration.dao.ConfigurationVersion;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.dao.MerchantScoreInfo;
import com.ralralix.framework.model.umc.dao.Umc;
import com.ralralix.framework.model.voucher.dao.Voucher;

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
 * Marked as a Realm module; the Realm library reaches these fifteen models through the
 * RealmProxyMediator overrides below.
 */
@RealmModule
class CashbackRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once at class load; b() hands out this same instance on every call, so all callers
     * share it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 15 equals the number of add calls below; a HashSet keeps no
        // insertion order, so the order of these lines carries no meaning.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(15);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationVersion.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationEasterEgg.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationScoreLabelBit.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationSponsorshipDevice.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationAndroidVersion.class);
        modelClasses.add(com.ralralix.framework.model.category.dao.Category.class);
        modelClasses.add(com.ralralix.framework.model.featured.dao.FeaturedObject.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp.class);
        modelClasses.add(com.ralralix.framework.model.merchant.dao.MerchantScoreInfo.class);
        modelClasses.add(com.ralralix.framework.model.umc.dao.Umc.class);
        modelClasses.add(com.ralralix.framework.model.merchant.dao.Merchant.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.Configuration.class);
        modelClasses.add(com.ralralix.framework.model.voucher.dao.Voucher.class);
        modelClasses.add(com.ralralix.framework.model.configuration.dao.ConfigurationStickerLevel.class);
        // Only the read-only view is stored, so an add or remove through the set returned by b()
        // throws UnsupportedOperationException instead of changing the shared static for everyone.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on each call, keyed by the same fifteen classes as MODEL_CLASSES, with
     * each value taken from the r() call of the paired companion class; unlike b(), the caller
     * gets a fresh, mutable map, so edits to it do not carry into later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(15);
        infoMap.put(ConfigurationPredefinedSelection.class, la.r());
        infoMap.put(ConfigurationVersion.class, xa.r());
        infoMap.put(ConfigurationEasterEgg.class, ja.r());
        infoMap.put(ConfigurationScoreLabelBit.class, pa.r());
        infoMap.put(ConfigurationSponsorshipDevice.class, ta.r());
        infoMap.put(ConfigurationAndroidVersion.class, ha.r());
        infoMap.put(Category.class, fa.r());
        infoMap.put(FeaturedObject.class, za.r());
        infoMap.put(ConfigurationSpecialOp.class, ra.r());
        infoMap.put(MerchantScoreInfo.class, Ea.r());
        infoMap.put(Umc.class, Ga.r());
        infoMap.put(Merchant.class, Ba.r());
        infoMap.put(Configuration.class, na.r());
        infoMap.put(Voucher.class, db.r());
        infoMap.put(ConfigurationStickerLevel.class, va.r());
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> b() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the schema name for a model class by walking the equals chain; the names are string
     * literals, so renaming a Java class does not change the name returned here unless the literal
     * is edited too.
     */
    @Override
    public String d(Class<? extends RealmModel> clazz) {
        // The inherited check runs before any comparison, so its outcome decides whether the chain
        // is reached at all.
        checkClass(clazz);

        // Class.equals matches only the exact class object: for example, Merchant.class returns
        // "Merchant", while a subclass of Merchant matches no branch and falls through to the
        // throw below.
        if (clazz.equals(ConfigurationPredefinedSelection.class)) {
            return "ConfigurationPredefinedSelection";
        }
        if (clazz.equals(ConfigurationVersion.class)) {
            return "ConfigurationVersion";
        }
        if (clazz.equals(ConfigurationEasterEgg.class)) {
            return "ConfigurationEasterEgg";
        }
        if (clazz.equals(ConfigurationScoreLabelBit.class)) {
            return "ConfigurationScoreLabelBit";
        }
        if (clazz.equals(ConfigurationSponsorshipDevice.class)) {
            return "ConfigurationSponsorshipDevice";
        }
        if (clazz.equals(ConfigurationAndroidVersion.class)) {
            return "ConfigurationAndroidVersion";
        }
        if (clazz.equals(Category.class)) {
            return "Category";
        }
        if (clazz.equals(FeaturedObject.class)) {
            return "FeaturedObject";
        }
        if (clazz.equals(ConfigurationSpecialOp.class)) {
            return "ConfigurationSpecialOp";
        }
        if (clazz.equals(MerchantScoreInfo.class)) {
            return "MerchantScoreInfo";
        }
        if (clazz.equals(Umc.class)) {
            return "Umc";
        }
        if (clazz.equals(Merchant.class)) {
            return "Merchant";
        }
        if (clazz.equals(Configuration.class)) {
            return "Configuration";
        }
        if (clazz.equals(Voucher.class)) {
            return "Voucher";
        }
        if (clazz.equals(ConfigurationStickerLevel.class)) {
            return "ConfigurationStickerLevel";
        }
        // Reached only when no branch matched; the inherited helper builds the exception and this
        // method throws it, so callers never receive a null name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Uses the same dispatch as d(), but each branch passes the caller's schemaInfo to the
     * companion class's a method and returns that ColumnInfo as is, with no check of the result
     * here.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                               OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(ConfigurationPredefinedSelection.class)) {
            return la.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationVersion.class)) {
            return xa.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationEasterEgg.class)) {
            return ja.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationScoreLabelBit.class)) {
            return pa.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationSponsorshipDevice.class)) {
            return ta.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationAndroidVersion.class)) {
            return ha.a(schemaInfo);
        }
        if (clazz.equals(Category.class)) {
            return fa.a(schemaInfo);
        }
        if (clazz.equals(FeaturedObject.class)) {
            return za.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationSpecialOp.class)) {
            return ra.a(schemaInfo);
        }
        if (clazz.equals(MerchantScoreInfo.class)) {
            return Ea.a(schemaInfo);
        }
        if (clazz.equals(Umc.class)) {
            return Ga.a(schemaInfo);
        }
        if (clazz.equals(Merchant.class)) {
            return Ba.a(schemaInfo);
        }
        if (clazz.equals(Configuration.class)) {
            return na.a(schemaInfo);
        }
        if (clazz.equals(Voucher.class)) {
            return db.a(schemaInfo);
        }
        if (clazz.equals(ConfigurationStickerLevel.class)) {
            return va.a(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Unlike the other dispatch methods, the constructors here take no arguments. The realm, row,
     * column info, default-value flag and excluded fields are handed to objectContext instead,
     * which is set before the chain runs and has a() called on it in finally.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        try {
            // baseRealm arrives as Object and is cast here; if it is not a BaseRealm, the
            // ClassCastException is thrown inside the try, so the finally step still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set, so even a rejected class goes through the
            // finally step below.
            checkClass(clazz);

            // Each branch constructs the companion instance and casts it to E; clazz.cast throws
            // ClassCastException if that instance is not of the requested type.
            if (clazz.equals(ConfigurationPredefinedSelection.class)) {
                return clazz.cast(new la());
            }
            if (clazz.equals(ConfigurationVersion.class)) {
                return clazz.cast(new xa());
            }
            if (clazz.equals(ConfigurationEasterEgg.class)) {
                return clazz.cast(new ja());
            }
            if (clazz.equals(ConfigurationScoreLabelBit.class)) {
                return clazz.cast(new pa());
            }
            if (clazz.equals(ConfigurationSponsorshipDevice.class)) {
                return clazz.cast(new ta());
            }
            if (clazz.equals(ConfigurationAndroidVersion.class)) {
                return clazz.cast(new ha());
            }
            if (clazz.equals(Category.class)) {
                return clazz.cast(new fa());
            }
            if (clazz.equals(FeaturedObject.class)) {
                return clazz.cast(new za());
            }
            if (clazz.equals(ConfigurationSpecialOp.class)) {
                return clazz.cast(new ra());
            }
            if (clazz.equals(MerchantScoreInfo.class)) {
                return clazz.cast(new Ea());
            }
            if (clazz.equals(Umc.class)) {
                return clazz.cast(new Ga());
            }
            if (clazz.equals(Merchant.class)) {
                return clazz.cast(new Ba());
            }
            if (clazz.equals(Configuration.class)) {
                return clazz.cast(new na());
            }
            if (clazz.equals(Voucher.class)) {
                return clazz.cast(new db());
            }
            if (clazz.equals(ConfigurationStickerLevel.class)) {
                return clazz.cast(new va());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit from the try, whether an object was returned or the cast,
            // checkClass, a clazz.cast or the final throw ended the call.
            objectContext.a();
        }
    }

    /**
     * Resolves the model class from the object itself, then forwards realm, obj, the update flag
     * and cache to the matching companion's b method. There is no checkClass call here, so an
     * unknown class is caught only by the final throw. A null obj fails with NullPointerException
     * at getClass, because instanceof is false for null.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: an unmanaged Voucher is not a RealmObjectProxy, so clazz is Voucher.class; a
        // managed Voucher is a proxy whose superclass is Voucher.class. Both reach the Voucher
        // branch further down.
        if (clazz.equals(ConfigurationPredefinedSelection.class)) {
            return clazz.cast(la.b(realm, (ConfigurationPredefinedSelection) obj, update, cache));
        }
        if (clazz.equals(ConfigurationVersion.class)) {
            return clazz.cast(xa.b(realm, (ConfigurationVersion) obj, update, cache));
        }
        if (clazz.equals(ConfigurationEasterEgg.class)) {
            return clazz.cast(ja.b(realm, (ConfigurationEasterEgg) obj, update, cache));
        }
        if (clazz.equals(ConfigurationScoreLabelBit.class)) {
            return clazz.cast(pa.b(realm, (ConfigurationScoreLabelBit) obj, update, cache));
        }
        if (clazz.equals(ConfigurationSponsorshipDevice.class)) {
            return clazz.cast(ta.b(realm, (ConfigurationSponsorshipDevice) obj, update, cache));
        }
        if (clazz.equals(ConfigurationAndroidVersion.class)) {
            return clazz.cast(ha.b(realm, (ConfigurationAndroidVersion) obj, update, cache));
        }
        if (clazz.equals(Category.class)) {
            return clazz.cast(fa.b(realm, (Category) obj, update, cache));
        }
        if (clazz.equals(FeaturedObject.class)) {
            return clazz.cast(za.b(realm, (FeaturedObject) obj, update, cache));
        }
        if (clazz.equals(ConfigurationSpecialOp.class)) {
            return clazz.cast(ra.b(realm, (ConfigurationSpecialOp) obj, update, cache));
        }
        if (clazz.equals(MerchantScoreInfo.class)) {
            return clazz.cast(Ea.b(realm, (MerchantScoreInfo) obj, update, cache));
        }
        if (clazz.equals(Umc.class)) {
            return clazz.cast(Ga.b(realm, (Umc) obj, update, cache));
        }
        if (clazz.equals(Merchant.class)) {
            return clazz.cast(Ba.b(realm, (Merchant) obj, update, cache));
        }
        if (clazz.equals(Configuration.class)) {
            return clazz.cast(na.b(realm, (Configuration) obj, update, cache));
        }
        if (clazz.equals(Voucher.class)) {
            return clazz.cast(db.b(realm, (Voucher) obj, update, cache));
        }
        if (clazz.equals(ConfigurationStickerLevel.class)) {
            return clazz.cast(va.b(realm, (ConfigurationStickerLevel) obj, update, cache));
        }
        // A plain subclass of a model class that does not implement RealmObjectProxy keeps its own
        // class above, matches no branch and ends at this throw.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Precondition: realmObject must be a proxy, because the class is always taken from the
     * superclass. An unmanaged Category would yield Category's own parent class, match no branch
     * and throw. A null realmObject fails with NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch passes the literal 0 together with the caller's maxDepth and cache;
        // maxDepth is forwarded unchanged and is not range-checked here.
        if (clazz.equals(ConfigurationPredefinedSelection.class)) {
            return clazz.cast(la.a((ConfigurationPredefinedSelection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationVersion.class)) {
            return clazz.cast(xa.a((ConfigurationVersion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationEasterEgg.class)) {
            return clazz.cast(ja.a((ConfigurationEasterEgg) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationScoreLabelBit.class)) {
            return clazz.cast(pa.a((ConfigurationScoreLabelBit) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationSponsorshipDevice.class)) {
            return clazz.cast(ta.a((ConfigurationSponsorshipDevice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationAndroidVersion.class)) {
            return clazz.cast(ha.a((ConfigurationAndroidVersion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Category.class)) {
            return clazz.cast(fa.a((Category) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FeaturedObject.class)) {
            return clazz.cast(za.a((FeaturedObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationSpecialOp.class)) {
            return clazz.cast(ra.a((ConfigurationSpecialOp) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MerchantScoreInfo.class)) {
            return clazz.cast(Ea.a((MerchantScoreInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Umc.class)) {
            return clazz.cast(Ga.a((Umc) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Merchant.class)) {
            return clazz.cast(Ba.a((Merchant) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Configuration.class)) {
            return clazz.cast(na.a((Configuration) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Voucher.class)) {
            return clazz.cast(db.a((Voucher) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigurationStickerLevel.class)) {
            return clazz.cast(va.a((ConfigurationStickerLevel) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true; the value is a constant and does not depend on the model classes or
     * their companions.
     */
    @Override
    public boolean c() {
        return true;
    }
}
