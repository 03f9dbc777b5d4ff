/*
 * Turns a model URI into an SQL statement builder through four visitors that share one URI walk
 * and differ only in the statement they start and how they add a filter. The constructor reads the
 * model collection once. It maps each model class to its table and records each parent-child join
 * in parentLinks under "child/parent". Every visitor then uses these joins to turn the parent
 * records on a URI path into filters. An insert cannot take a filter, so it fails for an item URI.
 * An insert under a parent row instead reads the parent's key from the database and stores it as a
 * column value.
 */
package provider;

import android.database.sqlite.SQLiteOpenHelper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.JoinOn;
import query.observe.ModelCollection;
import query.observe.PolymorphicJoin;
import query.observe.ReferenceJoin;
import query.observe.Visitable;

import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;

/**
 * The SQL statements of a model URI, one visitor per kind of statement: a table URI covers the
 * rows of its model's table (under a parent row, those that the model graph links to it), an item
 * URI the row with its id, and other URIs have no statement.
 */
public final class ModelQueries {
    /**
     * Used only by the insert visitor, which looks up parent rows' keys while it builds the
     * statement.
     */
    public final SQLiteOpenHelper openHelper;
    /**
     * Model class to table name; a class absent here makes tableFor throw in every visitor.
     */
    public final HashMap<Class<?>, String> tables = new HashMap<>();
    /** The model graph's relations, whose polymorphic links fill a child row's parent columns. */
    public final java.util.List<? extends Visitable<?>> relations;
    /**
     * Key "child table/parent table" to the join whose value column in the child holds the parent
     * row's columnName value; the first join given for a pair is kept.
     */
    public final HashMap<String, JoinOn<?>> parentLinks = new HashMap<>();

    /**
     * Builds a SELECT over the URI's table, with the URI's filters added.
     */
    public final UriOperationsVisitor<SqlQuery.Builder> queryVisitor = new Statements<SqlQuery.Builder>() {
        @Override
        SqlQuery.Builder create(String table) {
            return SqlQuery.select().from(table);
        }

        @Override
        SqlQuery.Builder where(SqlQuery.Builder statement, String selection, Object... args) {
            return statement.where(selection, args);
        }
    };

    /**
     * Builds an INSERT in which the parent keys on the URI path become column values rather than
     * filters.
     */
    public final UriOperationsVisitor<SqlInsert> insertVisitor = new Statements<SqlInsert>() {
        @Override
        SqlInsert create(String table) {
            return SqlInsert.into(table);
        }

        @Override
        SqlInsert where(SqlInsert statement, String selection, Object... args) {
            // An insert has no row filter, so a URI naming one row by id (forMultiple) fails here;
            // args[0] is that id.
            throw new UnsupportedOperationException("Insert into a row " + args[0]);
        }

        /** A row inserted under a parent item gets the parent's key in its link column (conversations/5/conversation_feed_memberships), or its type and key in its polymorphic link columns (deals/5/participations). */
        @Override
        public Object forItem(ModelRegistry.EntityUriBuilder builder) {
            SqlInsert insert = create(tableFor(builder.modelClass));
            java.util.List<String> segments = builder.getUri().getPathSegments();
            int size = segments.size();
            // Without an id just before the last segment, as in a plain leads URI, the row has no
            // parent and gets no extra values; leads/5/addresses has size 3 and goes on.
            if (size < 3 || !segments.get(size - 2).matches("\\d+")) {
                return insert;
            }
            for (int i = size - 3; i >= 0; i -= 2) { // each record on the path: deals/5/contacts/7/deal_contacts fills deal_id and contact_id
                JoinOn<?> parentLink = parentLinks.get(insert.table + "/" + segments.get(i)); // leads/5/addresses: the parent's key in lead_id
                if (parentLink != null && segments.get(i + 1).matches("\\d+")) {
                    // The parent row is found by its _id; when no row matches, the column stays
                    // unset, and a null key is put as null.
                    try (android.database.Cursor parent = openHelper.getReadableDatabase().rawQuery("SELECT " + parentLink.columnName + " FROM "
                            + parentLink.referenceTable.tableName + " WHERE _id = ?", new String[]{segments.get(i + 1)})) {
                        if (parent.moveToFirst()) {
                            insert.values.put(parentLink.value, parent.isNull(0) ? null : parent.getLong(0));
                        }
                    }
                }
            }
            // Only polymorphic joins on the inserted table whose target is the immediate parent
            // table apply: for deals/5/participations, a deals target sets the type column to that
            // target's key and the id column to the deal row's columnName value.
            for (Visitable<?> relation : relations) {
                if (!(relation instanceof PolymorphicJoin) || !((PolymorphicJoin<?>) relation).table.getTableName().equals(insert.table)) {
                    continue;
                }
                PolymorphicJoin<?> link = (PolymorphicJoin<?>) relation;
                for (java.util.Map.Entry<String, ? extends ChangeEvent> target : link.values.entrySet()) {
                    if (target.getValue().getTableName().equals(segments.get(size - 3))) {
                        try (android.database.Cursor parent = openHelper.getReadableDatabase().rawQuery("SELECT " + link.columnName + " FROM "
                                + segments.get(size - 3) + " WHERE _id = ?", new String[]{segments.get(size - 2)})) {
                            if (parent.moveToFirst()) {
                                insert.values.put(link.resourceType, target.getKey());
                                insert.values.put(link.resourceId, parent.isNull(0) ? null : parent.getLong(0));
                            }
                        }
                    }
                }
            }
            return insert;
        }
    };

