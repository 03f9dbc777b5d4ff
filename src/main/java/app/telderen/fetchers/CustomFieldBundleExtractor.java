/*
 * Copies the name, settings and type columns of one custom field definition row into a Bundle
 * under extra_ keys, which CustomFieldCursor reads back later. A null column is stored as a null
 * string.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.os.Bundle;

import com.selratia.base.util.CursorHelpers;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class CustomFieldBundleExtractor implements Function1<Cursor, Bundle> {
    public static final CustomFieldBundleExtractor INSTANCE = new CustomFieldBundleExtractor();

    public CustomFieldBundleExtractor() {
    }

    @Override
    public final Bundle invoke(Cursor cursor) {
        final Bundle bundle = new Bundle();
        // A null cursor fails here with NullPointerException before any column is read.
        Objects.requireNonNull(cursor);
        bundle.putString("extra_name", CursorHelpers.getNullableString(cursor, "name"));
        bundle.putString("extra_settings", CursorHelpers.getNullableString(cursor, "settings"));
        bundle.putString("extra_type", CursorHelpers.getNullableString(cursor, "type"));
        return bundle;
    }
}
