/*
 * Holds the custom field data matched for a lead conversion: lists of deal, person and company
 * custom fields, plus a map from company profile fields to strings. Equality, hashing and toString
 * cover all four members in the same order. Two instances are equal only when every list and the
 * map are equal.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.api.model.CompanyField;

import java.util.ArrayList;
import java.util.Map;

public final class CustomFieldsConversionData {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomFieldsConversionData)) return false;

        final CustomFieldsConversionData that = (CustomFieldsConversionData) other;
        // Lists compare element by element in order, so the same fields in a different order make
        // the objects unequal.
        if (!dealCustomFields.equals(that.dealCustomFields)) return false;
        if (!personCustomFields.equals(that.personCustomFields)) return false;
        if (!companyCustomFields.equals(that.companyCustomFields)) return false;
        if (!companyFields.equals(that.companyFields)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = dealCustomFields.hashCode();
        result = 31 * result + personCustomFields.hashCode();
        result = 31 * result + companyCustomFields.hashCode();
        result = 31 * result + companyFields.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CustomFieldsConversionData(" +
                "dealCustomFields=" + dealCustomFields +
                ", personCustomFields=" + personCustomFields +
                ", companyCustomFields=" + companyCustomFields +
                ", companyFields=" + companyFields +
                ')';
    }

    public final ArrayList<MatchedCustomFieldData> dealCustomFields;
    public final ArrayList<MatchedCustomFieldData> personCustomFields;
    public final ArrayList<MatchedCustomFieldData> companyCustomFields;
    public final Map<CompanyField.CompanyProfileField, String> companyFields;

    @SuppressWarnings("unchecked")
    public CustomFieldsConversionData(ArrayList dealCustomFields, ArrayList personCustomFields, ArrayList companyCustomFields, Map companyFields) {
        this.dealCustomFields = dealCustomFields;
        this.personCustomFields = personCustomFields;
        this.companyCustomFields = companyCustomFields;
        this.companyFields = companyFields;
    }

}
