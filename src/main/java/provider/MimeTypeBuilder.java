/*
 * Derives content MIME types for the registry's models by appending a table name to a directory or
 * item prefix taken from the bookings types. Model classes, change events and URIs all go through
 * the same two prefixes. A model class without a table throws, while a URI whose first segment is
 * no registered table gets null.
 */
package provider;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import java.util.List;

import model.ChangeEvent;

/**
 * Content types of the models of a registry: one directory type and one item type per table.
 */
public final class MimeTypeBuilder<T> {
    /**
     * The bookings directory type with "bookings" removed, so appending any table name gives that
     * table's type in the same form; ITEM_PREFIX does the same for item types.
     */
    public static final String DIR_PREFIX = ProviderContract.Bookings.CONTENT_TYPE.replace("bookings", "");
    public static final String ITEM_PREFIX = ProviderContract.Bookings.CONTENT_ITEM_TYPE.replace("bookings", "");

    public final ModelRegistry<T> registry;

    public MimeTypeBuilder(ModelRegistry<T> registry) {
        this.registry = registry;
    }

    public final String dirType(Class<?> modelClass) {
        return DIR_PREFIX + tableFor(modelClass);
    }

    public final String itemType(Class<?> modelClass) {
        return ITEM_PREFIX + tableFor(modelClass);
    }

    public final String getItemMimeType(ChangeEvent model) {
        return ITEM_PREFIX + model.getTableName();
    }

    public final String getMimeType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !registry.tables.containsValue(segments.get(0))) {
            return null;
        }
        String last = segments.get(segments.size() - 1);
        // deals/5 gives the deals item type and deals/5/contacts/7 the contacts item type, while
        // deals/5/contacts gives the deals directory type, because a directory type always takes
        // the first segment.
        if (segments.size() > 1 && last.matches("\\d+")) {
            return ITEM_PREFIX + segments.get(segments.size() - 2);
        }
        return DIR_PREFIX + segments.get(0);
    }

    private String tableFor(Class<?> modelClass) {
        String table = registry.tables.get(modelClass);
        if (table == null) {
            throw new IllegalArgumentException("No table for " + modelClass);
        }
        return table;
    }
}
