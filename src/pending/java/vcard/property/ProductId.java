/*
 * A vCard product identifier property that holds one extra string, value, on top of the inherited
 * VCardProperty fields. getValues flattens the property into eight strings, and equals and
 * compareTo compare those arrays. clone builds a fresh ProductId through the inherited setters
 * before copying value.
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

public final class ProductId extends VCardProperty implements Comparable, Cloneable {
    private static final long serialVersionUID = 5828907913206806178L;
    /**
     * This is separate from the inherited text that getValue returns, and both appear in
     * getValues, at slots 2 and 7.
     */
    public String value = null;

    public ProductId() {
        super(PropertyType.PRODID);
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        ProductId clone = new ProductId();
        clone.setName(name);
        clone.setGroup(group);
        if ( hasCharset() ) {
            clone.setCharset(charset);
        }
        clone.setText(getValue());
        clone.setValueType(valueType);
        clone.setVersion(version);
        clone.setParameters(Collections.unmodifiableList(parameters));

        // A null value stays null in the clone; otherwise the clone gets a new String with the
        // same characters.
        String temp = value;
        if ( temp != null ) {
            clone.value = new String(temp);
        } else {
            clone.value = null;
        }
        return clone;
    }

    /**
     * Returns 0 for equal arrays, 1 for any difference and -1 for null, which expresses equality
     * only. An argument that is not a ProductId throws ClassCastException.
     */
    @Override public final int compareTo(Object otherProperty) {
        int result;
        if ( otherProperty != null ) {
            String[] otherValues = ((ProductId)otherProperty).getValues();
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
            if ( otherProperty instanceof ProductId ) {
                String[] otherValues = ((ProductId)otherProperty).getValues();
                isEq = Arrays.equals(getValues(), otherValues);
            }
        }
        return isEq;
    }

    /**
     * Slots 0 to 6 hold group, name, text, charset, value type, version and joined parameters, and
     * slot 7 holds value. Optional nulls become "", so a null value equals an empty one. Group,
     * name and version must be non-null.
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
}
