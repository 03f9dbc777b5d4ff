/*
 * Holds the context used to resolve string resources, together with the row shape
 * TranslationUpdater reads from each table; the column names must match the aliases that query
 * selects.
 */
package translations;

import android.content.Context;

import org.chalup.microorm.annotations.Column;

public final class TranslationStore {
    public final Context context;

    public TranslationStore(Context context) {
        this.context = context;
    }

    public static class TranslationRow {

        @Column("orginal_name_alias")
        public String originalNameAlias;

        @Column("name_alias")
        public String nameAlias;

        @Column("name_resource_key")
        public String nameResourceKey;

        @Column("_id")
        public long id;
    }
}
