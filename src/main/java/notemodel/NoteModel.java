/*
 * Holds one note: the constructor copies its ten arguments into public final fields without any
 * checks. It implements Serializable, so writing it out works only if every field's runtime value
 * is serializable too.
 */
package notemodel;

import java.util.ArrayList;

import org.joda.time.DateTime;

import com.selratia.base.ui.notes.details.NoteTagsState;

public final class NoteModel implements java.io.Serializable {
   public final long remoteId;
   public final String content;
   public final DateTime createdAt;
   public final String userName;
   public final String notableType;
   public final long localNotableId;
   /**
    * A raw ArrayList, so no element type is fixed here and readers cast elements themselves.
    */
   public final ArrayList mentions;
   public final boolean isImportant;
   public final NoteTagsState noteTagInfo;
   /**
    * A boxed Boolean, so it can be null as well as true or false; unboxing it needs a null check
    * first.
    */
   public final Boolean restricted;

   public NoteModel(long remoteId, String content, DateTime createdAt, String userName, String notableType, long localNotableId, ArrayList mentions, boolean isImportant, NoteTagsState noteTagInfo, Boolean restricted) {
      this.remoteId = remoteId;
      this.content = content;
      this.createdAt = createdAt;
      this.userName = userName;
      this.notableType = notableType;
      this.localNotableId = localNotableId;
      this.mentions = mentions;
      this.isImportant = isImportant;
      this.noteTagInfo = noteTagInfo;
      this.restricted = restricted;
   }
}
