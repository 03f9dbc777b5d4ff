/*
 * Checks whichever name applies: name for an organisation, company name otherwise.
 */
package app.validation;

import android.text.TextUtils;

public class OrganisationName implements Validatable {

    @org.chalup.microorm.annotations.Column("is_organisation")
    private Boolean isOrganisation;
    @org.chalup.microorm.annotations.Column("name")
    private String name;
    @org.chalup.microorm.annotations.Column("company_name")
    private String companyName;

    @Override
    public final boolean isValid() {
        // isOrganisation is unboxed here, so it must not be null.
        return !TextUtils.isEmpty(isOrganisation ? name : companyName);
    }
}
