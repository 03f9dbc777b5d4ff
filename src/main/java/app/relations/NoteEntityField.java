/*
 * Entity fields carried on a Uri as repeated query parameters under one key. appendUriParam adds
 * one parameter per field name, and fromUri reads them back as constants in the order they appear.
 */
package app.relations;

import android.net.Uri;

import java.util.ArrayList;

public enum NoteEntityField {
    COMPANY,
    EMPLOYEES,
    PERSON,
    ACTIVE_DEALS,
    PRIMARY_CONTACT;

    public static final String PARAM_NOTE_ENTITY_FIELDS = "param_note_entity_fields";

    public static Uri appendUriParam(Uri uri, NoteEntityField field) {
        return uri.buildUpon().appendQueryParameter(PARAM_NOTE_ENTITY_FIELDS, field.name()).build();
    }

    /**
     * An empty iterable returns a rebuilt Uri with no parameter added.
     */
    public static Uri appendUriParam(Uri uri, Iterable<NoteEntityField> fields) {
        Uri.Builder builder = uri.buildUpon();
        for (NoteEntityField field : fields) {
            builder.appendQueryParameter(PARAM_NOTE_ENTITY_FIELDS, field.name());
        }
        return builder.build();
    }

    public static ArrayList<NoteEntityField> fromUri(Uri uri) {
        ArrayList<NoteEntityField> fields = new ArrayList<>();
        for (String name : uri.getQueryParameters(PARAM_NOTE_ENTITY_FIELDS)) {
            // valueOf throws for any value that is not a constant name, so an unknown name makes
            // fromUri fail rather than skip it.
            fields.add(NoteEntityField.valueOf(name));
        }
        return fields;
    }
}
