/*
 * One-argument function whose kind picks the field to read: cards data from LoadedData, ids from
 * LoadedCardsData, the _id column as a long from a cursor, or an actions set built from a cursor.
 * The four constants use kinds 0 to 3, and any kind above 2 takes the cursor-actions branch.
 */
package app.attributes3;

import android.database.Cursor;

import com.selratia.base.util.CursorReader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldSelector extends Lambda implements Function1 {
    public static final FieldSelector CARDS_DATA = new FieldSelector(1, 0);
    public static final FieldSelector IDS = new FieldSelector(1, 1);
    public static final FieldSelector LOCAL_ID = new FieldSelector(1, 2);
    public static final FieldSelector CONTEXT_HOLDER = new FieldSelector(1, 3);

    public final int kind;

    public FieldSelector(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ((LoadedData) value).getCardsData();
            case 1:
                return ((LoadedCardsData) value).getIds();
            case 2: {
                Cursor cursor = (Cursor) value;
                // A null cursor throws here, before any column is read.
                Intrinsics.checkNotNull(cursor);
                return CursorReader.readLong(cursor, "_id");
            }
            default: {
                Cursor cursor = (Cursor) value;
                Intrinsics.checkNotNull(cursor);
                return MultiFunction.actionsFromCursor(cursor);
            }
        }
    }
}
