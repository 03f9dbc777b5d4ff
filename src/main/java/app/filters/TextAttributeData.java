package app.filters;

import java.util.Arrays;

import app.filters.FilterAttribute.Visitable;
import app.filters.FilterAttribute.Visitor;
import com.google.common.base.Objects;

/**
 * Free-text attribute value, such as a lead's company name; equality and the hash depend only on
 * the text, which may be null.
 */
public final class TextAttributeData extends Visitable {

    public final String value;

    public TextAttributeData(String value) {
        this.value = value;
    }

    @Override
    public <T> T accept(Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TextAttributeData that = (TextAttributeData) o;
        return Objects.equal(value, that.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }
}
