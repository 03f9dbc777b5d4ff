/*
 * Reads the ordered working-list keys stored for each entity type in a SharedPreferences file. The
 * keys for one entity type sit in a single comma-separated string under the entity type's enum
 * name. getIdentifiers splits that string, drops blank pieces and parses each remaining piece with
 * WorkingListKeys.keyParser. The preferences object is opened lazily on first use, and
 * WorkingListIdentifierStore writes through the same lazy field.
 */
package app.lambdas;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.session.PreferenceFile;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class IdentifierPreferences {
    public final Context context;
    /**
     * Opened on the first getValue call, not at construction, so the context must still be usable
     * at that point.
     */
    public final Lazy preferences;

    public final class SelectedListsLoader extends Lambda implements Function0 {
        public SelectedListsLoader() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return PreferenceFile.SELECTED_LISTS_IDENTIFIERS.getPreferences(IdentifierPreferences.this.context);
        }
    }

    public IdentifierPreferences(Context context) {
        this.context = context;
        this.preferences = LazyKt.lazy(new SelectedListsLoader());
    }

    public final ArrayList getIdentifiers(EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        String storedIds = ((SharedPreferences) this.preferences.getValue()).getString(entityType.name(), "");
        Intrinsics.checkNotNull(storedIds);
        Iterable parts = (Iterable) StringsKt.split(storedIds, new String[]{","}, false, 0);
        ArrayList identifiers = new ArrayList();
        for (Object part : parts) {
            // Blank pieces come from a missing or empty value, where split yields one empty
            // string, or from stray commas. For example, "" gives an empty result, and
            // "LOCAL_ID:3,,SMART_LIST_ID:8" gives LocalId(3) then ServerId(8).
            if (!StringsKt.isBlank((String) part)) {
                identifiers.add(part);
            }
        }
        WorkingListKeys.KeyParser keyParser = WorkingListKeys.keyParser;
        ArrayList parsed = new ArrayList(CollectionsKt.collectionSizeOrDefault(identifiers, 10));
        for (Object part : identifiers) {
            parsed.add(keyParser.invoke(part));
        }
        return parsed;
    }
}
