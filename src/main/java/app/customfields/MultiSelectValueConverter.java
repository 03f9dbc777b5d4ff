/*
 * Converts multi-select values: storage is a JSON array of choice id strings, the parsed form is
 * the matching CustomFieldChoice objects from the field's options, and display joins the choices
 * with commas. Parsing depends on the option list held by ListOptionsHolder.
 */
package app.customfields;

import android.content.Context;

import app.appointments.ui.SwitchFunction;

import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.common.base.Joiner;

public final class MultiSelectValueConverter implements ValueConverter {
    public final ListOptionsHolder listOptions;

    public MultiSelectValueConverter(ListOptionsHolder listOptions) {
        this.listOptions = listOptions;
    }

    // Maps the stored JSON list of choice ids to the matching options; unknown ids are skipped.
    @Override
    public List<CustomFieldChoice> parse(String value) {
        // Null or empty text gives an immutable empty list; otherwise a mutable ArrayList is
        // returned.
        if (value == null || value.equals("")) {
            return ImmutableList.of();
        }
        ArrayList chosen = new ArrayList();
        List<String> deserializedValues = (List) ApiGsonProvider.gson.fromJson(value, new StringListTypeToken().getType());
        if (deserializedValues != null) {
            for (String c : deserializedValues) {
                // Each entry must be a decimal id string, and a non-numeric entry throws
                // NumberFormatException. For example, ["12","40","12"] with options whose ids are
                // 12 and 7 gives the choice 12 twice, because duplicate ids are kept.
                Long choiceId = Long.valueOf(Long.parseLong(c));
                // Linear search, so the cost is the number of ids times the number of options, and
                // the first option with a matching id wins.
                Iterator<CustomFieldChoice> matching = this.listOptions.options.iterator();
                Object obj = null;
                while (true) {
                    if (!matching.hasNext()) {
                        break;
                    }
                    Object next = matching.next();
                    if (Preconditions.equal(((CustomFieldChoice) next).id, choiceId)) {
                        obj = next;
                        break;
                    }
                }
                CustomFieldChoice matchedChoice = (CustomFieldChoice) obj;
                if (matchedChoice != null) {
                    chosen.add(matchedChoice);
                }
            }
        }
        return chosen;
    }

    @Override
    public String serialize(Object value) {
        List<CustomFieldChoice> rawValue = (List) value;
        // A null or empty list serializes to null rather than to an empty JSON array.
        if (rawValue == null || rawValue.isEmpty()) {
            return null;
        }
        return ApiGsonProvider.gson.toJson(FluentIterable.from(rawValue).transform(new SwitchFunction(4)).toList());
    }

    @Override
    public String display(Object value, Context context) {
        return Joiner.on(", ").join(FluentIterable.from((List) value).transform(new SwitchFunction(5)));
    }
}
