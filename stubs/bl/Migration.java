// Stands in for the schema migrations library's data migration base class (written from its callers).
package bl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class Migration implements MigrationStep {
    public abstract void migrate(SQLiteDatabase db, Migrations.MigrationInfo info);

    @Override
    public void run(int version, SQLiteDatabase db, Migrations migrations, Context context) {
        migrate(db, migrations.new MigrationInfo(version));
    }
}
