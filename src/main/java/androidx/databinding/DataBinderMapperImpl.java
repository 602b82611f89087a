package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's mapper, which brings in the mappers of its modules.
 * It is named by package and loaded when first needed, as MergedDataBinderMapper does for features.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evratia.android.app");
    }
}
