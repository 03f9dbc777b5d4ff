package filters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the company hierarchy: the companies whose parent is a given company, by server id, from
 * the parent company relations that are not deleted.
 */
public final class SubtreeRelationProvider {

    public final List<Long> childIds(SQLiteDatabase database, long companyId) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT company_id FROM parent_company_relations WHERE parent_company_id = ? AND deleted_flag = 0",
                new String[]{String.valueOf(companyId)});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
