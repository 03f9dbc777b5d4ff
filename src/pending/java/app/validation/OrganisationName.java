package app.validation;

import android.text.TextUtils;

public class OrganisationName implements Validatable {

    @nw.a_2("is_organisation")
    private Boolean isOrganisation;
    @nw.a_2("name")
    private String name;
    @nw.a_2("company_name")
    private String companyName;

    @Override
    public final boolean isValid() {
        // isOrganisation is unboxed here, so a null flag throws instead of returning false; a true
        // flag checks name and a false flag checks companyName.
        return !TextUtils.isEmpty(isOrganisation ? name : companyName);
    }
}
