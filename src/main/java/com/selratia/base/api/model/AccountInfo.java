/*
 * Holds one nullable consent flag as an immutable model that maps to a stored column and to a JSON
 * key of the same name. It also nests the sync table that ties this model to storage. The table
 * fixes its names and model class in its constructor. It returns them from the overridden getters
 * that the base sync class calls.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public final class AccountInfo extends BaseModel {

    @Column("consent_to_use_google")
    @SerializedName("consent_to_use_google")
    private final Boolean consentToUseGoogle;

    public AccountInfo(Boolean consentToUseGoogle) {
        this.consentToUseGoogle = consentToUseGoogle;
    }

    public final Boolean getConsentToUseGoogle() {
        return consentToUseGoogle;
    }

    public static final class AccountInfoTable extends AbstractResourceSync<AccountInfo> {
        public final String itemName;
        public final Class<AccountInfo> modelClass;
        public final String collectionName;

        public AccountInfoTable(ContentProviderClient resolver) {
            // Passes 0 as a second argument to the base constructor, where CallOutcomeTable and
            // others use the one-argument form.
            super(resolver, 0);
            collectionName = "account_infos";
            modelClass = AccountInfo.class;
            itemName = "account_info";
        }

        @Override
        public final String getTableName() {
            return itemName;
        }

        @Override
        public final Uri getModifiedUri() {
            // Reports null as the URI for modified rows.
            return null;
        }

        @Override
        public final Class<AccountInfo> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getRemoteIdColumn() {
            // The remote id column is the plural collection name, while the singular item name
            // serves as the table name.
            return collectionName;
        }
    }
}
