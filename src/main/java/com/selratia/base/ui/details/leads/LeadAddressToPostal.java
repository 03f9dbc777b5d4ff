/*
 * Turns a LeadAddress into a PostalAddress as a one-argument function. LeadDataLoader's address
 * branch uses the shared instance to map the first address it reads.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.maps.PostalAddress;

public final class LeadAddressToPostal extends Lambda implements Function1 {
    public static final LeadAddressToPostal instance = new LeadAddressToPostal(1);

    public LeadAddressToPostal(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        LeadAddress leadAddress = (LeadAddress) obj;
        Intrinsics.checkNotNullParameter(leadAddress, "address");
        // The five parts are copied positionally: street, city, region, zip, country. Reordering
        // the arguments would swap fields in the PostalAddress.
        return new PostalAddress(leadAddress.getStreet(), leadAddress.getCity(), leadAddress.getRegion(), leadAddress.getZip(), leadAddress.getCountry());
    }
}
