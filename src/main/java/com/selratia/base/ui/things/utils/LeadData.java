/*
 * Immutable value holder for a whole lead: the fields of Lead (with remoteId in place of id), the
 * contact strings of LeadContactDetails, a postal and a geocoded address, and a list of tags. It
 * has no behaviour beyond value equality over all twenty-five fields, a hash built in the same
 * order, and a toString that prints every field. Fields are public and final, so readers access
 * them directly.
 */
package com.selratia.base.ui.things.utils;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.List;

public final class LeadData {
    /**
     * The primitive long fields remoteId, statusId and ownerId cannot be null; the boxed Long ids
     * may be.
     */
    public final long remoteId;
    public final String firstName;
    public final String lastName;
    public final String companyName;
    public final long statusId;
    public final Long sourceId;
    public final String title;
    public final String phone;
    public final String mobilePhone;
    public final String email;
    public final String website;
    public final String skype;
    public final String fax;
    /**
     * Compared and hashed through PostalAddress's own equals and hashCode, and may be null.
     */
    public final PostalAddress address;
    /**
     * Likewise compared and hashed through GeocodedAddress's equals and hashCode, and may be null.
     */
    public final GeocodedAddress geocodedAddress;
    public final String description;
    public final long ownerId;
    public final Long unqualifiedReasonId;
    public final String linkedIn;
    public final String twitter;
    public final String facebook;
    public final String industry;
    /**
     * header is the only String that may not be null, as the constructor check enforces.
     */
    public final String header;
    public final String sourceName;
    /**
     * Tags take part in equals through List.equals, so order and duplicates matter; hashCode reads
     * this list directly and needs it non-null.
     */
    public final List<String> tags;

