/*
 * Reads the identity of the row under a cursor for a given model. If the model's table has an "id"
 * column, the row is identified by its server id, otherwise by its local "_id". A SQL NULL in the
 * chosen column yields null instead of an EntityId.
 */
package app.sync;

import kotlin.collections.ArraysKt;
import android.database.Cursor;

import kotlin.jvm.internal.Lambda;
import checks.Preconditions;
import kotlin.jvm.functions.Function1;
import model.ChangeEvent;

public final class EntityIdReader extends Lambda implements Function1 {
    public final /* synthetic */ ChangeEvent $objectModel;

    public final /* synthetic */ RelationResolver this$0;

    public EntityIdReader(RelationResolver RelationResolver, ChangeEvent changeEvent) {
        super(1);
        this.this$0 = RelationResolver;

        this.$objectModel = changeEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        RelationResolver relationResolver = this.this$0;
        // The column list comes from the resolver's migration info; containsAll on a one-element
        // list only checks that "id" is present.
        if (relationResolver.queryBuilder.getColumns(this.$objectModel.getTableName()).containsAll(ArraysKt.asList(new String[]{"id"}))) {
            Object obj2 = relationResolver.context.syncColumns;
            obj2.getClass();
            int columnIndexOrThrow = Preconditions.isEqual(null, cursor) ? 0 : cursor.getColumnIndexOrThrow("id");
            // A row whose "id" is NULL returns null rather than a ServerId.
            String serverId = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
            if (serverId == null) {
                return null;
            }
            return new EntityId.ServerId(serverId);
        }
        Object obj3 = relationResolver.context.syncColumns;
        obj3.getClass();
        int columnIndexOrThrow2 = Preconditions.isEqual(null, cursor) ? 0 : cursor.getColumnIndexOrThrow("_id");
        // The same rule holds for local ids: a NULL "_id" gives null, otherwise the long becomes a
        // LocalId.
        Long valueOf = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
        if (valueOf == null) {
            return null;
        }
        return new EntityId.LocalId(valueOf.longValue());
    }
}
