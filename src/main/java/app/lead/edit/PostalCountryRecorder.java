/*
 * Checks a lead's postal address and reports its country through UnknownCountryReporter, using the
 * owning ThingsFormFlows' store, when the name is not a key in Country.countriesByName.
 * FunctionAdapter kind 9 runs it as an action, and it always returns Unit.
 */
package app.lead.edit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.Country;
import com.selratia.base.util.UnknownCountryReporter;

public final class PostalCountryRecorder extends Lambda implements Function1 {
    public final ThingsFormFlows this$0;

    public PostalCountryRecorder(ThingsFormFlows seldeVanValidator) {
        super(1);
        this.this$0 = seldeVanValidator;
    }

    @Override
    public final Object invoke(Object obj) {
        PostalAddress postalAddress = ((LeadData) obj).address;
        // A lead with no address, or an address with a null country, reports nothing.
        if (postalAddress != null) {
            String country = postalAddress.getCountry();
            // The lookup is an exact key match, so a name that differs from a key only in case or
            // spacing still counts as unknown.
            if (country != null && !Country.countriesByName.containsKey(country)) {
                UnknownCountryReporter.reportUnknownCountry(this.this$0.leadFieldNames.store, country);
            }
        }
        return Unit.INSTANCE;
    }
}
