// Stands in for the schema migrations library's migration step that rewrites a table's rows (written from its callers).
package bl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataRewriteMigration implements MigrationStep {
    public final String table;
    public final DataRewriter.RewriteRule.Builder rule;
    public final DataRewriter rewriter;

    public DataRewriteMigration(String table, DataRewriter.RewriteRule.Builder rule, DataRewriter rewriter) {
        this.table = table;
        this.rule = rule;
        this.rewriter = rewriter;
    }

    @Override
    public void run(int version, SQLiteDatabase db, Migrations migrations, Context context) {
        rewriter.rewrite(db, rule.build());
    }
}
