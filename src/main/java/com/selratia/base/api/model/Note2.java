/*
 * Mutable note row with content, the channel it was created through, an importance flag, the
 * owner's user id, an access level, and the id and type of the item it is attached to. Some
 * columns differ from their JSON keys, and several are readonly. NoteTable connects the model to
 * AbstractResourceSync with the note table name, the notes remote key and the table and modified
 * uris from ProviderContract.NoteColumns.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import provider.uris.AccessLevel;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Note2 extends BaseModel {
   @Column("content")
   @SerializedName("content")
   public String content;
   @Column("created_via")
   @SerializedName("created_via")
   public String createdVia;
   @Column("is_important")
   @SerializedName("is_important")
   public boolean isImportant;
   /**
    * The column is notable_id while the JSON key is noteable_id; being readonly, it is read from
    * rows but not written back through content values.
    */
   @Column(
      readonly = true,
      value = "notable_id"
   )
   @SerializedName("noteable_id")
   public long noteableId;
   @Column(
      readonly = true,
      value = "notable_type"
   )
   @SerializedName("noteable_type")
   public String noteableType;
   /**
    * Stored in column type but read from JSON key note_type, as an AccessLevel.
    */
   @Column("type")
   @SerializedName("note_type")
   public AccessLevel noteType;
   /**
    * Readonly and without a JSON key, so only a database read fills it.
    */
   @Column(readonly = true, value = "related_to_name")
   public String relatedToName;
   @Column("user_id")
   @SerializedName("user_id")
   public long userId;
   @Column(
      readonly = true,
      value = "username"
   )
   @SerializedName("username")
   public String username;

   public static final class NoteTable extends AbstractResourceSync<Note2> {
      @Override
      public final Class<Note2> getModelClass() {
         return Note2.class;
      }

      @Override
      public final String getTableName() {
         return "note";
      }

      /**
       * Overrides the base class's modified and table uris with the note-specific ones from
       * ProviderContract.
       */
      @Override
      public final Uri getModifiedUri() {
         return ProviderContract.NoteColumns.MODIFIED_URI;
      }

      @Override
      public final Uri getTableUri() {
         return ProviderContract.NoteColumns.TABLE_URI;
      }

      @Override
      public final String getRemoteIdColumn() {
         return "notes";
      }

      public NoteTable(ContentProviderClient client) {
         super(client);
      }
   }
}