    public LeadData(long remoteId, String firstName, String lastName, String companyName, long statusId, Long sourceId, String title, String phone, String mobilePhone, String email, String website, String skype, String fax, PostalAddress address, GeocodedAddress geocodedAddress, String description, long ownerId, Long unqualifiedReasonId, String linkedIn, String twitter, String facebook, String industry, String header, String sourceName, List<String> tags) {
        // Only header is checked; a null header throws here, while tags and all other object
        // arguments are stored as given.
        Intrinsics.checkNotNullParameter(header, "header");
        this.remoteId = remoteId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.statusId = statusId;
        this.sourceId = sourceId;
        this.title = title;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.website = website;
        this.skype = skype;
        this.fax = fax;
        this.address = address;
        this.geocodedAddress = geocodedAddress;
        this.description = description;
        this.ownerId = ownerId;
        this.unqualifiedReasonId = unqualifiedReasonId;
        this.linkedIn = linkedIn;
        this.twitter = twitter;
        this.facebook = facebook;
        this.industry = industry;
        this.header = header;
        this.sourceName = sourceName;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeadData)) {
            return false;
        }
        LeadData other = (LeadData) o;
        // Compares primitives with != and objects with Intrinsics.areEqual, where two nulls are
        // equal; fields are checked in declaration order and the first difference returns false.
        if (this.remoteId != other.remoteId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, other.companyName)) {
            return false;
        }
        if (this.statusId != other.statusId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, other.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobilePhone, other.mobilePhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, other.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skype, other.skype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, other.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geocodedAddress, other.geocodedAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unqualifiedReasonId, other.unqualifiedReasonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkedIn, other.linkedIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twitter, other.twitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.facebook, other.facebook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.industry, other.industry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, other.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceName, other.sourceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, other.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Base-31 chain seeded with Long.hashCode(remoteId), with each null field counted as 0.
        // The locals hashCode and i trade places as running total and current field hash; since
        // addition commutes, the swapped operand order in some steps does not change the result.
        int hashCode = Long.hashCode(this.remoteId);
        int i = hashCode * 31;
        if (this.firstName == null) {
            hashCode = 0;
        } else {
            hashCode = this.firstName.hashCode();
        }
        // Example: remoteId 1 gives 1 * 31 = 31, and a null firstName then gives (31 + 0) * 31 =
        // 961, which becomes the base for lastName.
        hashCode = (i + hashCode) * 31;
        if (this.lastName == null) {
            i = 0;
        } else {
            i = this.lastName.hashCode();
        }
        i = (hashCode + i) * 31;
        if (this.companyName == null) {
            hashCode = 0;
        } else {
            hashCode = this.companyName.hashCode();
        }
        hashCode = (i + hashCode) * 31;
        // statusId, ownerId and header go through Builders.hashObject with the running value and
        // 31 rather than an inline step.
        hashCode = Builders.hashObject(statusId, hashCode, 31);
        if (this.sourceId == null) {
            i = 0;
        } else {
            i = this.sourceId.hashCode();
        }
        i = (hashCode + i) * 31;
        if (this.title == null) {
            hashCode = 0;
        } else {
            hashCode = this.title.hashCode();
        }
        hashCode = (i + hashCode) * 31;
        if (this.phone == null) {
            i = 0;
        } else {
            i = this.phone.hashCode();
        }
        i = (hashCode + i) * 31;
        if (this.mobilePhone == null) {
            hashCode = 0;
        } else {
            hashCode = this.mobilePhone.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.email == null) {
            i = 0;
        } else {
            i = this.email.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.website == null) {
            hashCode = 0;
        } else {
            hashCode = this.website.hashCode();
        }
        hashCode = (i + hashCode) * 31;
        if (this.skype == null) {
            i = 0;
        } else {
            i = this.skype.hashCode();
        }
        i = (hashCode + i) * 31;
        if (this.fax == null) {
            hashCode = 0;
        } else {
            hashCode = this.fax.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.address == null) {
            i = 0;
        } else {
            i = this.address.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.geocodedAddress == null) {
            hashCode = 0;
        } else {
            hashCode = this.geocodedAddress.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.description == null) {
            i = 0;
        } else {
            i = this.description.hashCode();
        }

        // ownerId is folded in after description, matching its position in equals.
        hashCode = Builders.hashObject(this.ownerId, (hashCode + i) * 31, 31);

        // The remaining fields use inline ternaries but keep the same rule: add the field's hash,
        // or 0 for null, then multiply by 31.
        hashCode = (hashCode + (unqualifiedReasonId == null ? 0 : unqualifiedReasonId.hashCode())) * 31;

        hashCode = (hashCode + (linkedIn == null ? 0 : linkedIn.hashCode())) * 31;

        hashCode = (hashCode + (twitter == null ? 0 : twitter.hashCode())) * 31;

        hashCode = (hashCode + (facebook == null ? 0 : facebook.hashCode())) * 31;

        i = (hashCode + (industry == null ? 0 : industry.hashCode())) * 31;

        i = Builders.hashObject(header, i, 31);

        i = (i + (sourceName == null ? 0 : sourceName.hashCode())) * 31;

        // tags is added last without a multiply, closing the chain in the order equals uses; a new
        // field needs a step in both equals and hashCode to keep them consistent.
        i = this.tags.hashCode() + i;

        return i;
    }

    @Override
    public final String toString() {
        // Prints LeadData(remoteId=..., tags=...) in declaration order; the nested address objects
        // use their own toString.
        StringBuilder sb = new StringBuilder("LeadData(remoteId=").append(this.remoteId);
        sb.append(", firstName=").append(this.firstName);
        sb.append(", lastName=").append(this.lastName);
        sb.append(", companyName=").append(this.companyName);
        sb.append(", statusId=").append(this.statusId);
        sb.append(", sourceId=").append(this.sourceId);
        sb.append(", title=").append(this.title);
        sb.append(", phone=").append(this.phone);
        sb.append(", mobilePhone=").append(this.mobilePhone);
        sb.append(", email=").append(this.email);
        sb.append(", website=").append(this.website);
        sb.append(", skype=").append(this.skype);
        sb.append(", fax=").append(this.fax);
        sb.append(", address=").append(this.address);
        sb.append(", geocodedAddress=").append(this.geocodedAddress);
        sb.append(", description=").append(this.description);
        sb.append(", ownerId=").append(this.ownerId);
        sb.append(", unqualifiedReasonId=").append(this.unqualifiedReasonId);
        sb.append(", linkedIn=").append(this.linkedIn);
        sb.append(", twitter=").append(this.twitter);
        sb.append(", facebook=").append(this.facebook);
        sb.append(", industry=").append(this.industry);
        sb.append(", header=").append(this.header);
        sb.append(", sourceName=").append(this.sourceName);
        sb = sb.append(", tags=");
        // appendClosing receives the tags list and the closing parenthesis to finish the text.
        return Builders.appendClosing(sb, this.tags, ')');
    }
}
