/*
 * Immutable value object holding one contact's 24 fields, all set once by the constructor and read
 * through getters. Its Column annotations let MicroOrm map between the fields and column or api
 * keys. equals, hashCode and toString all walk the fields in the same order (id, ownerId,
 * isOrganisation, the two statuses, then the strings and localOrganisationId), so adding a field
 * means updating the constructor and all three of those methods together.
 */
package contacts.model;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import java.util.Objects;

import org.chalup.microorm.annotations.Column;

/**
 * Immutable contact record; each field name maps to an api key through Column, and several
 * differ, so the annotation, not the field name, fixes the wire key.
 */
public final class ContactInfo {
    /**
     * Stored under the "address" key even though the field and its getter are named street.
     */
    @Column("address")
    private final String street;
    @Column("city")
    private final String city;
    @Column("company_name")
    private final String companyName;
    @Column("country")
    private final String country;
    @Column("customer_status")
    private final CustomerStatus customerStatus;
    @Column("description")
    private final String description;
    @Column("email")
    private final String email;
    @Column("facebook")
    private final String facebook;
    @Column("fax")
    private final String fax;
    /**
     * Primitive long, so it can never be null; equals and hashCode treat it as a plain number.
     */
    @Column("id")
    private final long id;
    @Column("industry")
    private final String industry;
    @Column("linkedin")
    private final String linkedin;
    /**
     * Read and written under the "is_organisation" key; its getter is isOrganisation rather than a
     * get-prefixed name.
     */
    @Column("is_organisation")
    private final boolean isOrganisation;
    /**
     * Boxed Long rather than long, so it may be null; equals uses Objects.equals and hashCode
     * counts null as 0.
     */
    @Column("local_organisation_id")
    private final Long localOrganisationId;
    @Column("mobile")
    private final String mobile;
    @Column("name")
    private final String name;
    /**
     * Key "user_id" feeds the field ownerId, so code reading raw values must look for user_id, not
     * owner_id.
     */
    @Column("user_id")
    private final long ownerId;
    @Column("phone")
    private final String phone;
    @Column("prospect_status")
    private final ProspectStatus prospectStatus;
    @Column("region")
    private final String region;
    @Column("skype")
    private final String skype;
    @Column("twitter")
    private final String twitter;
    @Column("website")
    private final String website;
    @Column("zip")
    private final String zip;

