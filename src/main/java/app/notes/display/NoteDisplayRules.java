/*
 * Static tables, filled once when the class loads, that choose a string resource for a note from
 * the exact combination of related fields it appears on.
 */
package app.notes.display;

import kotlin.collections.SetsKt;
import app.relations.NoteEntityField;

import com.selratia.base.R;

import java.util.HashMap;
import java.util.Set;

public final class NoteDisplayRules {

    /**
     * Keys are whole sets, so a lookup needs an equal set, in any order: {EMPLOYEES, ACTIVE_DEALS}
     * finds note_display_on_employees_deals, but {ACTIVE_DEALS, COMPANY, EMPLOYEES} finds nothing
     * and get returns null.
     */
    public static final HashMap<Set<NoteEntityField>, Integer> dealNoteTexts;
    public static final HashMap<Set<NoteEntityField>, Integer> primaryContactNoteTexts;

    // Maps the set of related fields a note is shown on to its description text.
    static {
        primaryContactNoteTexts = new HashMap<>();
        primaryContactNoteTexts.put(SetsKt.setOf(NoteEntityField.PRIMARY_CONTACT), R.string.note_display_on_primary_contact);
        // Adding only PERSON or only COMPANY to the primary contact keeps the plain primary
        // contact text; only both together select the company variant.
        primaryContactNoteTexts.put(SetsKt.setOf(new NoteEntityField[]{NoteEntityField.PRIMARY_CONTACT, NoteEntityField.PERSON}), R.string.note_display_on_primary_contact);
        primaryContactNoteTexts.put(SetsKt.setOf(new NoteEntityField[]{NoteEntityField.PRIMARY_CONTACT, NoteEntityField.COMPANY}), R.string.note_display_on_primary_contact);
        primaryContactNoteTexts.put(SetsKt.setOf(new NoteEntityField[]{NoteEntityField.PRIMARY_CONTACT, NoteEntityField.PERSON, NoteEntityField.COMPANY}), R.string.note_display_on_primary_contact_company);
        dealNoteTexts = new HashMap<>();
        dealNoteTexts.put(SetsKt.setOf(NoteEntityField.EMPLOYEES), R.string.note_display_on_employees);
        dealNoteTexts.put(SetsKt.setOf(NoteEntityField.ACTIVE_DEALS), R.string.note_display_on_deals);
        // COMPANY next to ACTIVE_DEALS keeps the plain deals text, while EMPLOYEES next to
        // ACTIVE_DEALS selects the combined text below.
        dealNoteTexts.put(SetsKt.setOf(new NoteEntityField[]{NoteEntityField.ACTIVE_DEALS, NoteEntityField.COMPANY}), R.string.note_display_on_deals);
        dealNoteTexts.put(SetsKt.setOf(new NoteEntityField[]{NoteEntityField.ACTIVE_DEALS, NoteEntityField.EMPLOYEES}), R.string.note_display_on_employees_deals);
    }
}
