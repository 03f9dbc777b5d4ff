/*
 * Immutable pairing of form values with their extras and the validation result for them, keyed by
 * the same field identifier type. Both parts are required to be non-null at construction, and
 * equality, hashing and the text form cover both.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class ValuesWithErrors<FieldIdentifier> {

    public final ValuesWithExtras<FieldIdentifier> valuesWithExtras;

    public final FormValidation.ValidationResult<FieldIdentifier> validationResult;

    public ValuesWithErrors(ValuesWithExtras<FieldIdentifier> valuesWithExtras, FormValidation.ValidationResult<FieldIdentifier> validationResult) {
        Intrinsics.checkNotNullParameter(valuesWithExtras, "valuesWithExtras");
        Intrinsics.checkNotNullParameter(validationResult, "validationResult");
        this.valuesWithExtras = valuesWithExtras;
        this.validationResult = validationResult;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValuesWithErrors)) {
            return false;
        }
        ValuesWithErrors valuesWithErrors = (ValuesWithErrors) obj;
        if (!Intrinsics.areEqual(this.valuesWithExtras, valuesWithErrors.valuesWithExtras) || !Intrinsics.areEqual(this.validationResult, valuesWithErrors.validationResult)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Consistent with equals: the validation result hash plus 31 times the values hash.
        return this.validationResult.hashCode() + (this.valuesWithExtras.hashCode() * 31);
    }

    public String toString() {
        return "ValuesWithErrors(valuesWithExtras=" + this.valuesWithExtras + ", validationResult=" + this.validationResult + ")";
    }
}
