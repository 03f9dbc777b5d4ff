/*
 * Parses the first cursor row's JSON, shaped like [["1","Red"],["2","Blue"]], into IdText entries.
 * Each inner list gives a decimal id string and its text. ValuesLoaderFactory uses it through
 * FilterValuesProvider.SETTINGS_PARSER.
 */
package app.filter.value;

import kotlin.collections.CollectionsKt;
import android.database.Cursor;

import kotlin.jvm.internal.Lambda;
import checks.Preconditions;
import kotlin.collections.EmptyList;
import com.selratia.base.util.gson.ApiGsonProvider;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

// Reads the "settings" JSON (a list of [id, text] pairs) of the first row; empty list when nothing can be read.
public final class SettingsParser extends Lambda implements Function1 {

    public static final SettingsParser INSTANCE = new SettingsParser(1);

    public SettingsParser(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor != null) {
            // Only the first row is read. A null cursor or an empty result set falls through to
            // the empty list.
            cursor.moveToFirst();
            int count = cursor.getCount();
            String json = null;
            if (count == 0) {
                cursor = null;
            }
            if (cursor != null) {
                int columnIndex;
                // If Preconditions.isSingleColumn reports true, index 0 is read. Otherwise the
                // "settings" column must exist, or getColumnIndexOrThrow throws.
                if (!Preconditions.isSingleColumn(null, cursor)) {
                    columnIndex = cursor.getColumnIndexOrThrow("settings");
                } else {
                    columnIndex = 0;
                }
                if (!cursor.isNull(columnIndex)) {
                    json = cursor.getString(columnIndex);
                }
                if (json != null) {
                    // The type token keeps the nested generic type so Gson builds lists of
                    // strings.
                    List list = (List) ApiGsonProvider.gson.fromJson(json, new ListOfStringListsToken().getType());
                    if (list != null) {
                        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (List pair : (Iterable<List>) list) {
                            // Element 0 is parsed as a long, e.g. "12" gives 12. A non-numeric id
                            // throws NumberFormatException, and an inner list shorter than two
                            // throws IndexOutOfBoundsException.
                            arrayList.add(new FilterValuesProvider.IdText(Long.parseLong((String) pair.get(0)), (String) pair.get(1)));
                        }
                        return arrayList;
                    }
                }
            }
        }
        return EmptyList.INSTANCE;
    }
}
