package translations;

import android.content.Context;

import ormannotations.ApiField;

public final class TranslationStore {
    public final Context context;

    public TranslationStore(Context context) {
        this.context = context;
    }

    /**
     * Fields filled by column alias from the select in TranslationUpdater.
     */
    public static class TranslationRow {

        @ApiField("orginal_name_alias")
        public String originalNameAlias;

        @ApiField("name_alias")
        public String nameAlias;

        @ApiField("name_resource_key")
        public String nameResourceKey;

        @ApiField("_id")
        public long id;
    }
}
