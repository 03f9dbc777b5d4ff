// Stands in for the schema migrations library's migration step that drops the tables it names (written from its callers).
package bl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImmutableStrings implements Migrations.Entry {
    public final ImmutableList<String> strings;

    public ImmutableStrings(List<String> strings) {
        this.strings = ImmutableList.copyOf(strings);
    }

    @Override
    public void run(int version, SQLiteDatabase db, Migrations migrations, Context context) {
        for (String table : strings) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }
}
