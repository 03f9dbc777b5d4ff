package app.filters;

import objectutil.Values;
import textutil.Describer;

import java.util.Arrays;

/**
 * Wraps attribute data with a name and type; visitors see only the wrapped data.
 */
public final class NamedAttributeData extends FilterAttribute.Visitable {

    public final String name;
    public final FilterAttribute.Visitable data;
    public final String type;

    public NamedAttributeData(String name, String type, FilterAttribute.Visitable data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        // Dispatches to the wrapped data, so visitors never see this wrapper type.
        return data.accept(visitor);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && NamedAttributeData.class == o.getClass()) {
            NamedAttributeData that = (NamedAttributeData) o;
            return !Values.equal(this.name, that.name) ? false : (!Values.equal(this.type, that.type) ? false : Values.equal(this.data, that.data));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.type, this.data});
    }

    public String toString() {
        Describer.Description stringBuilder = Describer.of(this);
        stringBuilder.add(this.name, "name");
        stringBuilder.add(this.type, "type");
        stringBuilder.add(this.data, "data");
        return stringBuilder.toString();
    }
}
