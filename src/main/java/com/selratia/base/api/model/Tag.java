/*
 * Tag model holding a tag's text and the numeric app id it belongs to. TagTable connects it to
 * AbstractResourceSync under the "tag" table. TagAppId converts between those numeric ids and
 * named constants.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Tag extends BaseModel {

    public static final class TagTable extends AbstractResourceSync<Tag> {

        public TagTable(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "tag";
        }

        @Override
        public final Class<Tag> getModelClass() {
            return Tag.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "tags";
        }
    }

    /**
     * The codes are not contiguous: 1, 4, 5, 7 and 8 are defined, and 2, 3 and 6 are not.
     */
    public enum TagAppId {

        DEALS(1),
        CONTACTS(4),
        LEADS(5),
        SALES_ACCOUNTS(7),
        ACTIVITIES(8);

        private int appId;

        TagAppId(int appId) {
            this.appId = appId;
        }

        public final int getAppId() {
            return appId;
        }

        /**
         * Scans the constants in order and returns the first with an equal code. For example, 4
         * returns CONTACTS, while an unlisted code such as 3 throws IllegalArgumentException.
         */
        public static TagAppId fromAppId(int appId) {
            for (TagAppId tagAppId : TagAppId.values()) {
                if (tagAppId.appId == appId) {
                    return tagAppId;
                }
            }
           throw new IllegalArgumentException("TagsAppId undefined for code: " + appId);
        }
    }

    /**
     * The JSON key "name" is stored in column "value".
     */
    @Column("value")
    @SerializedName("name")
    private String value;
    @Column("app_id")
    @SerializedName("app_id")
    private int appId;
}
