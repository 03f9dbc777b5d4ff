/*
 * Mutable row linking a note id to a resource by id and type string, with a flag marking the
 * primary link, each mapped to a same-named column and JSON key. NoteAssociationTable connects it
 * to AbstractResourceSync under the table note_association and the remote key note_associations.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class NoteAssociation extends BaseModel {
   @Column("is_primary")
   @SerializedName("is_primary")
   public boolean isPrimary;
   @Column("note_id")
   @SerializedName("note_id")
   public long noteId;
   @Column("resource_id")
   @SerializedName("resource_id")
   public long resourceId;
   @Column("resource_type")
   @SerializedName("resource_type")
   public String resourceType;

   public static final class NoteAssociationTable extends AbstractResourceSync<NoteAssociation> {
      @Override
      public final Class<NoteAssociation> getModelClass() {
         return NoteAssociation.class;
      }

      @Override
      public final String getTableName() {
         return "note_association";
      }

      @Override
      public final String getRemoteIdColumn() {
         return "note_associations";
      }

      public NoteAssociationTable(ContentProviderClient client) {
         super(client);
      }
   }
}
