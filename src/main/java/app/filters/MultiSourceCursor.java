/*
 * Presents a fixed list of row ids as an Android cursor whose columns come from separate sources.
 * Column 0 is the id itself, and each later column is backed by one query result looked up by the
 * row's id. The constructor builds the source list, the column names and the extras together.
 * Every read picks the source at the requested column index and passes it the current row
 * position. Only string, long and null checks are served, and the other numeric getters throw.
 */
package app.filters;

import android.database.AbstractCursor;
import android.os.Bundle;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.hilt.CallbackAdapter;

public final class MultiSourceCursor extends AbstractCursor {
    public final String[] columnNames;
    public final Bundle extras;
    public final Long[] rowCount;
    public final ArrayList sources = new ArrayList();

    public MultiSourceCursor(Long[] l, ArrayList arrayList) {
        this.rowCount = l;
        // The id source goes first so column 0 is always _id, and the query-result sources follow
        // in the order of the given list.
        this.sources.add(new IdColumnSource(l));
        FluentIterable iterableTransform = FluentIterable.from(arrayList).transform(new CallbackAdapter(26, this));
        iterableTransform.getClass();
        Iterable<ProxyColumnSource> iterable = iterableTransform;
        if (iterable instanceof Collection) {
            this.sources.addAll((Collection) iterable);
        } else {
            for (ProxyColumnSource proxyColumnSource : iterable) {
                this.sources.add(proxyColumnSource);
            }
        }
        // Names are taken from the sources in list order, so the name at index i belongs to the
        // source that getString(i) reads.
        this.columnNames = (String[]) FluentIterable.from(this.sources).transform(new SelectorFunction(23)).toArray(String.class);
        this.extras = new Bundle();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FilterAttribute.QueryResult queryResult = (FilterAttribute.QueryResult) it.next();
            // Each query result's extras are stored under its name, and a later result with the
            // same name replaces the earlier bundle.
            this.extras.putBundle(queryResult.name, queryResult.extras);
        }
    }

    public static final class IdColumnSource extends RowCursor {
        public final Long[] ids;

        public IdColumnSource(Long[] lArr) {
            this.ids = lArr;
        }

        @Override
        public String getColumnName() {
            return "_id";
        }

        @Override
        public long getLong(int i) {
            // A null entry in the id array throws NullPointerException on unboxing.
            return this.ids[i].longValue();
        }

        @Override
        public String getString(int i) {
            return this.ids[i].toString();
        }

        @Override
        public boolean isNull(int i) {
            return false;
        }
    }

    public static final class ProxyColumnSource extends RowCursor {
        public final FilterAttribute.QueryResult columnBinding;
        public final Long[] ids;

        public ProxyColumnSource(Long[] lArr, FilterAttribute.QueryResult queryResult) {
            this.ids = lArr;
            this.columnBinding = queryResult;
        }

        @Override
        public void close() {
            this.columnBinding.getClass();
        }

        @Override
        public String getColumnName() {
            return this.columnBinding.name;
        }

        @Override
        public long getLong(int i) {
            // Parses the looked-up string, so a null or non-numeric value throws
            // NumberFormatException.
            return Long.parseLong(getString(i));
        }

        @Override
        public String getString(int i) {
            // The row index is turned into its id first, because the query result is keyed by id,
            // not by position.
            return this.columnBinding.getRowName(this.ids[i].longValue());
        }

        @Override
        public boolean isNull(int i) {
            return this.columnBinding.isRowNull(this.ids[i].longValue());
        }
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public void close() {
        // The isClosed guard stops a second close from closing the sources again.
        if (isClosed()) {
            return;
        }
        super.close();
        Iterator it = this.sources.iterator();
        while (it.hasNext()) {
            ((RowCursor) it.next()).close();
        }
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public String[] getColumnNames() {
        return this.columnNames;
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public int getCount() {
        // There is one row per id, and the row position indexes straight into this array.
        return this.rowCount.length;
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public double getDouble(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public Bundle getExtras() {
        return this.extras;
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public float getFloat(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public int getInt(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public long getLong(int i) {
        // getPosition() is -1 before the first move, which makes the id lookup throw
        // ArrayIndexOutOfBoundsException.
        return ((RowCursor) this.sources.get(i)).getLong(getPosition());
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public short getShort(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public String getString(int i) {
        return ((RowCursor) this.sources.get(i)).getString(getPosition());
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public boolean isNull(int i) {
        return ((RowCursor) this.sources.get(i)).isNull(getPosition());
    }
}
