/*
 * Describes one column by name and entity table type, for polymorphic joins.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.EntityTable;

public interface ColumnArg<TSelf extends ColumnArg<TSelf>> {
    EntityTable getColumnType();

    String getColumnName();
}
