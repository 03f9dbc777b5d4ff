/*
 * Handles Note2 JSON in both directions. write removes note_type when noteType is null. read
 * rewrites a noteableType of "SalesAccount" to "Contact" and keeps any other value, null included,
 * as it was.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Note2;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

public final class NoteGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<Note2>, SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) {
        Note2 note = (Note2) specialOne;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(note, "specialOne");
        // Only the key is removed here; a set noteType is sent as already written.
        if (note.noteType == null) {
            json.getAsJsonObject().remove("note_type");
        }
    }

    @Override
    public final void read(JsonElement element, Note2 specialOne) {
        Note2 note = specialOne;
        Intrinsics.checkNotNullParameter(note, "specialOne");
        Intrinsics.checkNotNullParameter(element, "element");
        String resourceType = note.noteableType;
        note.noteableType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
