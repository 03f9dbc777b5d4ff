/*
 * Extracts, as an insertion-ordered set, the keys of a data state's original data whose value is
 * null. LeadFieldOptionsLoader uses it for edits to filter required-field specs.
 */
package app.lead.edit;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.things.edit.model.DataState;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NullValueKeysMapper extends Lambda implements Function1 {
    public static final NullValueKeysMapper INSTANCE = new NullValueKeysMapper(1);

    @Override
    public final Object invoke(Object p1) {
        Map originalData = ((DataState) p1).originalData;
        LinkedHashMap nullValues = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) originalData.entrySet()) {
            // Only entries present with a null value count; keys missing from the map are not
            // reported.
            if (entry.getValue() == null) {
                nullValues.put(entry.getKey(), entry.getValue());
            }
        }
        return nullValues.keySet();
    }

    public NullValueKeysMapper(int i) {
        super(i);
    }
}
