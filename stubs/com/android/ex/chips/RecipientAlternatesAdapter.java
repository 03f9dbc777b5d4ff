// Stand-in for the chips library's alternates adapter: only its address-lookup callback is used.
package com.android.ex.chips;

import java.util.Map;
import java.util.Set;

public class RecipientAlternatesAdapter {
    /** Told which addresses were found (address to entry) and which were not. */
    public interface RecipientMatchCallback {
        void matchesFound(Map<String, ?> matches);

        void matchesNotFound(Set<String> unmatchedAddresses);
    }
}
