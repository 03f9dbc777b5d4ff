/*
 * Reads the note id from the launching intent's data URI, using the provider contract's note
 * columns.
 */
package com.selratia.base.ui.notes.details;

import android.content.Intent;

import com.selratia.base.provider.ProviderContract;

public final class NoteIntentArgs {
   public final long noteId;

   public NoteIntentArgs(Intent intent) {
      this.noteId = ProviderContract.NoteColumns.getId(intent.getData());
   }
}