    /**
     * Builds an UPDATE on the table, restricted by the same URI filters as a query.
     */
    public final UriOperationsVisitor<ContentUpdate> updateVisitor = new Statements<ContentUpdate>() {
        @Override
        ContentUpdate create(String table) {
            ContentUpdate update = new ContentUpdate();
            update.table = table;
            return update;
        }

        @Override
        ContentUpdate where(ContentUpdate statement, String selection, Object... args) {
            return statement.where(selection, args);
        }
    };

    /**
     * Builds a DELETE on the table, restricted by the same URI filters as a query.
     */
    public final UriOperationsVisitor<ContentDelete> deleteVisitor = new Statements<ContentDelete>() {
        @Override
        ContentDelete create(String table) {
            ContentDelete delete = new ContentDelete();
            delete.table = table;
            return delete;
        }

        @Override
        ContentDelete where(ContentDelete statement, String selection, Object... args) {
            return statement.where(selection, args);
        }
    };

    /**
     * Models that share a class keep the last table put, and joins other than JoinOn and
     * ReferenceJoin add no parent link but stay in relations for the polymorphic steps.
     */
    public <TModel extends ChangeEvent & ModelMetadata> ModelQueries(SQLiteOpenHelper openHelper, ModelCollection<TModel> models) {
        this.openHelper = openHelper;
        this.relations = models.queries;
        for (TModel model : models.models) {
            tables.put(model.getModelClass(), model.getTableName());
        }
        for (Object query : models.queries) {
            if (query instanceof JoinOn) { // the child table's column that holds its parent's key
                JoinOn<?> link = (JoinOn<?>) query;
                parentLinks.putIfAbsent(link.table.tableName + "/" + link.referenceTable.tableName, link);
            } else if (query instanceof ReferenceJoin) { // the same, told from the parent (leads' id in addresses.lead_id)
                ReferenceJoin<?> link = (ReferenceJoin<?>) query;
                // Keyed referenceTable/table with the referenceTable in the child's place, and
                // rebuilt as a JoinOn so that lookups read it the same way as the case above.
                parentLinks.putIfAbsent(link.referenceTable.tableName + "/" + link.table.tableName, new JoinOn<>(link.referenceTable, link.table, link.columnName, link.value));
            }
        }
    }

