package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}:
 * a normal build generates this class; here it is written out and registers the app module's
 * mapper, which brings in its dependencies (the adapters library and the framework module).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fr.tallano.ralralix.LayoutBinderMapper());
    }
}
