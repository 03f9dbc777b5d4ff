/*
 * Base for objects that pair a subject, either a view or a holder, with the original value it is
 * compared against. Subclasses supply readValue and applyValue for the subject's current value and
 * extend saveState and restoreState. This base saves only the section and field names. setValue
 * replaces the original and decides whether the subject is overwritten and whether the field
 * counts as a conflicting change.
 */
package app.formstate;

import android.os.Bundle;

import java.io.Serializable;

public abstract class ValueWrapper<SubjectType, ValueType> {

    public final SubjectType subject;

    /**
     * Set by setValue when a new original disagrees with both the user's edit and the old
     * original.
     */
    public boolean changed = false;
    public String fieldName;
    public String sectionName;
    public ValueType value;
    /** Told of each change of the value; null when no one listens. */
    public Object listener;
    /** The value the field starts from when nothing is stored yet. */
    public ValueType defaultValue;

    public ValueWrapper(Serializable serializable, Object obj) {
        this.subject = (SubjectType) obj;
        this.value = (ValueType) serializable;
    }

    public abstract void applyValue(ValueType valuetype);

    public boolean hasChanged() {
        // True when the subject now shows something other than the original.
        return !com.google.common.base.Objects.equal(this.value, readValue());
    }

    public abstract ValueType readValue();

    public void restoreState(Bundle bundle) {
        this.sectionName = bundle.getString("section_name");
        this.fieldName = bundle.getString("field_name");
    }

    public void saveState(Bundle bundle) {
        bundle.putString("section_name", this.sectionName);
        bundle.putString("field_name", this.fieldName);
    }

    /**
     * If the subject still showed the old original, it is updated to the new one and changed is
     * cleared. Otherwise the user edited it, and changed is set only when the new original matches
     * neither the edit nor the old original and suppressConflict is false. Example: old original
     * a, subject shows b, new original c gives changed true; a new original of b gives false.
     */
    public final boolean setValue(ValueType newValue, boolean suppressConflict) {
        ValueType previous = this.value;
        this.value = newValue;
        ValueType current = readValue();
        boolean unchanged = com.google.common.base.Objects.equal(current, previous);
        if (unchanged) {
            if (!com.google.common.base.Objects.equal(newValue, previous)) {
                applyValue(newValue);
            }
            this.changed = false;
        } else {
            this.changed = (com.google.common.base.Objects.equal(newValue, current) || com.google.common.base.Objects.equal(newValue, previous) || suppressConflict) ? false : true;
        }
        // True means the subject was unedited and now follows the new original.
        return unchanged;
    }
}
