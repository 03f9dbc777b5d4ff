// Stand-in for the bundled cursor library's CursorList: a lazy read-only list over a cursor's rows, each row read by the mapper when it is asked for; closing the list closes the cursor.
package cursors;

import android.database.Cursor;

import com.google.common.base.Function;

import java.io.Closeable;
import java.util.AbstractList;

public class CursorList<T> extends AbstractList<T> implements Closeable {

    private final Cursor cursor;
    private final Function<? super Cursor, ? extends T> mapper;

    public CursorList(Cursor cursor, Function<? super Cursor, ? extends T> mapper) {
        this.cursor = cursor;
        this.mapper = mapper;
    }

    @Override
    public T get(int index) {
        if (!cursor.moveToPosition(index)) {
            throw new IndexOutOfBoundsException("row " + index + " of " + cursor.getCount());
        }
        return mapper.apply(cursor);
    }

    @Override
    public int size() {
        return cursor.getCount();
    }

    @Override
    public void close() {
        cursor.close();
    }
}
