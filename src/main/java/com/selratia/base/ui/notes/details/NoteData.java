/*
 * Holds one loaded note as an immutable value. It carries the remote id, text, creation time,
 * author name, and the type and local id of the record the note belongs to. It also carries the
 * mentions, the tag state, and flags for importance, authorship and restriction. equals, hashCode
 * and toString each cover all eleven fields, in declaration order.
 */
package com.selratia.base.ui.notes.details;

import java.util.ArrayList;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class NoteData {
   public final long remoteId;
   public final String content;
   public final DateTime createdAt;
   public final String userName;
   public final String notableType;
   /**
    * Together with notableType, names the record that owns this note.
    */
   public final long localNotableId;
   public final ArrayList mentions;
   public final NoteTagsState noteTagInfo;
   public final boolean isImportant;
   public final boolean createdByCurrentUser;
   /**
    * A nullable Boolean, so there are three cases: null hashes to 0, true to 1231 and false to
    * 1237. Null is never equal to false.
    */
   public final Boolean restricted;

   public NoteData(long remoteId, String content, DateTime createdAt, String userName, String notableType, long localNotableId, ArrayList mentions, NoteTagsState noteTagInfo, boolean isImportant, boolean createdByCurrentUser, Boolean restricted) {
      // content, createdAt, notableType and noteTagInfo are required, and a null value throws
      // here. userName, mentions and restricted are stored without a check.
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(notableType, "notableType");
      Intrinsics.checkNotNullParameter(noteTagInfo, "noteTagInfo");
      this.remoteId = remoteId;
      this.content = content;
      this.createdAt = createdAt;
      this.userName = userName;
      this.notableType = notableType;
      this.localNotableId = localNotableId;
      this.mentions = mentions;
      this.noteTagInfo = noteTagInfo;
      this.isImportant = isImportant;
      this.createdByCurrentUser = createdByCurrentUser;
      this.restricted = restricted;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NoteData)) {
         return false;
      } else {
         NoteData that = (NoteData)other;
         if(this.remoteId != that.remoteId) {
            return false;
         } else if(!Intrinsics.areEqual(this.content, that.content)) {
            return false;
         } else if(!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
            return false;
         } else if(!Intrinsics.areEqual(this.userName, that.userName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.notableType, that.notableType)) {
            return false;
         } else if(this.localNotableId != that.localNotableId) {
            return false;
         } else if(!this.mentions.equals(that.mentions)) {
            return false;
         } else if(!Intrinsics.areEqual(this.noteTagInfo, that.noteTagInfo)) {
            return false;
         } else if(this.isImportant != that.isImportant) {
            return false;
         } else if(this.createdByCurrentUser != that.createdByCurrentUser) {
            return false;
         } else {
            return Intrinsics.areEqual(this.restricted, that.restricted);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The running total starts from Long.hashCode(remoteId) * 31, and the required content is
      // folded in first.
      int result = Builders.hashObject(this.content, Long.hashCode(this.remoteId) * 31, 31);
      int combined = Builders.hashObject(this.createdAt, result, 31);
      String userName = this.userName;
      // A null userName contributes 0, matching equals, which treats two null userNames as equal.
      int userNameHash = userName == null ? 0 : userName.hashCode();

      combined = Builders.hashObject(this.notableType, (combined + userNameHash) * 31, 31);
      combined = Builders.hashObject(this.localNotableId, combined, 31);
      combined = Builders.hashObject(this.mentions, combined, 31);
      // noteTagInfo.hashCode() is called directly, which relies on the constructor's non-null
      // check. The two boolean flags are then folded in, in field order.
      combined = Builders.hashBoolean(Builders.hashBoolean((this.noteTagInfo.hashCode() + combined) * 31, 31, this.isImportant), 31, this.createdByCurrentUser);
      Boolean restricted = this.restricted;
      // restricted is added last, with null giving 0.
      return combined + (restricted != null ? restricted.hashCode() : 0);
   }

   @Override
   public final String toString() {
      long remoteId = this.remoteId;
      String content = this.content;
      DateTime createdAt = this.createdAt;
      String userName = this.userName;
      String notableType = this.notableType;
      long localNotableId = this.localNotableId;
      ArrayList mentions = this.mentions;
      NoteTagsState noteTagInfo = this.noteTagInfo;
      boolean isImportant = this.isImportant;
      boolean createdByCurrentUser = this.createdByCurrentUser;
      Boolean restricted = this.restricted;
      StringBuilder builder;
      builder = new StringBuilder("NoteData(remoteId=");
      builder.append(remoteId);
      builder.append(", content=");
      builder.append(content);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(", userName=");
      builder.append(userName);
      builder.append(", notableType=");
      builder.append(notableType);
      builder.append(", localNotableId=");
      builder.append(localNotableId);
      builder.append(", mentions=");
      builder.append(mentions);
      builder.append(", noteTagInfo=");
      builder.append(noteTagInfo);
      builder.append(", isImportant=");
      builder.append(isImportant);
      builder.append(", createdByCurrentUser=");
      builder.append(createdByCurrentUser);
      builder.append(", restricted=");
      builder.append(restricted);
      builder.append(')');
      return builder.toString();
   }
}
