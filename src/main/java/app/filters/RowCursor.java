/*
 * Gives read access to typed column values by index. close does nothing by default, so subclasses
 * that hold resources must override it.
 */
package app.filters;

import java.io.Closeable;

public abstract class RowCursor implements Closeable {
    public abstract String getColumnName();

    public abstract boolean isNull(int columnIndex);

    public abstract String getString(int columnIndex);

    public abstract long getLong(int columnIndex);

    @Override
    public void close() {
    }
}
