/*
 * Extracts the tag set from a note's tag state.
 */
package com.selratia.base.ui.notes;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import notemodel.NoteModel;

import com.selratia.base.ui.notes.details.NoteTagsState;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class NoteUtilsKt {
    /**
     * Returns the empty set for a null note, an Initial state or NoTags. For HasTags it returns a
     * new set of the tags, so duplicates are dropped; any other state type throws
     * NoWhenBranchMatchedException.
     */
    public static final Set getNoteTags(NoteModel noteModel) {
        Set tags = EmptySet.INSTANCE;
        if (noteModel != null) {
            NoteTagsState tagsState = noteModel.noteTagInfo;
            if (!(tagsState instanceof NoteTagsState.Initial) && !(tagsState instanceof NoteTagsState.TagsStatus.NoTags)) {
                if (!(tagsState instanceof NoteTagsState.TagsStatus.HasTags)) {
                    throw new NoWhenBranchMatchedException();
                }
                tags = CollectionsKt.toSet(((NoteTagsState.TagsStatus.HasTags) tagsState).tags);
            }
        }
        return tags;
    }
}
