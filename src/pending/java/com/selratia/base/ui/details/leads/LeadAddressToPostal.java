package com.selratia.base.ui.details.leads;

import com.selratia.base.maps.PostalAddress;

/**
 * Maps a stored LeadAddress onto PostalAddress, passing street, city, region, zip and country
 * across in that order.
 */
public final class LeadAddressToPostal extends fv.l_2 implements ev.l_2 {
    public static final LeadAddressToPostal instance = new LeadAddressToPostal(1);

    public LeadAddressToPostal(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        LeadAddress leadAddress = (LeadAddress) obj;
        fv.k_2.f(leadAddress, "address");
        return new PostalAddress(leadAddress.getStreet(), leadAddress.getCity(), leadAddress.getRegion(), leadAddress.getZip(), leadAddress.getCountry());
    }
}
