package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import filters.FilterKey;
import java.util.Map;

/**
 * Picks the definition for one field out of the model's definitions, keyed by the field name that
 * the filter key yields.
 */
public final class FieldInfoLookup extends Lambda<CustomFieldsSource.CustomField> implements Function1<CustomFieldsSource.CustomFieldMap, CustomFieldsSource.CustomField> {
    public final FilterKey lookupKey;

    public FieldInfoLookup(FilterKey key) {
        super(1);
        this.lookupKey = key;
    }

    @Override
    public CustomFieldsSource.CustomField invoke(CustomFieldsSource.CustomFieldMap map) {
        String key = this.lookupKey.getKey();
        Map<String, ? extends CustomFieldsSource.CustomField> backingMap = map.backingMap;
        // Returns null when no definition exists for the key.
        return backingMap.get(key);
    }
}
