/*
 * Pairs a decimal scope amount with a currency as a filter attribute value. Values sort by amount
 * and are equal only when both amount and currency match.
 */
package app.filters;

import java.math.BigDecimal;
import java.util.Arrays;

import checks.Preconditions;
import com.google.gson.annotations.SerializedName;

public final class ScopeCurrencyAttributeData extends FilterAttribute.Visitable implements Comparable {
    @SerializedName("scope")
    public final BigDecimal scope;
    @SerializedName("currency")
    public final String currency;

    /**
     * Takes the currency first and the amount second, the reverse of the field order.
     */
    public ScopeCurrencyAttributeData(final String currency, final BigDecimal bigDecimal) {
        this.scope = bigDecimal;
        this.currency = currency;
    }

    @Override // app.filters.FilterAttribute.Visitable
    public <T> T accept(final FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(final Object o) {
        final ScopeCurrencyAttributeData scopeCurrencyAttributeData = (ScopeCurrencyAttributeData)o;
        // Compares amounts only, so a null scope throws NullPointerException. BigDecimal.compareTo
        // ignores scale, so 2.0 and 2.00 compare as 0.
        return this.scope.compareTo(scopeCurrencyAttributeData.scope);
    }

    @Override
    public boolean equals(final Object subject) {
        if (this == subject) {
            return true;
        }
        if (subject == null) {
            return false;
        }
        if (ScopeCurrencyAttributeData.class != subject.getClass()) {
            return false;
        }
        final ScopeCurrencyAttributeData other = (ScopeCurrencyAttributeData)subject;
        return Preconditions.equal(this.scope, other.scope) && Preconditions.equal(this.currency, other.currency);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the hashCode contract.
        return Arrays.hashCode(new Object[]{this.scope, this.currency});
    }
}
