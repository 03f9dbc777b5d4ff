/*
 * A vCard photo property that adds an image URI, a Change value and raw bytes to the fields
 * inherited from VCardProperty. getValues flattens all of these into an eleven-slot string array.
 * Both equals and compareTo compare those arrays, so a field that getValues leaves out plays no
 * part in equality. clone builds a fresh Photo through the inherited setters and then copies the
 * photo-specific fields, and onRemoved lets a removal callback overwrite the type.
 */
package vcard.property;

import agenda.CursorRowMapper;
import app.agenda.Builders;
import app.listener.RemovalListener;
import types.PropertyType;
import types.ValueType;
import media.Change;
import params.Parameter;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import codec.Base64Encoder;

public final class Photo extends VCardProperty implements Comparable, Cloneable, RemovalListener {
    private static final long serialVersionUID = -3985587669475414344L;
    public URI    url  = null;
    public Change type = null;
    public byte[] data = null;

    public Photo() {
        super(PropertyType.PHOTO);
    }

    /**
     * The type given by the removal callback replaces the current one, and a null argument clears
     * it.
     */
    @Override public final void onRemoved(Change photoType) {
        type = photoType;
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        Photo clone = new Photo();
        clone.setName(name);
        clone.setGroup(group);
        if ( hasCharset() ) {
            clone.setCharset(charset);
        }
        clone.setText(getValue());
        clone.setValueType(valueType);
        clone.setVersion(version);
        clone.setParameters(Collections.unmodifiableList(parameters));

        // The clone gets its own byte array, so writing into one photo's data does not change the
        // other's. A null array leaves the clone's data at its default null.
        byte[] temp = data;
        if ( temp != null ) {
            temp = Arrays.copyOf(temp, temp.length);
            if ( temp != null ) {
                clone.data = Arrays.copyOf(temp, temp.length);
            } else {
                clone.data = null;
            }
        }

        // The URI and Change are shared by reference rather than copied.
        URI temp2 = url;
        if ( temp2 != null ) {
            clone.url = temp2;
        }

        Change temp3 = type;
        if ( temp3 != null ) {
            clone.type = temp3;
        }
        return clone;
    }

    /**
     * Returns 0 when the flattened arrays match, 1 for any difference and -1 for null, so it
     * expresses equality only, not an order. An argument that is not a Photo throws
     * ClassCastException.
     */
    @Override public final int compareTo(Object otherProperty) {
        int result;
        if ( otherProperty != null ) {
            String[] otherValues = ((Photo)otherProperty).getValues();
            result = Arrays.equals(getValues(), otherValues) ? 0 : 1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Unlike compareTo, an argument that is not a Photo yields false instead of throwing.
     */
    @Override public final boolean equals(Object otherProperty) {
        boolean isEq = false;
        if ( otherProperty != null ) {
            if ( otherProperty instanceof Photo ) {
                String[] otherValues = ((Photo)otherProperty).getValues();
                isEq = Arrays.equals(getValues(), otherValues);
            }
        }
        return isEq;
    }

    /**
     * The slots are 0 group, 1 name, 2 text, 3 charset, 4 value type, 5 version, 6 parameters, 7
     * Base64 data, 8 URI, 9 type value and 10 the constant "false". Optional nulls become "", so a
     * null field and an empty one compare equal. Group, name and version are dereferenced directly
     * and must be non-null.
     */
    @Override public final String[] getValues() {
        String[] values = new String[11];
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
        byte[] temp = data;
        if ( temp != null ) {
            values[7] = Base64Encoder.encode(temp);
        } else {
            values[7] = "";
        }
        URI temp2 = url;
        if ( temp2 != null ) {
            values[8] = temp2.toString();
        } else {
            values[8] = "";
        }
        Change temp3 = type;
        if ( temp3 != null ) {
            values[9] = temp3.value;
        } else {
            values[9] = "";
        }
        // This slot is constant, so it never makes two photos unequal.
        values[10] = String.valueOf(false);
        return values;
    }
}
