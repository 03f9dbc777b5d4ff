/*
 * Wraps a visitable value with a name and a type label. Visiting is delegated to the wrapped data,
 * so visitors see only the inner kind. Equality and hashing still take all three fields into
 * account.
 */
package app.filters;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.Arrays;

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
        // Visitors never receive this wrapper. They get the wrapped data's own visit call, which
        // drops the name and type.
        return data.accept(visitor);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && NamedAttributeData.class == o.getClass()) {
            NamedAttributeData that = (NamedAttributeData) o;
            return !Objects.equal(this.name, that.name) ? false : (!Objects.equal(this.type, that.type) ? false : Objects.equal(this.data, that.data));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // This hashes the same three fields that equals compares, which keeps equal objects at
        // equal hashes.
        return Arrays.hashCode(new Object[]{this.name, this.type, this.data});
    }

    public String toString() {
        MoreObjects.ToStringHelper stringBuilder = MoreObjects.toStringHelper(this);
        stringBuilder.add("name", this.name);
        stringBuilder.add("type", this.type);
        stringBuilder.add("data", this.data);
        return stringBuilder.toString();
    }
}
