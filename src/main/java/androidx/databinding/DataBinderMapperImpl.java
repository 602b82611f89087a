package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's mapper, which brings in the mappers of its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evratia.android.app.DataBinderMapperImpl());
    }
}
