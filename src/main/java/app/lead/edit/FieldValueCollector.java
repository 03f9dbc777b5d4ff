/*
 * Converts a set of lead field selectors into a set of form field events, using custom field
 * definitions keyed by remote id. Each standard selector maps to its fixed event. The Industry
 * selector maps to a custom field event when a definition carries the industry meaning, and
 * otherwise to the built-in Industry event. A custom selector whose remote id has no definition is
 * reported through the outer combiner's validator store and then skipped, so the output can hold
 * fewer events than the input has selectors. Converting the collected list to a set removes
 * duplicates.
 */
package app.lead.edit;

import app.analytics.events.ErrorReport;
import app.fields.FieldSelector;
import com.selratia.base.api.model.CompanyField;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import galsara.GalsaRaEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Two-argument function. The first argument must be a Set and the second a Map from Long remote id
 * to LeadCustomFieldDefinition, or the casts fail.
 */
public final class FieldValueCollector extends Lambda implements Function2 {

    /**
     * Enclosing combiner; only its validator is used, to report custom fields that cannot be
     * resolved.
     */
    public final RequiredFieldsCombiner outer;

    public FieldValueCollector(RequiredFieldsCombiner outer) {
        super(2);
        this.outer = outer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Iterable list = (Set<FieldSelector.LeadFieldSelector>) p1;
        Map customFields = (Map<Long, LeadCustomFieldDefinition>) p2;

        // Collects events in selector order; null is never added, so a skipped selector leaves no
        // gap.
        ArrayList events = new ArrayList();

        for (Object selector : (Iterable<FieldSelector.LeadFieldSelector>) list) {
            GalsaRaEvent galsaRaEvent = null;

            // Intrinsics.areEqual compares with equals, so any selector equal to a singleton
            // matches its branch. A null selector fails every comparison and ends in
            // NoWhenBranchMatchedException.
            if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.FirstNameSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.FirstName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.LastNameSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.LastName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.CompanyNameSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.CompanyName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.DescriptionSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Description.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.EmailSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Email.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.TitleSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Title.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.WebsiteSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Website.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.FacebookSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Facebook.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.LinkedinSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.LinkedIn.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.TwitterSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Twitter.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.SkypeSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Skype.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.PhonePhoneSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Phone.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.PhoneMobileSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Mobile.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.SourceSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Source.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.FaxSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Fax.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.LeadAddressCitySelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.City.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.AddressZipCodeSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Zip.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.AddressStreetSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Street.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.AddressCountrySelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Country.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.AddressRegionSelector.INSTANCE)) {
                galsaRaEvent = GalsaRaEvent.Region.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.LeadFieldSelector.IndustrySelector.INSTANCE)) {

                // Linear search over all definitions for the first one whose meaning equals
                // IndustryField. If several carry that meaning, the map's iteration order decides
                // which one is used.
                Iterator iterator = customFields.values().iterator();

                Object found;
                while (true) {
                    // Running out of values leaves found as null, which selects the fallback
                    // below.
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                    LeadCustomFieldDefinition candidate = (LeadCustomFieldDefinition) found;

                    boolean matches;

                    if (Intrinsics.areEqual(candidate.meaning, CompanyField.IndustryField.INSTANCE)) {
                        matches = true;
                    } else {
                        matches = false;
                    }

                    if (matches) {
                        break;
                    }
                }

                LeadCustomFieldDefinition industryField = (LeadCustomFieldDefinition) found;
                // Example: a definition with meaning IndustryField and localId 7 turns the
                // Industry selector into CustomFieldEvent(7). With no such definition, the
                // built-in Industry event is used.
                if (industryField != null) {
                    galsaRaEvent = new GalsaRaEvent.CustomFieldEvent(industryField.localId);
                } else {
                    galsaRaEvent = GalsaRaEvent.Industry.INSTANCE;
                }
            } else {

                // Any selector that is neither a listed singleton nor a CustomFieldSelector
                // throws.
                if (!(selector instanceof FieldSelector.LeadFieldSelector.CustomFieldSelector)) {
                    throw new NoWhenBranchMatchedException();
                }

                FieldSelector.LeadFieldSelector.CustomFieldSelector selector2 = (FieldSelector.LeadFieldSelector.CustomFieldSelector) selector;
                Long remoteId = selector2.id;
                // The lookup uses the selector's remote id, while the event built below takes the
                // definition's local id.
                LeadCustomFieldDefinition definition = (LeadCustomFieldDefinition) customFields.get(remoteId);

                // An unresolved custom field is not fatal. It is reported as
                // MISSING_MANDATORY_CUSTOM_FIELD with the lead entity type and the remote id, then
                // left out of the result.
                if (definition == null) {
                    LeadFieldNames validator = outer.validator;

                    // Throws NullPointerException here if the outer combiner has no validator,
                    // before any report is built.
                    validator.getClass();
                    ErrorReport.EventType eventType = ErrorReport.EventType.MISSING_MANDATORY_CUSTOM_FIELD;
                    Pair[] attributes = new Pair[2];

                    EntityType entity = EntityType.LEAD;
                    String key = EntityTypeKt.toPolymorphicName(entity);
                    attributes[0] = new Pair("entity_type", key);

                    Long value = selector2.id;
                    attributes[1] = new Pair("remote_custom_field_id", value);

                    // The two attributes become a read-only map keyed entity_type and
                    // remote_custom_field_id.
                    Map attributeMap = MapsKt.mapOf(attributes);
                    ErrorReport result = new ErrorReport(eventType, attributeMap, null);

                    validator.store.buildIssueReport(result);
                }

                // Kept apart from the reporting branch: a null definition leaves galsaRaEvent
                // null, so the selector is skipped.
                if (definition != null) {
                    galsaRaEvent = new GalsaRaEvent.CustomFieldEvent(definition.localId);
                }
            }

            if (galsaRaEvent != null) {
                events.add(galsaRaEvent);
            }
        }

        // Duplicates, such as two selectors that resolve to the same custom field event, collapse
        // into one entry in the returned set.
        return CollectionsKt.toSet(events);
    }
}
