/*
 * Builds SQL trigger fragments into a caller-owned HashMultimap. Each key is a trigger header
 * (timing, event, table, optional WHEN) and each value is a body statement, so one header can
 * gather several bodies and identical pairs collapse. InsertTriggerListener adds a temporary-id
 * trigger for qualifying tables. UpdateTriggerCreator copies a changed key column into dependent
 * rows, and DeleteTriggerCreator deletes dependent rows; both work from visited join descriptions.
 * The inner classes read the schema through the enclosing factory's MigrationInfo, so they must be
 * created from a factory instance.
 */
package app.database.triggers;

import bl.Migrations;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.HashMultimap;

import java.util.Arrays;
import java.util.Map;

import query.observe.Consumer;
import query.observe.JoinClause;
import query.observe.JoinOn;
import query.observe.PolymorphicJoin;
import query.observe.ReferenceJoin;
import query.observe.Selection;
import query.observe.Visitor;
import model.ChangeEvent;

public final class TriggerFactory
{
    /**
     * Gives the column names of each table, used to decide which tables get the insert trigger.
     */
    public final Migrations.MigrationInfo database;

    public TriggerFactory(Migrations.MigrationInfo database)
    {
        this.database = database;
    }

    public final class InsertTriggerListener implements Consumer<ChangeEvent>
    {

        public final HashMultimap<String, String> triggers;

        public InsertTriggerListener(HashMultimap<String, String> triggers)
        {
            this.triggers = triggers;
        }

        @Override
        public void accept(final ChangeEvent t)
        {
            // A shared table gets the trigger whatever its columns.
            final boolean isShared = ProviderTables.sharedTables.contains(t);

            // A table is syncable when it has all four of id, _id, deleted_flag and modified_flag;
            // having created_flag excludes it unless it is shared.
            final boolean isSyncable = TriggerFactory.this.database.getColumns(t.getTableName()).containsAll(Arrays.asList(new String[] {"id", "_id", "deleted_flag", "modified_flag"}));
            final boolean isCreated = TriggerFactory.this.database.getColumns(t.getTableName()).containsAll(Arrays.asList(new String[] {"created_flag"}));

            if(isShared || (isSyncable && !isCreated))
            {
                // rows inserted locally without a server id get a negative temporary id
                final String s1 = "AFTER INSERT ON " + t.getTableName() + " WHEN new.id=0";
                // For example a row inserted with _id 7 and id 0 gets id -7; the id=0 guard
                // confines the update to that still-unassigned row.
                final String s2 = " UPDATE " + t.getTableName() + " SET id=-new._id WHERE _id=new._id AND id=0";
                triggers.put(s1, s2);
            }
        }
    }

    public final class UpdateTriggerCreator implements Visitor<ChangeEvent>
    {

        public final HashMultimap<String, String> triggers;

        public UpdateTriggerCreator(HashMultimap<String, String> triggers)
        {
            this.triggers = triggers;
        }

        @Override
        public void visitSelection(Selection<? extends ChangeEvent> selection)
        {
            final String selectionColumn = selection.columnName;
            final ChangeEvent table = selection.table;
            // The WHEN guard fires the trigger only when the watched column really changed, so
            // unchanged updates cause no cascade.
            final String s1 = "AFTER UPDATE" + "  OF " + selectionColumn + " ON " + table.getTableName() + " WHEN new." + selection.columnName + "<>old." + selection.columnName;
            final StringBuilder s2 = new StringBuilder(" UPDATE ");
            // Rewrites, in the same table, the column named by value from the old to the new
            // content of columnName; e.g. columnName x and value y give SET y=new.x WHERE y=old.x.
            s2
                    .append(table.getTableName())
                    .append(" SET ")
                    .append(selection.value)
                    .append("=new.")
                    .append(selection.columnName)
                    .append(" WHERE ")
                    .append(selection.value)
                    .append("=old.")
                    .append(selection.columnName);

            triggers.put(s1, s2.toString());
        }

        @Override
        public void visitPolymorphic(PolymorphicJoin<? extends ChangeEvent> polymorphic)
        {
            // One trigger per entry: the entry's table is watched, and only rows of the join table
            // whose type column equals the key are updated; the key is spliced between single
            // quotes as it stands.
            for (final Map.Entry<String, ? extends ChangeEvent> e : polymorphic.values.entrySet())
            {
                final String joinColumn = polymorphic.columnName;
                final String s1 = "AFTER UPDATE" + "  OF " + joinColumn + " ON " + e.getValue().getTableName() + " WHEN new." + joinColumn + "<>old." + joinColumn;
                final StringBuilder s2 = new StringBuilder(" UPDATE ");
                s2
                        .append(polymorphic.table.getTableName())
                        .append(" SET ")
                        .append(polymorphic.resourceId)
                        .append("=new.")
                        .append(joinColumn)
                        .append(" WHERE ")
                        .append(polymorphic.resourceId)
                        .append("=old.")
                        .append(joinColumn)
                        .append(" AND ")
                        .append(polymorphic.resourceType)
                        .append("='").append(e.getKey()).append("'");

                triggers.put(s1, s2.toString());
            }
        }

