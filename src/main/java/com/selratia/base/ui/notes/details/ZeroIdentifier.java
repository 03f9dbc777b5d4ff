/*
 * An id provider that always returns 0.
 */
package com.selratia.base.ui.notes.details;

public final class ZeroIdentifier implements NoteIdProvider {
   @Override
   public final int getId() {
      // The result is 0 on every call, whatever state the rest of the program is in.
      return 0;
   }
}
