/*
 * Contract for turning a PostalAddress into a single display string.
 */
package app.address;

import com.selratia.base.maps.PostalAddress;

public interface AddressFormatter {
    String format(PostalAddress query);
}
