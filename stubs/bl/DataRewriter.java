// Stands in for the schema migrations library's table data rewriter (written from its callers).
package bl;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataRewriter {
    public void rewrite(SQLiteDatabase db, RewriteRule... rules) {
        for (RewriteRule rule : rules) {
            if (rule.values.isEmpty()) {
                continue;
            }
            List<String> assignments = new ArrayList<>();
            for (Map.Entry<String, String> value : rule.values.entrySet()) {
                assignments.add(value.getKey() + " = " + value.getValue());
            }
            db.execSQL("UPDATE " + rule.tableName + " SET " + String.join(", ", assignments));
        }
    }

    public static class RewriteRule {
        public final String tableName;
        public final ImmutableMap<String, String> values;

        RewriteRule(String tableName, Map<String, String> values) {
            this.tableName = tableName;
            this.values = ImmutableMap.copyOf(values);
        }

        public static class Builder {
            public String tableName;
            public Map<String, String> values;

            public RewriteRule build() {
                return new RewriteRule(tableName, values);
            }
        }
    }
}
