/*
 * Holds a note already formatted for display: styled content, author name, creation time as text,
 * mentions, tag names, and flags for tag availability, importance and restriction. equals,
 * hashCode and toString cover all eight fields, in declaration order.
 */
package com.selratia.base.ui.notes.details;

import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;
import java.util.List;

public final class NoteViewData {
   public final Spanned content;
   public final String username;
   public final String createdAt;
   public final ArrayList mentions;
   /**
    * The only field checked in the constructor, so it may be empty but not null.
    */
   public final List<String> tags;
   /**
    * Compared on its own in equals, so an empty tag list with this flag true differs from one with
    * it false.
    */
   public final boolean tagsAvailable;
   public final boolean isImportant;
   /**
    * Nullable: null, true and false are three distinct states, which hash to 0, 1231 and 1237.
    */
   public final Boolean restricted;

   public NoteViewData(Spanned content, String username, String createdAt, ArrayList mentions, List<String> tags, boolean tagsAvailable, boolean isImportant, Boolean restricted) {
      Intrinsics.checkNotNullParameter(tags, "tags");
      this.content = content;
      this.username = username;
      this.createdAt = createdAt;
      this.mentions = mentions;
      this.tags = tags;
      this.tagsAvailable = tagsAvailable;
      this.isImportant = isImportant;
      this.restricted = restricted;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NoteViewData)) {
         return false;
      } else {
         NoteViewData that = (NoteViewData)other;
         if(!this.content.equals(that.content)) {
            return false;
         } else if(!Intrinsics.areEqual(this.username, that.username)) {
            return false;
         } else if(!this.createdAt.equals(that.createdAt)) {
            return false;
         } else if(!this.mentions.equals(that.mentions)) {
            return false;
         } else if(!Intrinsics.areEqual(this.tags, that.tags)) {
            return false;
         } else if(this.tagsAvailable != that.tagsAvailable) {
            return false;
         } else if(this.isImportant != that.isImportant) {
            return false;
         } else {
            return Intrinsics.areEqual(this.restricted, that.restricted);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The chain starts from content's own hash times 31, and each later field is added before
      // the next multiplication by 31.
      int result = this.content.hashCode() * 31;
      String username = this.username;
      // A null username adds 0, matching areEqual, which treats two nulls as equal.
      int usernameHash = username == null ? 0 : username.hashCode();

      int combined = Builders.hashObject(this.mentions, Builders.hashObject(this.createdAt, (result + usernameHash) * 31, 31), 31);
      combined = Builders.hashObject(this.tags, combined, 31);
      combined = Builders.hashBoolean(combined, 31, this.tagsAvailable);
      combined = Builders.hashBoolean(combined, 31, this.isImportant);
      Boolean restricted = this.restricted;
      // restricted is added last, with null giving 0, as NoteData does.
      return combined + (restricted != null ? restricted.hashCode() : 0);
   }

   @Override
   public final String toString() {
      Spanned content = this.content;
      String username = this.username;
      String createdAt = this.createdAt;
      ArrayList mentions = this.mentions;
      List tags = this.tags;
      boolean tagsAvailable = this.tagsAvailable;
      boolean isImportant = this.isImportant;
      Boolean restricted = this.restricted;
      StringBuilder builder;
      builder = new StringBuilder("NoteViewData(content=");
      builder.append(content);
      builder.append(", username=");
      builder.append(username);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(", mentions=");
      builder.append(mentions);
      builder.append(", tags=");
      builder.append(tags);
      builder.append(", tagsAvailable=");
      builder.append(tagsAvailable);
      builder.append(", isImportant=");
      builder.append(isImportant);
      builder.append(", restricted=");
      builder.append(restricted);
      builder.append(')');
      return builder.toString();
   }
}
