/*
 * Immutable holder for the data loaded alongside a lead: optional contact details, optional postal
 * and geocoded addresses, and a tag list. equals, hashCode and toString cover all four fields, so
 * two instances with equal parts compare equal.
 */
package com.selratia.base.ui.things.utils;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.util.Optional;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.List;

public final class LeadRelatedData {

    public final Optional<LeadContactDetails> contactData;

    public final Optional<PostalAddress> address;

    public final Optional<GeocodedAddress> geocodedAddress;

    public final List<String> tags;

    /**
     * Every argument must be non-null; a missing part is expressed as an absent Optional or an
     * empty list.
     */
    public LeadRelatedData(Optional<LeadContactDetails> contactData, Optional<PostalAddress> address, Optional<GeocodedAddress> geocodedAddress, List<String> tags) {
        Intrinsics.checkNotNullParameter(contactData, "contactData");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(geocodedAddress, "geocodedAddress");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.contactData = contactData;
        this.address = address;
        this.geocodedAddress = geocodedAddress;
        this.tags = tags;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeadRelatedData)) {
            return false;
        }
        LeadRelatedData item = (LeadRelatedData) other;
        // Intrinsics.areEqual is a null-tolerant equals, so the result depends on the equals of
        // each Optional and of the list.
        if (!Intrinsics.areEqual(contactData, item.contactData)) {
            return false;
        }
        if (!Intrinsics.areEqual(address, item.address)) {
            return false;
        }
        return !(!Intrinsics.areEqual(this.geocodedAddress, item.geocodedAddress)) && Intrinsics.areEqual(this.tags, item.tags);
    }

    public final int hashCode() {
        // Computes ((c*31 + a)*31 + g)*31 + t over the field hashes. For hashes 1, 2, 3 and 4 this
        // gives 33, then 1026, then 31810. No null check is needed because the constructor rejects
        // nulls.
        return this.tags.hashCode() + ((this.geocodedAddress.hashCode() + ((this.address.hashCode() + (this.contactData.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadRelatedData(contactData=");
        sb.append(this.contactData);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", geocodedAddress=");
        sb.append(this.geocodedAddress);
        sb.append(", tags=");
        return Builders.appendClosing(sb, this.tags, ')');
    }
}
