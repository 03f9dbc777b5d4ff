// Stand-in for the bundled cursor library's SafeCursor: a cursor wrapper that maps its rows through row functions.
package cursors;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.LinkedListMultimap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class SafeCursor extends CursorWrapper {

    public SafeCursor(Cursor cursor) {
        super(cursor);
    }

    public int rowCount() { return getCount(); }
    public int getRowCount() { return getCount(); }
    public int countRows() { return getCount(); }

    /** Every row mapped by the function, in cursor order. */
    public <T> FluentIterable<T> map(Function<? super Cursor, ?> function) {
        return FluentIterable.from(this.<T>rows(function));
    }

    private <T> List<T> rows(Function<? super Cursor, ?> function) {
        List<T> result = new ArrayList<>(Math.max(getCount(), 0));
        moveToPosition(-1);
        while (moveToNext()) {
            result.add((T) function.apply(this));
        }
        return result;
    }

    public <T> FluentIterable<T> readAll(Function<? super Cursor, ?> function) { return map(function); }
    public <T> List<T> readWith(Function<? super Cursor, ?> function) { return rows(function); }

    public <T> FluentIterable<T> toFluentIterable(Function<? super Cursor, ?> function) {
        return map(function);
    }

    /** Raw like map: callers chain it (mapRows(...).toSet(), .toArray(Long.class)) with no target type to infer from. */
    public FluentIterable mapRows(Function<? super Cursor, ?> function) { return map(function); }
    public <T> FluentIterable<T> transform(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> sortBy(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> sortedBy(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> sorted(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> orderBy(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> ordered(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> toListBy(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> getValues(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> column(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> readColumn(Function<? super Cursor, ?> function) { return toFluentIterable(function); }
    public <T> FluentIterable<T> read(Function<? super Cursor, ?> function) { return toFluentIterable(function); }

    /** The first row mapped by the function, or the default when the cursor is empty. */
    public <T> T firstOrDefault(Function<? super Cursor, ?> function, T defaultValue) {
        return moveToFirst() ? (T) function.apply(this) : defaultValue;
    }

    public <T> T getFirst(Function<? super Cursor, ?> function, T defaultValue) { return firstOrDefault(function, defaultValue); }
    public <T> T getFirstOrDefault(Function<? super Cursor, ?> function, T defaultValue) { return firstOrDefault(function, defaultValue); }
    public <T> T firstOr(Function<? super Cursor, ?> function, T defaultValue) { return firstOrDefault(function, defaultValue); }
    public <T> T first(Function<? super Cursor, ?> function, T defaultValue) { return firstOrDefault(function, defaultValue); }

    /** The first row mapped by the function; the cursor must not be empty. */
    public <T> T readFirst(Function<? super Cursor, ?> function) {
        if (!moveToFirst()) {
            throw new NoSuchElementException("Cursor is empty");
        }
        return (T) function.apply(this);
    }

    public <T> T mapFirst(Function<? super Cursor, ?> function) { return readFirst(function); }
    public <T> T first(Function<? super Cursor, ?> function) { return readFirst(function); }

    /** The first column of the first row as an int; the cursor must not be empty. */
    public int toInt() {
        if (!moveToFirst()) {
            throw new NoSuchElementException("Cursor is empty");
        }
        return getInt(0);
    }
    public <T> T mapFirst(Function<? super Cursor, ?> function, T defaultValue) { return firstOrDefault(function, defaultValue); }

    /** The only row mapped by the function, or the default when the cursor is empty. */
    public <T> T singleOrDefault(Function<? super Cursor, ?> function, T defaultValue) {
        if (getCount() > 1) {
            throw new IllegalArgumentException("Expected at most one row, got " + getCount());
        }
        return firstOrDefault(function, defaultValue);
    }

    public <T> T readSingle(Function<? super Cursor, ?> function, T defaultValue) { return singleOrDefault(function, defaultValue); }
    public <T> T readSingle(Function<? super Cursor, ?> function) { return toOnlyElement(function); }

    public <T> T readSingleOrDefault(Function<? super Cursor, ?> function, T defaultValue) { return singleOrDefault(function, defaultValue); }

    /** The only row mapped by the function; the cursor must hold exactly one row. */
    public <T> T toOnlyElement(Function<? super Cursor, ?> function) {
        if (getCount() != 1) {
            throw new IllegalArgumentException("Expected one row, got " + getCount());
        }
        return readFirst(function);
    }

    public <K, V> LinkedHashMap<K, V> toMap(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        return fill(new LinkedHashMap<K, V>(), key, value);
    }

    public <K, V> LinkedHashMap<K, V> toLinkedMap(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        return fill(new LinkedHashMap<K, V>(), key, value);
    }

    public <K, V> LinkedListMultimap<K, V> indexBy(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        return toMultimap(key, value);
    }

    public <K, V> LinkedHashMap<K, V> readMap(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        return toLinkedMap(key, value);
    }

    public <K, V> LinkedListMultimap<K, V> toMultimap(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        LinkedListMultimap<K, V> result = LinkedListMultimap.create();
        moveToPosition(-1);
        while (moveToNext()) {
            result.put((K) key.apply(this), (V) value.apply(this));
        }
        return result;
    }

    public <K, V> LinkedListMultimap<K, V> groupBy(Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        LinkedListMultimap<K, V> result = LinkedListMultimap.create();
        moveToPosition(-1);
        while (moveToNext()) {
            result.put((K) key.apply(this), (V) value.apply(this));
        }
        return result;
    }

    private <K, V, M extends Map<K, V>> M fill(M result, Function<? super Cursor, ?> key, Function<? super Cursor, ?> value) {
        moveToPosition(-1);
        while (moveToNext()) {
            result.put((K) key.apply(this), (V) value.apply(this));
        }
        return result;
    }
}
