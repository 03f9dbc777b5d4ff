package mappings;

import android.database.Cursor;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NoSuchElementException;

import mapping.CursorMapper;

/**
 * The rows of a cursor read one by one through a row mapper; closing it closes the cursor.
 */
public final class CloseableMapping<T> implements Iterable<T>, Closeable {
    public final Cursor cursor;
    public final CursorMapper<T> mapper;

    public CloseableMapping(Cursor cursor, CursorMapper<T> mapper) {
        this.cursor = cursor;
        this.mapper = mapper;
    }

    @Override
    public Iterator<T> iterator() {
        cursor.moveToPosition(-1);
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return cursor.getPosition() < cursor.getCount() - 1;
            }

            @Override
            public T next() {
                if (!cursor.moveToNext()) {
                    throw new NoSuchElementException();
                }
                return mapper.apply(cursor);
            }
        };
    }

    /** The row at the position, read through the mapper. */
    public T get(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IndexOutOfBoundsException("No row " + position);
        }
        return mapper.apply(cursor);
    }

    @Override
    public void close() {
        cursor.close();
    }
}
