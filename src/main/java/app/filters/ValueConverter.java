/*
 * Acts as a query result that finds each row's value by id in a map and renders it through the
 * subclass's convert.
 */
package app.filters;

import android.net.Uri;

import com.google.common.collect.ImmutableSet;

import java.util.Map;

public abstract class ValueConverter extends FilterAttribute.QueryResult {

    /**
     * Lookups use Long keys, so entries stored under Integer keys are never found.
     */
    public final Map values;

    public ValueConverter(String name, ImmutableSet<Uri> notificationUris, Map values) {
        super(name, notificationUris);
        this.values = values;
    }

    public abstract String convert(Object value);

    @Override
    public String getRowName(long id) {
        Object value = values.get(Long.valueOf(id));
        // A missing entry and a null value both give null without calling convert.
        return value == null ? null : convert(value);
    }

    @Override
    public boolean isRowNull(long id) {
        return values.get(Long.valueOf(id)) == null;
    }
}
