/*
 * A vCard profile property whose own value may only be null or the word VCARD in any letter case,
 * and setValue rejects anything else. getValues flattens the property into eight strings, which
 * drive both equals and compareTo. clone copies the inherited fields through setters and then
 * copies value.
 */
package vcard.property;

import agenda.CursorRowMapper;
import app.agenda.Builders;
import params.Parameter;
import types.PropertyType;
import types.ValueType;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Profile extends VCardProperty implements Comparable, Cloneable {
    private static final long serialVersionUID = -8492518979404375803L;
    public String value;

    public Profile() {
        super(PropertyType.PROFILE);
        value = null;
        // Passing null through setValue simply leaves value null, so construction cannot throw.
        setValue(value);
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        Profile clone = new Profile();
        clone.setName(name);
        clone.setGroup(group);
        if ( hasCharset() ) {
            clone.setCharset(charset);
        }
        clone.setText(getValue());
        clone.setValueType(valueType);
        clone.setVersion(version);
        clone.setParameters(Collections.unmodifiableList(parameters));
        // This copies the field directly, without re-validating, so it cannot throw here.
        clone.value = value;
        return clone;
    }

    /**
     * Returns 0 for equal arrays, 1 for any difference and -1 for null. An argument that is not a
     * Profile throws ClassCastException.
     */
    @Override public final int compareTo(Object otherProperty) {
        int result;
        if ( otherProperty != null ) {
            String[] otherValues = ((Profile)otherProperty).getValues();
            result = Arrays.equals(getValues(), otherValues) ? 0 : 1;
        } else {
            result = -1;
        }
        return result;
    }

    @Override public final boolean equals(Object otherProperty) {
        boolean isEq = false;
        if ( otherProperty != null ) {
            // An argument of another type yields false rather than an exception.
            if ( otherProperty instanceof Profile) {
                String[] otherValues = ((Profile)otherProperty).getValues();
                isEq = Arrays.equals(getValues(), otherValues);
            }
        }
        return isEq;
    }

    /**
     * The layout matches the other properties, with slots 0 to 6 holding the inherited fields and
     * slot 7 holding value, or "" when it is null. Group, name and version must be non-null.
     */
    @Override public final String[] getValues() {
        String[] values = new String[8];
        values[0] = group.getName();
        values[1] = name.getName();
        String t1 = getValue();
        values[2] = t1 != null ? t1 : "";
        Charset charset1 = charset;
        values[3] = charset1 != null ? charset1.name() : "";
        ValueType vt = valueType;
        values[4] = vt != null ? vt.getName() : "";
        values[5] = version.toString();
        if ( hasParameters() ) {
            List<Parameter> tempList = Collections.unmodifiableList(parameters);
            StringBuilder builder = new StringBuilder();
            for( Parameter p :tempList ) {
                CursorRowMapper.appendWithSeparator(p, builder, ",");
            }
            values[6] = Builders.removeTrailing(1, builder);
        } else {
            values[6] = "";
        }
        String temp = value;
        if ( temp != null ) {
            values[7] = temp;
        } else {
            values[7] = "";
        }

        return values;
    }

    /**
     * A case-insensitive match keeps the caller's casing, so "vcard" is stored as "vcard", not
     * "VCARD". A rejected string throws before any assignment, which leaves the previous value
     * unchanged.
     */
    public final void setValue(String value1) throws IllegalArgumentException {
        if ( value1 != null ) {
            if ( "VCARD".equalsIgnoreCase(value1) ) {
                value = new String(value1);
            } else {
                throw new IllegalArgumentException("Profile valie must be \"VCard\"");
            }
        } else {
            value = null;
        }
    }
}