        @Override
        public void visitReference(ReferenceJoin<? extends ChangeEvent> reference)
        {
            final String referenceColumn = reference.columnName;
            // Watches reference.table and updates reference.referenceTable.
            final String s1 = "AFTER UPDATE" + "  OF " + referenceColumn + " ON " + reference.table.getTableName() + " WHEN new." + reference.columnName + "<>old." + reference.columnName;
            final StringBuilder s2 = new StringBuilder(" UPDATE ");
            s2
                    .append(reference.referenceTable.getTableName())
                    .append(" SET ")
                    .append(reference.value)
                    .append("=new.")
                    .append(referenceColumn)
                    .append(" WHERE ")
                    .append(reference.value)
                    .append("=old.")
                    .append(referenceColumn);

            triggers.put(s1, s2.toString());
        }

        @Override
        public void visitOn(JoinOn<? extends ChangeEvent> joinOn)
        {
            final String column = joinOn.columnName;
            // The opposite direction to visitReference: watches referenceTable and updates table.
            final String s1 = "AFTER UPDATE" + "  OF " + column + " ON " + joinOn.referenceTable.getTableName() + " WHEN new." + column + "<>old." + column;
            final StringBuilder s2 = new StringBuilder(" UPDATE ");
            s2
                    .append(joinOn.table.getTableName())
                    .append(" SET ")
                    .append(joinOn.value)
                    .append("=new.")
                    .append(column)
                    .append(" WHERE ")
                    .append(joinOn.value)
                    .append("=old.")
                    .append(column);

            triggers.put(s1, s2.toString());
        }

        /**
         * A plain join clause produces no trigger.
         */
        @Override
        public void visitJoin(JoinClause<? extends ChangeEvent> join)
        {
            // NOOP
        }
    }

    public final class DeleteTriggerCreator implements Visitor<ChangeEvent>
    {
        public final HashMultimap<String, String> triggers;

        public DeleteTriggerCreator(HashMultimap<String, String> triggers)
        {
            this.triggers = triggers;
        }

        @Override
        public void visitSelection(Selection<? extends ChangeEvent> selection)
        {
            // Delete headers carry no WHEN, so every delete trigger on one table shares a key and
            // its bodies accumulate under it.
            final String s1 = "AFTER DELETE ON " + selection.table.getTableName();
            final String s2 = " DELETE FROM " + selection.table.getTableName() + " WHERE " + selection.value + "=old." + selection.columnName;

            triggers.put(s1, s2);
        }

        @Override
        public void visitPolymorphic(PolymorphicJoin<? extends ChangeEvent> polymorphic)
        {
            for (final Map.Entry<String, ? extends ChangeEvent> e : polymorphic.values.entrySet())
            {
                final String s1 = "AFTER DELETE ON " + e.getValue().getTableName();
                // Deletes only dependent rows tagged with this entry's type key, matched on the
                // deleted row's join column.
                final String s2 = " DELETE FROM " + polymorphic.table.getTableName() + " WHERE " + polymorphic.resourceId + "=old." + polymorphic.columnName + " AND " + polymorphic.resourceType + "='" + e.getKey() + "'";

                triggers.put(s1, s2);
            }
        }

        @Override
        public void visitReference(ReferenceJoin<? extends ChangeEvent> reference)
        {
            final String s1 = "AFTER DELETE ON " + reference.table.getTableName();
            // Deletes from referenceTable the rows whose value column held the deleted row's key.
            final String s2 = " DELETE FROM " + reference.referenceTable.getTableName() + " WHERE " + reference.value + "=old." + reference.columnName;

            triggers.put(s1, s2);
        }

        @Override
        public void visitOn(JoinOn<? extends ChangeEvent> joinOn)
        {
            final String s1 = "AFTER DELETE ON " + joinOn.referenceTable.getTableName();
            // Deletes from table the rows pointing at the deleted referenceTable row.
            final String s2 = " DELETE FROM " + joinOn.table.getTableName() + " WHERE " + joinOn.value + "=old." + joinOn.columnName;

            triggers.put(s1, s2);
        }

        @Override
        public void visitJoin(JoinClause<? extends ChangeEvent> join)
        {
            // NOOP
        }
    }


}
