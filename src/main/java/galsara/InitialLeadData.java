/*
 * Seven optional strings that prefill a new lead, with value equality over all of them and a hash
 * built field by field in declaration order.
 */
package galsara;

import kotlin.jvm.internal.Intrinsics;

public final class InitialLeadData
{
    
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phone;
    public final String mobile;
    public final String fax;
    public final String companyName;

    public InitialLeadData(String firstName, String lastName, String email, String phone, String mobile, String fax, String companyName)
    {
        super();
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.mobile = mobile;
        this.fax = fax;
        this.companyName = companyName;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        else if (!(o instanceof InitialLeadData)) {
            return false;
        }

        InitialLeadData that = (InitialLeadData)(o);
        // Each field is compared null-safely, so two all-null instances are equal.
        return Intrinsics.areEqual(this.firstName, that.firstName) && Intrinsics.areEqual(this.lastName, that.lastName) && Intrinsics.areEqual(this.email, that.email) && Intrinsics.areEqual(this.phone, that.phone) && Intrinsics.areEqual(this.mobile, that.mobile) && Intrinsics.areEqual(this.fax, that.fax) && Intrinsics.areEqual(this.companyName, that.companyName);
    }

    @Override
    public int hashCode()
    {
        String firstName1 = firstName;
        // Doubles as the company name term and stays 0 when that field is null.
        int hashCode = 0;
        // Null fields contribute 0 to the combined hash.
        int i6 = (firstName1 != null) ? firstName.hashCode() : 0;
        String lastName1 = lastName;
        int i7 = (lastName1 == null) ? 0 : lastName.hashCode();
        String email1 = email;
        int i8 = (email1 == null) ? 0 : email.hashCode();
        String phone1 = phone;
        int i9 = (phone1 == null) ? 0 : phone.hashCode();
        String mobile1 = mobile;
        int i10 = (mobile1 == null) ? 0 : mobile.hashCode();
        String fax1 = fax;
        int i11 = (fax1 == null) ? 0 : fax.hashCode();
        String companyName1 = companyName;
        if (companyName1 != null) {
            hashCode = companyName.hashCode();
        }

        // Horner form: each earlier term is multiplied by 31 once per later field, and int
        // overflow wraps. With only fax set to "A" (hash 65) the result is 65*31, which is 2015;
        // with only companyName set to "A" it is 65.
        return hashCode + (i11 + (i10 + (i9 + (i8 + (i7 + i6 * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public String toString()
    {
        // Gives InitialLeadData(firstName=..., ..., companyName=...) and prints null for unset
        // fields.
        StringBuilder sb = new StringBuilder("InitialLeadData(firstName=");
        sb.append(firstName);
        sb.append(", lastName=");
        sb.append(lastName);
        sb.append(", email=");
        sb.append(email);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", mobile=");
        sb.append(mobile);
        sb.append(", fax=");
        sb.append(fax);
        sb.append(", companyName=");
        sb.append(companyName);
        sb.append(')');
        return sb.toString();
    }

}
