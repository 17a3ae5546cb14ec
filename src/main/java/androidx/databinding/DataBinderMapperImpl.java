package androidx.databinding;

/**
 * The application-level mapper that DataBindingUtil instantiates. The data-binding compiler
 * normally writes it; here it is kept by hand. It adds the app's own mapper, whose
 * collectDependencies brings in the ad SDK's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, because only the data-binding runtime in this package creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.belvavex.views.DataBinderMapperImpl());
    }
}
