// Stand-in for the bundled query builder library: a provider query (uri, columns, selection, order) run on a resolver or client.
package query;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;

import java.util.Collection;
import java.util.Collections;

public class QueryBuilder {
    public final Uri uri;
    public final ProjectionBuilder projection = new ProjectionBuilder();
    public final SelectionBuilder selection = new SelectionBuilder();
    public final SelectionBuilder where = selection;
    public String orderBy;
    public String sortOrder;

    public QueryBuilder(Uri uri) {
        this.uri = uri;
    }

    public QueryBuilder projection(String... columns) {
        Collections.addAll(projection.columns, columns);
        return this;
    }

    public QueryBuilder select(String... columns) { return projection(columns); }
    public QueryBuilder project(String... columns) { return projection(columns); }
    public QueryBuilder columns(String... columns) { return projection(columns); }
    public QueryBuilder addColumn(String... columns) { return projection(columns); }
    public QueryBuilder addColumns(String... columns) { return projection(columns); }
    public QueryBuilder addProjection(String... columns) { return projection(columns); }
    public QueryBuilder withProjection(String[] columns) { return projection(columns); }

    public QueryBuilder setProjection(String[] columns) {
        projection.columns.clear();
        return projection(columns);
    }

    /** Selects a column with the column it pairs with (the remote id with the local _id). */
    public QueryBuilder aliasColumn(String column, String pairedColumn) {
        return projection(column, pairedColumn);
    }

    public QueryBuilder where(String clause, Object... args) {
        selection.where(clause, args);
        return this;
    }

    public QueryBuilder filter(String clause, Object... args) { return where(clause, args); }

    /** Adds "column IN (?, ?...)" with one argument per value. */
    public QueryBuilder whereIn(String column, Collection<?> values) {
        StringBuilder clause = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < values.size(); i++) {
            clause.append(i == 0 ? "?" : ", ?");
        }
        return where(clause.append(')').toString(), values.toArray());
    }

    public account.QueryParams build() {
        return new account.QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), order(), 9);
    }

    public SafeCursor query(ContentResolver resolver) {
        return wrap(resolver.query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), order()));
    }

    public SafeCursor query(ContentProviderClient client) {
        try {
            return wrap(client.query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), order()));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public SafeCursor query(Context context) { return query(context.getContentResolver()); }
    public SafeCursor load(Context context) { return query(context); }
    public SafeCursor execute(ContentResolver resolver) { return query(resolver); }
    public SafeCursor execute(ContentProviderClient client) { return query(client); }
    public SafeCursor execute(Context context) { return query(context); }
    public SafeCursor perform(ContentResolver resolver) { return query(resolver); }
    public SafeCursor perform(ContentProviderClient client) { return query(client); }
    public SafeCursor perform(Context context) { return query(context); }
    public SafeCursor performQuery(ContentResolver resolver) { return query(resolver); }
    public SafeCursor queryWith(ContentResolver resolver) { return query(resolver); }
    public SafeCursor queryInContext(Context context) { return query(context); }

    private String order() {
        return sortOrder != null ? sortOrder : orderBy;
    }

    private static SafeCursor wrap(android.database.Cursor cursor) {
        return cursor == null ? null : new SafeCursor(cursor);
    }
}
