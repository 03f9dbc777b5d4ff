package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import provider.uris.AccessLevel;
import column.DbColumn;
import json.JsonName;

/**
 * Note model. Read-only columns are read from the database but not written back from this object.
 */
public class Note2 extends BaseModel {
   @DbColumn("content")
   @JsonName("content")
   public String content;
   @DbColumn("created_via")
   @JsonName("created_via")
   public String createdVia;
   @DbColumn("is_important")
   @JsonName("is_important")
   public boolean isImportant;
   /**
    * The JSON key is spelled noteable_id, while the database column is notable_id.
    */
   @DbColumn(
      readonly = true,
      value = "notable_id"
   )
   @JsonName("noteable_id")
   public long noteableId;
   @DbColumn(
      readonly = true,
      value = "notable_type"
   )
   @JsonName("noteable_type")
   public String noteableType;
   /**
    * The JSON note_type is stored in the type column as an access level.
    */
   @DbColumn("type")
   @JsonName("note_type")
   public AccessLevel noteType;
   @DbColumn(readonly = true, value = "related_to_name")
   public String relatedToName;
   @DbColumn("user_id")
   @JsonName("user_id")
   public long userId;
   @DbColumn(
      readonly = true,
      value = "username"
   )
   @JsonName("username")
   public String username;

   /**
    * Sync description for notes, giving the table, the uris and the key of the remote payload.
    */
   public static final class NoteTable extends AbstractResourceSync<Note2> {
      @Override
      public final Class<Note2> getModelClass() {
         return Note2.class;
      }

      @Override
      public final String getTableName() {
         return "note";
      }

      @Override
      public final Uri getModifiedUri() {
         return ProviderContract.NoteColumns.MODIFIED_URI;
      }

      @Override
      public final Uri getTableUri() {
         return ProviderContract.NoteColumns.TABLE_URI;
      }

      /**
       * "notes" is the name the sync uses for this resource's remote id.
       */
      @Override
      public final String getRemoteIdColumn() {
         return "notes";
      }

      public NoteTable(ContentProviderClient client) {
         super(client);
      }
   }
}
