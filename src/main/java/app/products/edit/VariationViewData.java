/*
 * Immutable value pairing a variation type with its optional text value, the form that
 * ProductFormView.setVariationType receives; equality and hash use both fields.
 */
package app.products.edit;

import kotlin.jvm.internal.Intrinsics;

public final class VariationViewData {
    public final VariationType variationType;

    public final String variationValue;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VariationViewData)) {
            return false;
        }
        VariationViewData variationViewData = (VariationViewData) obj;
        // Enum constants are singletons, so an identity comparison is enough for the type.
        if (variationType != variationViewData.variationType)
            return false;
        return Intrinsics.areEqual(variationValue, variationViewData.variationValue);
    }

    @Override
    public final int hashCode() {
        // A null variationValue, which the constructor accepts, hashes as 0.
        return (variationValue == null ? 0 : variationValue.hashCode()) + (variationType.hashCode() * 31);
    }

    public VariationViewData(VariationType variationType, String variationValue) {
        // The type must be non-null and a null throws here; the value is stored without a check
        // and may be null.
        Intrinsics.checkNotNullParameter(variationType, "variationType");
        this.variationType = variationType;
        this.variationValue = variationValue;
    }

    @Override
    public final String toString() {
        // Prints both fields, showing null for an absent value.
        return "VariationViewData(variationType=" + variationType + ", variationValue=" + variationValue + ')';
    }
}
