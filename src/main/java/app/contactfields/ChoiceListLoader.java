/*
 * Turns a field's JSON choices string into a list of Choice objects sorted by position, changing
 * and returning the same field object.
 */
package app.contactfields;

import android.text.TextUtils;

import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.base.Function;

import java.util.Collections;
import java.util.List;

public final class ChoiceListLoader implements Function<CustomField, CustomField> {
    @Override
    public final CustomField apply(CustomField from) {
        // A null or empty choices string leaves choiceList as it was.
        if (!TextUtils.isEmpty(from.choices)) {
            from.choiceList = (List) ApiGsonProvider.gson.fromJson(from.choices, new ChoiceListType().getType());
            Collections.sort(from.choiceList, new ChoiceComparator());
        }
        return from;
    }
}