    /**
     * The parameter order (id, ownerId, isOrganisation, statuses, phone…) differs from the field
     * declaration order, and most parameters are Strings, so swapping two arguments compiles
     * silently. Every reference argument is stored as given, with no null checks.
     */
    public ContactInfo(long id, long ownerId, boolean isOrganisation, CustomerStatus customerStatus, ProspectStatus prospectStatus, String phone, String mobile, String fax, String email, String website, Long localOrganisationId, String companyName, String street, String zip, String city, String region, String country, String name, String linkedin, String twitter, String facebook, String skype, String description, String industry) {
        this.id = id;
        this.ownerId = ownerId;
        this.isOrganisation = isOrganisation;
        this.customerStatus = customerStatus;
        this.prospectStatus = prospectStatus;
        this.phone = phone;
        this.mobile = mobile;
        this.fax = fax;
        this.email = email;
        this.website = website;
        this.localOrganisationId = localOrganisationId;
        this.companyName = companyName;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.region = region;
        this.country = country;
        this.name = name;
        this.linkedin = linkedin;
        this.twitter = twitter;
        this.facebook = facebook;
        this.skype = skype;
        this.description = description;
        this.industry = industry;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final CustomerStatus getCustomerStatus() {
        return this.customerStatus;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Identity shortcut first, then instanceof, which also rejects null. Each field is compared in
     * turn and the first mismatch returns false. Primitives use !=, the statuses are compared by
     * reference, and Strings and the Long go through Objects.equals, so two nulls count as equal
     * and a null never throws.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactInfo)) {
            return false;
        }
        ContactInfo contactInfo = (ContactInfo) other;
        if (this.id != contactInfo.id) {
            return false;
        }
        if (this.ownerId != contactInfo.ownerId) {
            return false;
        }
        if (this.isOrganisation != contactInfo.isOrganisation) {
            return false;
        }
        // Reference comparison: two null statuses match, and a non-null status matches only the
        // very same instance.
        if (this.customerStatus != contactInfo.customerStatus) {
            return false;
        }
        if (this.prospectStatus != contactInfo.prospectStatus) {
            return false;
        }
        if (!Objects.equals(this.phone, contactInfo.phone)) {
            return false;
        }
        if (!Objects.equals(this.mobile, contactInfo.mobile)) {
            return false;
        }
        if (!Objects.equals(this.fax, contactInfo.fax)) {
            return false;
        }
        if (!Objects.equals(this.email, contactInfo.email)) {
            return false;
        }
        if (!Objects.equals(this.website, contactInfo.website)) {
            return false;
        }
        // Objects.equals rather than != because two Long objects with the same value can be
        // distinct instances; != would then report them unequal.
        if (!Objects.equals(this.localOrganisationId, contactInfo.localOrganisationId)) {
            return false;
        }
        if (!Objects.equals(this.companyName, contactInfo.companyName)) {
            return false;
        }
        if (!Objects.equals(this.street, contactInfo.street)) {
            return false;
        }
        if (!Objects.equals(this.zip, contactInfo.zip)) {
            return false;
        }
        if (!Objects.equals(this.city, contactInfo.city)) {
            return false;
        }
        if (!Objects.equals(this.region, contactInfo.region)) {
            return false;
        }
        if (!Objects.equals(this.country, contactInfo.country)) {
            return false;
        }
        if (!Objects.equals(this.name, contactInfo.name)) {
            return false;
        }
        if (!Objects.equals(this.linkedin, contactInfo.linkedin)) {
            return false;
        }
        if (!Objects.equals(this.twitter, contactInfo.twitter)) {
            return false;
        }
        if (!Objects.equals(this.facebook, contactInfo.facebook)) {
            return false;
        }
        if (!Objects.equals(this.skype, contactInfo.skype)) {
            return false;
        }
        if (!Objects.equals(this.description, contactInfo.description)) {
            return false;
        }
        if (!Objects.equals(this.industry, contactInfo.industry)) {
            return false;
        }
        return true;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getFax() {
        return this.fax;
    }

