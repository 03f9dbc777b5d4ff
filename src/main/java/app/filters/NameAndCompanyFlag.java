/*
 * Visitable filter value pairing a name with a company flag; Gson maps the fields to the name and
 * is_company keys.
 */
package app.filters;

import java.util.Arrays;

public final class NameAndCompanyFlag extends FilterAttribute.Visitable {

    @com.google.gson.annotations.SerializedName("name")
    public final String name;

    /**
     * This is a boxed Boolean, so it can also be null, a third state that equals treats as
     * distinct from false.
     */
    @com.google.gson.annotations.SerializedName("is_company")
    public final Boolean isCompany;

    public NameAndCompanyFlag(final String name, final Boolean isCompany) {
        this.name = name;
        this.isCompany = isCompany;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Equal only to the same class with both fields matching, nulls included; hashCode uses the
     * same two fields.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && NameAndCompanyFlag.class == object.getClass()) {
            final NameAndCompanyFlag that = (NameAndCompanyFlag) object;
            return com.google.common.base.Objects.equal(name, that.name) && com.google.common.base.Objects.equal(isCompany, that.isCompany);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, isCompany});
    }
}
