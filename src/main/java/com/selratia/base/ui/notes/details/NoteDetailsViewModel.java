/*
 * Data contract for note details. It streams the note, its permissions and matching associations,
 * and it applies deletes, tag updates, and changes to importance and restriction.
 */
package com.selratia.base.ui.notes.details;

import rx.Observable;

import com.selratia.base.util.Optional;

import java.util.ArrayList;
import java.util.List;

public interface NoteDetailsViewModel {
   Observable<Optional<NoteData>> observeNote();

   Observable<Association> searchMentionables(long notableId, String notableType);

   Observable<NotePermissions> observePermissions();

   void delete();

   SaveResult updateTags(ArrayList mentions, List tags);

   boolean setImportant(boolean important);

   boolean setRestricted(boolean restricted);
}