    /**
     * Builds the usual 31-multiplier polynomial over the same fields and order as equals, so equal
     * objects get equal hashes. A null field adds 0, and int overflow wraps silently. Example:
     * id=1, ownerId=2 gives (2 + 1*31)*31 = 1023; with isOrganisation true the next step is (1023
     * + 1)*31 = 31744.
     */
    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits; for small non-negative ids it is just the
        // value itself.
        int hashCode = (Long.hashCode(this.ownerId) + Long.hashCode(this.id) * 31) * 31;
        int hashCode2 = (hashCode + (this.isOrganisation ? 1 : 0)) * 31;
        // Like the string fields, a null status contributes zero, matching how equals accepts
        // null statuses.
        int hashCode3 = (Objects.hashCode(this.prospectStatus) + ((Objects.hashCode(this.customerStatus) + hashCode2) * 31)) * 31;
        String phone = this.phone;
        // Holds industry's hash. It is added after the final multiply, so the last field is not
        // scaled by 31, as in the standard form.
        int hashCode4 = 0;
        int hashCode5 = (hashCode3 + (phone == null ? 0 : phone.hashCode())) * 31;
        String mobile = this.mobile;
        int hashCode6 = (hashCode5 + (mobile == null ? 0 : mobile.hashCode())) * 31;
        String fax = this.fax;
        int hashCode7 = (hashCode6 + (fax == null ? 0 : fax.hashCode())) * 31;
        String email = this.email;
        int hashCode8 = (hashCode7 + (email == null ? 0 : email.hashCode())) * 31;
        String website = this.website;
        int hashCode9 = (hashCode8 + (website == null ? 0 : website.hashCode())) * 31;
        Long localOrganisationId = this.localOrganisationId;
        int hashCode10 = (hashCode9 + (localOrganisationId == null ? 0 : localOrganisationId.hashCode())) * 31;
        String companyName = this.companyName;
        int hashCode11 = (hashCode10 + (companyName == null ? 0 : companyName.hashCode())) * 31;
        String street = this.street;
        int hashCode12 = (hashCode11 + (street == null ? 0 : street.hashCode())) * 31;
        String zip = this.zip;
        int hashCode13 = (hashCode12 + (zip == null ? 0 : zip.hashCode())) * 31;
        String city = this.city;
        int hashCode14 = (hashCode13 + (city == null ? 0 : city.hashCode())) * 31;
        String region = this.region;
        int hashCode15 = (hashCode14 + (region == null ? 0 : region.hashCode())) * 31;
        String country = this.country;
        int hashCode16 = (hashCode15 + (country == null ? 0 : country.hashCode())) * 31;
        String name = this.name;
        int hashCode17 = (hashCode16 + (name == null ? 0 : name.hashCode())) * 31;
        String linkedin = this.linkedin;
        int hashCode18 = (hashCode17 + (linkedin == null ? 0 : linkedin.hashCode())) * 31;
        String twitter = this.twitter;
        int hashCode19 = (hashCode18 + (twitter == null ? 0 : twitter.hashCode())) * 31;
        String facebook = this.facebook;
        int hashCode20 = (hashCode19 + (facebook == null ? 0 : facebook.hashCode())) * 31;
        String skype = this.skype;
        int hashCode21 = (hashCode20 + (skype == null ? 0 : skype.hashCode())) * 31;
        String description = this.description;
        int hashCode22 = (hashCode21 + (description == null ? 0 : description.hashCode())) * 31;
        String industry = this.industry;
        // Industry is the last term; if it is null, hashCode4 stays 0 and the result is just
        // hashCode22.
        if (industry != null) {
            hashCode4 = industry.hashCode();
        }
        return hashCode22 + hashCode4;
    }

    /**
     * Primitive id from the "id" key; unlike localOrganisationId, it has no null state.
     */
    public final long getId() {
        return this.id;
    }

    public final String getIndustry() {
        return this.industry;
    }

    public final String getLinkedin() {
        return this.linkedin;
    }

    /**
     * May return null; callers must unbox with care, or a NullPointerException follows.
     */
    public final Long getLocalOrganisationId() {
        return this.localOrganisationId;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Value read from the "user_id" key.
     */
    public final long getOwnerId() {
        return this.ownerId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final ProspectStatus getProspectStatus() {
        return this.prospectStatus;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getSkype() {
        return this.skype;
    }

    /**
     * Value read from the "address" key.
     */
    public final String getStreet() {
        return this.street;
    }

    /**
     * Prints every field in equals' order; StringBuilder.append writes null fields as the text
     * "null". Example start: ContactInfo(id=1, ownerId=2, isOrganisation=true, …).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContactInfo(id=");
        sb.append(this.id);
        sb.append(", ownerId=");
        sb.append(this.ownerId);
        sb.append(", isOrganisation=");
        sb.append(this.isOrganisation);
        sb.append(", customerStatus=");
        sb.append(this.customerStatus);
        sb.append(", prospectStatus=");
        sb.append(this.prospectStatus);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", mobile=");
        sb.append(this.mobile);
        sb.append(", fax=");
        sb.append(this.fax);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", website=");
        sb.append(this.website);
        sb.append(", localOrganisationId=");
        sb.append(this.localOrganisationId);
        sb.append(", companyName=");
        sb.append(this.companyName);
        sb.append(", street=");
        sb.append(this.street);
        sb.append(", zip=");
        sb.append(this.zip);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", region=");
        sb.append(this.region);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", linkedin=");
        sb.append(this.linkedin);
        sb.append(", twitter=");
        sb.append(this.twitter);
        sb.append(", facebook=");
        sb.append(this.facebook);
        sb.append(", skype=");
        sb.append(this.skype);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", industry=");
        sb.append(this.industry);
        sb.append(')');
        return sb.toString();
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final String getZip() {
        return this.zip;
    }

    /**
     * Boolean from the "is_organisation" key; false is also the default for a primitive that was
     * never set.
     */
    public final boolean isOrganisation() {
        return this.isOrganisation;
    }
}
