/*
 * A vCard revision property that holds a Calendar timestamp besides the inherited VCardProperty
 * fields. setDate stores a private Calendar built from the given one's millisecond time, so later
 * changes to the caller's Calendar do not reach this property. getValues flattens the property
 * into eight strings that equals and compareTo compare. clone goes through setDate, so the
 * original and the clone never share a Calendar.
 */
package vcard.property;

import agenda.CursorRowMapper;
import app.agenda.Builders;
import params.Parameter;
import types.PropertyType;
import types.ValueType;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class Revision extends VCardProperty implements Comparable, Cloneable {
    private static final long serialVersionUID = 6306505680693283414L;
    public Calendar date = null;

    public Revision() {
        super(PropertyType.REV);
        date = null;
        // Null input simply leaves date null.
        setDate(date);
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        Revision clone = new Revision();
        clone.setName(name);
        clone.setGroup(group);
        if ( hasCharset() ) {
            clone.setCharset(charset);
        }
        clone.setText(getValue());
        clone.setValueType(valueType);
        clone.setVersion(version);
        clone.setParameters(Collections.unmodifiableList(parameters));
        clone.setDate(date);
        return clone;
    }

    /**
     * Returns 0 for equal arrays, 1 for any difference and -1 for null. An argument that is not a
     * Revision throws ClassCastException.
     */
    @Override public final int compareTo(Object otherProperty) {
        int result;
        if ( otherProperty != null ) {
            String[] otherValues = ((Revision)otherProperty).getValues();
            result = Arrays.equals(getValues(), otherValues) ? 0 : 1;
        } else {
            result = -1;
        }
        return result;
    }

    @Override public final boolean equals(Object otherProperty) {
        boolean isEq = false;
        if ( otherProperty != null ) {
            if ( otherProperty instanceof Revision ) {
                String[] otherValues = ((Revision)otherProperty).getValues();
                isEq = Arrays.equals(getValues(), otherValues);
            }
        }
        return isEq;
    }

    /**
     * Slots 0 to 6 hold the inherited fields and slot 7 holds the date. Group, name and version
     * must be non-null.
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
        Calendar temp = date;
        if ( temp != null ) {
            // Calendar.toString lists the instant and every calendar field rather than a vCard
            // date text, so the whole Calendar state takes part in equality.
            values[7] = String.valueOf(temp.toString());
        } else {
            values[7] = "";
        }
        return values;
    }

    public final void setDate(Calendar date1) {
        if ( date1 != null ) {
            // Only the instant is copied. The new Calendar takes the default time zone and locale
            // from Calendar.getInstance, so the caller's zone is not kept.
            date = Calendar.getInstance();
            date.setTimeInMillis(date1.getTimeInMillis());
        } else {
            date = null;
        }
    }
}
