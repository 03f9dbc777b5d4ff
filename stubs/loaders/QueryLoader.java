// Stand-in for the bundled loader library's loader builder: a query, the uris whose changes reload it, and the function that maps its cursor.
package loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import account.QueryParams;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

/**
 * map and its other names add a step after the cursor function; load and its other names make
 * the loader for a context.
 */
public class QueryLoader<T> {
    public final QueryParams params;
    public final ImmutableList<?> notificationUris;
    public final Function<? super Cursor, ? extends T> function;

    public QueryLoader(QueryParams params, ImmutableList<?> notificationUris, Function<? super Cursor, ? extends T> function) {
        this.params = params;
        this.notificationUris = notificationUris;
        this.function = function;
    }

    /**
     * The loader's result is the list of all rows, each read with the row function (the callers
     * give one).
     */
    public QueryLoader(QueryParams params, ImmutableList<?> notificationUris, ImmutableList<?> rowFunctions) {
        this(params, notificationUris, (Function<Cursor, T>) cursor -> {
            ImmutableList.Builder<Object> rows = ImmutableList.builder();
            while (cursor.moveToNext()) {
                rows.add(((Function<? super Cursor, ?>) rowFunctions.get(0)).apply(cursor));
            }
            return (T) rows.build();
        });
    }

    public <R> QueryLoader<R> map(Function<? super T, ? extends R> next) {
        Function<? super Cursor, ? extends T> first = function;
        return new QueryLoader<R>(params, notificationUris, (Function<Cursor, R>) cursor -> next.apply(first.apply(cursor)));
    }

    public <R> QueryLoader<R> transform(Function<? super T, ? extends R> next) { return map(next); }
    public <R> QueryLoader<R> withRowType(Function<? super T, ? extends R> next) { return map(next); }
    public <R> QueryLoader<R> using(Function<? super T, ? extends R> next) { return map(next); }
    public <R> QueryLoader<R> mapRows(Function<? super T, ? extends R> next) { return map(next); }
    public <R> QueryLoader<R> withMapper(Function<? super T, ? extends R> next) { return map(next); }
    public <R> QueryLoader<R> then(Function<? super T, ? extends R> next) { return map(next); }

    public QueryLoader<T> observe(Uri uri) {
        return new QueryLoader<T>(params, ImmutableList.builder().addAll(notificationUris).add(uri).build(), function);
    }

    public CursorQueryLoader<T> load(Context context) {
        return new CursorQueryLoader<T>(context, params, notificationUris, function);
    }

    public CursorQueryLoader<T> createLoader(Context context) { return load(context); }
    public CursorQueryLoader<T> build(Context context) { return load(context); }
    public CursorQueryLoader<T> create(Context context) { return load(context); }
    public CursorQueryLoader<T> bind(Context context) { return load(context); }
    public CursorQueryLoader<T> buildFor(Context context) { return load(context); }
    public CursorQueryLoader<T> toLoader(Context context) { return load(context); }
    public CursorQueryLoader<T> attach(Context context) { return load(context); }
    public CursorQueryLoader<T> attachTo(Context context) { return load(context); }
    public CursorQueryLoader<T> bindTo(Context context) { return load(context); }
    public CursorQueryLoader<T> buildOptionalFor(Context context) { return load(context); }
}
