package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import column.DbColumn;
import json.JsonName;

/**
 * Links a note to a resource. is_primary marks the main association.
 */
public class NoteAssociation extends BaseModel {
   @DbColumn("is_primary")
   @JsonName("is_primary")
   public boolean isPrimary;
   @DbColumn("note_id")
   @JsonName("note_id")
   public long noteId;
   @DbColumn("resource_id")
   @JsonName("resource_id")
   public long resourceId;
   @DbColumn("resource_type")
   @JsonName("resource_type")
   public String resourceType;

   /**
    * Sync description for note associations, with the remote key note_associations.
    */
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
