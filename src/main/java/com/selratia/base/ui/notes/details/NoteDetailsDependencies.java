/*
 * Bundles the Android context and a CompanyRelations listener for the note details code. Both are
 * stored as given, with no null check.
 */
package com.selratia.base.ui.notes.details;

import android.content.Context;

import notification.CompanyRelations;

public final class NoteDetailsDependencies {
   public final Context context;
   public final CompanyRelations listener;

   public NoteDetailsDependencies(Context context, CompanyRelations listener) {
      this.context = context;
      this.listener = listener;
   }
}
