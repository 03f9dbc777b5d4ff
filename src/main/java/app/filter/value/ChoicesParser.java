/*
 * Turns a cursor over a field-definition row into a list of FilterValuesProvider.IdText entries.
 * It reads one JSON column and parses it with the shared Gson from ApiGsonProvider.
 * CustomFieldLoaderFactory routes each loaded cursor through the shared INSTANCE, exposed as
 * FilterValuesProvider.CHOICES_PARSER. A null cursor, no rows, an SQL NULL value or a null parse
 * result all end in the Kotlin empty list.
 */
package app.filter.value;

import kotlin.collections.CollectionsKt;
import android.database.Cursor;

import kotlin.jvm.internal.Lambda;
import checks.Preconditions;
import kotlin.collections.EmptyList;
import com.selratia.base.customfields.CommonCustomFieldChoice;
import com.selratia.base.customfields.CustomFieldChoicesKt;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

// Reads the "choices" JSON of the first row into id/text pairs; empty list when nothing can be read.
public final class ChoicesParser extends Lambda implements Function1 {

    /**
     * The class holds no state, so one shared object serves every cursor.
     */
    public static final ChoicesParser INSTANCE = new ChoicesParser(1);

    public ChoicesParser(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null cursor skips straight to the empty-list return at the end.
        Cursor cursor = (Cursor) obj;
        if (cursor != null) {
            // Only the first row is read, so the cursor is positioned there before anything else.
            cursor.moveToFirst();
            int count = cursor.getCount();
            String json = null;
            if (count == 0) {
                // Dropping the local reference sends an empty result set to the empty-list return.
                cursor = null;
            }
            if (cursor != null) {
                int columnIndex;
                // If Preconditions.isSingleColumn reports true, index 0 is read. Otherwise the
                // column is looked up by name, and getColumnIndexOrThrow throws
                // IllegalArgumentException when it is absent.
                if (!Preconditions.isSingleColumn(null, cursor)) {
                    columnIndex = cursor.getColumnIndexOrThrow("choices");
                } else {
                    columnIndex = 0;
                }
                if (!cursor.isNull(columnIndex)) {
                    json = cursor.getString(columnIndex);
                }
                if (json != null) {
                    Gson gson = ApiGsonProvider.gson;
                    List<CommonCustomFieldChoice> parseChoices = CustomFieldChoicesKt.parseChoices(gson, json);
                    if (parseChoices != null) {
                        // collectionSizeOrDefault presizes to the parsed list's size, or to 10 for
                        // a non-Collection. Choices keep their parsed order.
                        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parseChoices, 10));
                        for (CommonCustomFieldChoice commonCustomFieldChoice : parseChoices) {
                            arrayList.add(new FilterValuesProvider.IdText(commonCustomFieldChoice.getChoiceId(), commonCustomFieldChoice.getChoiceName()));
                        }
                        return arrayList;
                    }
                }
            }
        }
        return EmptyList.INSTANCE;
    }
}
