/*
 * Stores a document repository record for a user. The nested table class gives sync its table
 * name, model class and the remote change key document_repositories, and everything else comes
 * from the base classes.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.selratia.base.util.gson.GsonFieldMarker;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class DocumentRepository extends BaseModel {

    public static final class DocumentRepositoryTable extends AbstractResourceSync<DocumentRepository> {

        public DocumentRepositoryTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "document_repository";
        }

        @Override
        public final Class<DocumentRepository> getModelClass() {
            return DocumentRepository.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "document_repositories";
        }
    }

    /**
     * A primitive long, so when user_id is missing from the JSON it stays at the default 0.
     */
    @Column("user_id")
    @SerializedName("user_id")
    @GsonFieldMarker
    public long userId;
}
