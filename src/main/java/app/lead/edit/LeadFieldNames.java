/*
 * Maps each lead form field identifier to a fixed name string through the static fieldName, a
 * chain of equality checks against the GalsaRaEvent singletons. Most names are lower snake case,
 * such as status_id for Status and latitude_longitude for Location, while Tags and custom fields
 * give the capitalized "Tags" and "CustomField". Grouped events and FieldsMode give null, and an
 * identifier matching no branch throws NoWhenBranchMatchedException. The constructor only stores
 * its five collaborators, and fieldName reads none of them.
 */
package app.lead.edit;

import app.analytics.ActivityScreenInfo;
import app.analytics.GatheringReporter;
import com.google.gson.Gson;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import analytics.Analytics;

public final class LeadFieldNames {

    public final ActivityScreenInfo cache;

    public final GalsaRaParams customFieldSource;

    public final Gson gson;

    public final Analytics preferences;

    public final GatheringReporter store;

    /**
     * Stores the five collaborators as given, with no null checks.
     */
    public LeadFieldNames(GatheringReporter store, Gson gson, ActivityScreenInfo cache, Analytics preferences, GalsaRaParams customFieldSource) {
        super();
        this.store = store;
        this.gson = gson;
        this.cache = cache;
        this.preferences = preferences;
        this.customFieldSource = customFieldSource;
    }

    // Name of the given lead field; null for fields that have none.
    public static String fieldName(GalsaRaEvent identifier) {
        String name;
        // Earlier branches win: an identifier equal to one of the singletons checked here returns
        // that name before the GroupedEvent and CustomFieldEvent type checks at the end run.
        if(Intrinsics.areEqual(identifier, GalsaRaEvent.FirstName.INSTANCE)) {
            name = "first_name";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.LastName.INSTANCE)) {
            name = "last_name";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.CompanyName.INSTANCE)) {
            name = "company_name";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Title.INSTANCE)) {
            name = "title";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Status.INSTANCE)) {
            // Status, Source, Owner and UnqualifiedReason get names ending in _id.
            name = "status_id";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Source.INSTANCE)) {
            name = "source_id";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Phone.INSTANCE)) {
            name = "phone";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Mobile.INSTANCE)) {
            name = "mobile";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.DontLogCalls.INSTANCE)) {
            name = "dont_log_calls";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Email.INSTANCE)) {
            name = "email";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Website.INSTANCE)) {
            name = "website";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Skype.INSTANCE)) {
            name = "skype";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Fax.INSTANCE)) {
            name = "fax";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Location.INSTANCE)) {
            // Location maps to one combined name for both coordinates rather than one name per
            // coordinate.
            name = "latitude_longitude";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Description.INSTANCE)) {
            name = "description";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Owner.INSTANCE)) {
            name = "owner_id";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.UnqualifiedReason.INSTANCE)) {
            name = "unqualify_reason_id";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.LinkedIn.INSTANCE)) {
            name = "linkedin";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Twitter.INSTANCE)) {
            name = "twitter";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Facebook.INSTANCE)) {
            name = "facebook";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Industry.INSTANCE)) {
            name = "industry";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Tags.INSTANCE)) {
            // Unlike most names here, Tags is capitalized, so callers comparing names must match
            // the case exactly.
            name = "Tags";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Street.INSTANCE)) {
            // The five address parts each get their own name; they are the same fields
            // AddressFormMapper reads into a PostalAddress.
            name = "street";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.City.INSTANCE)) {
            name = "city";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Country.INSTANCE)) {
            name = "country";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Region.INSTANCE)) {
            name = "region";
        }
        else if(Intrinsics.areEqual(identifier, GalsaRaEvent.Zip.INSTANCE)) {
            name = "zip";
        }
        else if(identifier instanceof GalsaRaEvent.GroupedEvent || Intrinsics.areEqual(identifier, GalsaRaEvent.FieldsMode.INSTANCE)) {
            name = null;
        }
        else {
            // Every custom field shares the single name CustomField, so the name alone cannot tell
            // two custom fields apart.
            if(!(identifier instanceof GalsaRaEvent.CustomFieldEvent)) {
                throw new NoWhenBranchMatchedException();
            }
            name = "CustomField";
        }
        return name;
    }
}
