package androidx.databinding;

/** The mapper that DataBindingUtil creates: the app's own mapper, with the libraries' behind it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenvorix.xiuyan.DataBinderMapperImpl());
    }
}
