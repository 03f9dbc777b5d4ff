/*
 * Builds one of four analytics events from a kind code and a numeric id. name returns the event
 * name, and addMetadata stores the id under the key that matches the same kind, so the two stay
 * paired.
 */
package com.selratia.base.ui.notes.details;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.events.BaseAnalyticsEvent;

public final class NoteAnalyticsEvent extends BaseAnalyticsEvent {
   // 0: note details, 1: call summary, 2: application start, otherwise visit summary
   public final int kind;
   public final long id;

   public NoteAnalyticsEvent(int kind, long id) {
      super();
      this.kind = kind;
      this.id = id;
   }

   @Override
   public final void addMetadata(JsonObject metadata) {
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(metadata, "metadata");
         metadata.addProperty("note_id", this.id);
         return;
      case 1:
         Intrinsics.checkNotNullParameter(metadata, "metadata");
         metadata.addProperty("call_id", this.id);
         return;
      case 2:
         // For the application start event, the id field carries the initialization time, not a
         // record id.
         metadata.addProperty("application_initialization_time", this.id);
         return;
      // Any kind other than 0, 1 or 2, such as 3 or -1, is reported as a visit summary, with the
      // id stored under visit_id.
      default:
         Intrinsics.checkNotNullParameter(metadata, "metadata");
         metadata.addProperty("visit_id", this.id);
      }
   }

   @Override
   public final String name() {
      switch(this.kind) {
      case 0:
         return "NotesEnteredNoteDetails";
      case 1:
         return "VoiceEnteredCallSummary";
      case 2:
         return "ApplicationStart";
      default:
         return "VisitsEnteredVisitSummary";
      }
   }
}
