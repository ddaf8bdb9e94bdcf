package androidx.databinding;

/**
 * Stand-in for the mapper the data binding compiler generates: DataBindingUtil does
 * {@code new androidx.databinding.DataBinderMapperImpl()}, a class stripped from the AAR. It hands
 * lookups on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.fendevia.tarotreading.horoscope.DataBinderMapperImpl());
    }
}
