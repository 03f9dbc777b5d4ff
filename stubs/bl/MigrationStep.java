// Stands in for the schema migrations library's migration step (written from its callers).
package bl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface MigrationStep extends Migrations.Entry {
    @Override
    void run(int version, SQLiteDatabase db, Migrations migrations, Context context);
}
