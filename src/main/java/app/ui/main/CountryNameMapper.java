/*
 * Gives a Country's display name as the key CollatingComparator orders by; CountryChoices uses it
 * to sort its country list.
 */
package app.ui.main;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.Country;

public final class CountryNameMapper extends CollatingComparator {

    @Override
    public final String keyOf(Object value) {
        return ((Country) value).displayName;
    }
}