    /**
     * The URI walk shared by all visitors; each subclass supplies only how a statement starts and
     * how a filter is added. As an inner class, it reads the enclosing tables, relations and
     * parentLinks.
     */
    abstract class Statements<S> implements UriOperationsVisitor<S> {
        abstract S create(String table);

        abstract S where(S statement, String selection, Object... args);

        String tableFor(Class<?> modelClass) {
            String table = tables.get(modelClass);
            if (table == null) {
                throw new IllegalArgumentException("No table for " + modelClass);
            }
            return table;
        }

        @Override
        public Object forItem(ModelRegistry.EntityUriBuilder builder) {
            String table = tableFor(builder.modelClass);
            List<String> segments = builder.uri.getPathSegments();
            int size = segments.size();
            // <parent table>/<id>/<table>/<linked table>/<id>: the rows under that parent row that link to that row
            if (size >= 5 && segments.get(size - 3).equals(table)) {
                // Recurses on the path without its last two segments, so
                // deals/5/participations/contacts/7 first gets the filters of
                // deals/5/participations and then the link filter below.
                S statement = (S) forItem(new ModelRegistry.EntityUriBuilder(builder.uri.buildUpon().path(TextUtils.join("/", segments.subList(0, size - 2))).build(), builder.modelClass));
                for (Visitable<?> relation : relations) {
                    if (relation instanceof PolymorphicJoin && ((PolymorphicJoin<?>) relation).table.getTableName().equals(table)) {
                        PolymorphicJoin<?> link = (PolymorphicJoin<?>) relation;
                        for (java.util.Map.Entry<String, ? extends ChangeEvent> target : link.values.entrySet()) {
                            if (target.getValue().getTableName().equals(segments.get(size - 2))) {
                                // Keeps rows whose type column holds the target's key and whose id
                                // column holds the linked row's columnName value, that row being
                                // found by the last segment's id; with no matching target no
                                // filter is added.
                                statement = where(statement, link.resourceType + " = ? AND " + link.resourceId + " = (SELECT " + link.columnName + " FROM "
                                        + segments.get(size - 2) + " WHERE _id = ?)", target.getKey(), Long.parseLong(segments.get(size - 1)));
                            }
                        }
                    }
                }
                return statement;
            }
            // <parent table>/<id>/<table>: the rows of the table under that parent row, and under each record
            // before it (deals/5/contacts/7/deal_contacts: the deal's links to that contact)
            S statement = create(table);
            // Walks back from the segment before the table two at a time, reading each pair as
            // parent table and id: deals/5/contacts/7/deal_contacts (size 5) checks contacts with
            // 7 at i = 2, then deals with 5 at i = 0.
            for (int i = size - 3; i >= 0; i -= 2) {
                JoinOn<?> link = parentLinks.get(table + "/" + segments.get(i));
                // A pair with no known link, or whose id is not all digits, leaves the statement
                // unfiltered by that pair.
                if (link != null && TextUtils.isDigitsOnly(segments.get(i + 1))) {
                    // The child's link column must equal the parent row's columnName value, that
                    // row being found by the id on the path.
                    statement = where(statement, link.value + " = (SELECT " + link.columnName + " FROM " + link.referenceTable.tableName + " WHERE _id = ?)", Long.parseLong(segments.get(i + 1)));
                }
            }
            return statement;
        }

        @Override
        public S forMultiple(UriRequest request) {
            // Only the id filters the statement here; parent segments earlier on the path add
            // nothing.
            return where(create(tableFor(request.modelClass)), "_id = ?", request.getId());
        }

        @Override
        public Object forSingle(ModelRegistry.SingleUriBuilder builder) {
            // No visitor overrides this, so a single URI has no statement of any kind.
            throw new UnsupportedOperationException("No statement for " + builder.getUri());
        }
    }
}
