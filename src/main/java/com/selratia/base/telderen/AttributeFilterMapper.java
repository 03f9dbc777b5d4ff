/*
 * Maps each list attribute to a FilterConfig whose creator builds that attribute's
 * AttributeFilterConfig. getFilterConfig tries, in order: three identifiers matched by identity,
 * two of them built around this instance's direct permissions; the static CONFIGS table; any
 * custom field; the last-or-company-name attribute; and a generated column config for an attribute
 * of exactly one model. Only when none of these match does it fall back to DEFAULT.
 * configurationFor runs both steps, choosing the config and then invoking its creator on the same
 * attribute. CONFIGS and the constant configs are static, so their fetcher and query objects are
 * shared by every mapper and every call.
 */
package com.selratia.base.telderen;

import com.google.common.collect.ImmutableMap;
import com.selratia.base.telderen.AttributeIdentifier.CustomFieldAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.AttributeJson.DataType;

import app.attributes2.AttributeSupport;
import app.attributes2.ContextAttributeLabelProvider;
import app.cards.attributes.CardAttribute;
import app.filters.ColumnIdFilter;
import app.filters.ConstantAttributeFilter;
import app.filters.FilterAttribute;
import app.filters.FilterQueryBuilder;
import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import app.filters.LastOrCompanyNameFetcher;
import app.filters.LeadAddressFieldFetcher;
import app.filters.LeadContactDataFieldFetcher;
import app.filters.SalesAccountFilter;
import app.telderen.fetchers.*;
import filters.AttributeFilterConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The filter configuration of each smart-list attribute (its card spec, value fetcher, filtering
 * query, result callback and the permission a click needs), which the card cells, the filter
 * visitors and the smart filter query handler read. Each attribute gets the fetcher of the code
 * that reads it (a column of its model's table, or the fetcher that joins what it shows); a
 * custom field gets the custom field fetcher and query. The rest keep the defaults: a header
 * card, no callback and read permission.
 */
public final class AttributeFilterMapper {

    /** An attribute's configuration, built for the attribute by its creator. */
    public static final class FilterConfig {
        /**
         * Invoked with the attribute being configured; CUSTOM_FIELD reads that attribute's name
         * and data type, while most other creators ignore it.
         */
        public final Function1<Attribute, AttributeFilterConfig> creator;

        public FilterConfig(Function1<Attribute, AttributeFilterConfig> creator) {
            this.creator = creator;
        }
    }

    /** The direct permissions that the permissions filters (contacts', leads' and deals') read. */
    public final app.permissions.DirectPermissionsSource directPermissions;

    /**
     * The permissions stored here are captured only by the contact-permissions and permissions
     * configs, which getFilterConfig builds anew on each call because the static table cannot
     * reach an instance field.
     */
    public AttributeFilterMapper(app.permissions.DirectPermissionsSource directPermissions) {
        this.directPermissions = directPermissions;
    }

    /**
     * Its creator ignores the attribute and builds a fresh all-default AttributeFilterConfig on
     * each invocation.
     */
    public static final FilterConfig DEFAULT = new FilterConfig(attribute -> new AttributeFilterConfig());

    /** The tasks list's historical filter picks the tasks by their done column. */
    public static final FilterConfig TASK_HISTORICAL = new FilterConfig(attribute -> new AttributeFilterConfig(null, null, null, new app.filters.ColumnIdFilter("done"), null, null, 55));

    /** A custom field: its value joined by the custom field fetcher, filtered over the values table. */
    public static final FilterConfig CUSTOM_FIELD = new FilterConfig(attribute -> new AttributeFilterConfig(null, new CustomFieldFetcher(attribute.getName(), attribute.getIdentifier().getDataType()), null, new FilterQueryBuilder(), null, null, 53));

    /** The attribute's fetcher, and the query that filters on it (none when null). */
    static FilterConfig fetched(FilterAttribute fetcher, FilterQueryFactory query) {
        // Passes a null card, so the resulting config uses a header card.
        return fetched(null, fetcher, query);
    }

    /** The same, shown on a card as the given row spec (a header card when null). */
    static FilterConfig fetched(CardAttribute card, FilterAttribute fetcher, FilterQueryFactory query) {
        // Only the card, fetcher and query slots are filled; the last argument depends on which of
        // card and query are given. With both null it is 61, with a query only 53, with a card
        // only 60, and with both 52. A new AttributeFilterConfig is built per invocation, but
        // card, fetcher and query are the same captured objects each time.
        return new FilterConfig(attribute -> new AttributeFilterConfig(card, fetcher, null, query, null, null, (query == null ? 61 : 53) - (card == null ? 0 : 1)));
    }

    /** A column of a table of the model, filtered on that column. */
    static FilterConfig column(String table, String name, String column, DataType dataType) {
        // The filter query uses the third argument, not the name. For example, column("contacts",
        // "street", "address", STRING) reads and filters the contacts column "address", while the
        // attribute name passed to the fetcher is "street".
        return fetched(new ConstantAttributeFilter(table, name, column, dataType), new ColumnIdFilter(column));
    }

    /**
     * Each fetcher and query here is built once when the class loads and reused by every lookup.
     * Guava's builder rejects a duplicate key at build(), which would make class initialisation
     * fail. Entries with a null query get no filter query. The Owner entry uses a lambda because
     * the owner id column depends on the model, so its ColumnIdFilter is only built when a query
     * is created for that model.
     */
    static final ImmutableMap<AttributeIdentifier, FilterConfig> CONFIGS = ImmutableMap.<AttributeIdentifier, FilterConfig>builder()
            .put(ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, column("contacts", "display_name", "name", DataType.STRING))
            .put(ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE, column("contacts", "is_organisation", "is_organisation", DataType.BOOLEAN))
            .put(ContactAttributeIdentifier.ContactStreetAttribute.ATTRIBUTE, column("contacts", "street", "address", DataType.STRING))
            .put(ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE, column("contacts", "zip_code", "zip", DataType.STRING))
            .put(ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE, fetched(new ContactCompanyFetcher(), null))
            .put(ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE, fetched(new CountryFetcher(), new ColumnIdFilter("country")))
            .put(ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE, fetched(new CustomerStatusFetcher(), new ColumnIdFilter("customer_status")))
            .put(ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE, fetched(new ProspectStatusColumn(), new ColumnIdFilter("prospect_status")))
            .put(ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE, fetched(new ParentCompanyNameFetcher(), null))
            .put(ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE, fetched(new PhoneNumberFetcher(), null))
            .put(ContactAttributeIdentifier.ContactSubheaderDeviceOnlyAttribute.ATTRIBUTE, fetched(new ContactSubheaderColumn(), null))
            .put(ContactAttributeIdentifier.ContactBillingStreetAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("billing_address.street", "bill_street", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactBillingCityAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("billing_address.city", "bill_city", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactBillingRegionAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("billing_address.region", "bill_region", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactBillingCountryAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("billing_address.country", "bill_country", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactBillingZipCodeAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("billing_address.zip_code", "bill_zip", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactShippingStreetAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("shipping_address.street", "ship_street", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactShippingCityAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("shipping_address.city", "ship_city", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactShippingRegionAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("shipping_address.region", "ship_region", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactShippingCountryAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("shipping_address.country", "ship_country", DataType.STRING), null))
            .put(ContactAttributeIdentifier.ContactShippingZipCodeAttribute.ATTRIBUTE, fetched(new SalesAccountFilter("shipping_address.zip_code", "ship_zip", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE, fetched(new DisplayNameFetcher(), null))
            .put(LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE, fetched(new NameSearchQuery(), null))
            .put(LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE, fetched(new CompanyNameFetcher(), new ColumnIdFilter("company_name")))
            .put(LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, fetched(new LeadStatusColumn(), new ColumnIdFilter("status_id")))
            .put(LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE, fetched(new LeadSourceColumn(), new ColumnIdFilter("source_id")))
            .put(LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.ATTRIBUTE, fetched(new UnqualifiedReasonFetcher(), null))
            .put(LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE, fetched(new LeadPhonesColumn(), null))
            .put(LeadAttributeIdentifier.LeadSubheaderDeviceOnlyAttribute.ATTRIBUTE, fetched(new LeadSubheaderFetcher(), null))
            .put(LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("title", "title", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("email", "email", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadFaxAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("fax", "fax", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadWebsiteAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("website", "website", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadLinkedinAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("linkedin", "linkedin", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadTwitterAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("twitter", "twitter", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadFacebookAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("facebook", "facebook", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadSkypeAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("skype", "skype", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadIndustryAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("industry", "industry", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadDescriptionAttribute.ATTRIBUTE, fetched(new LeadContactDataFieldFetcher("description", "description", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadStreetAttribute.ATTRIBUTE, fetched(new LeadAddressFieldFetcher("street", "street", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE, fetched(new LeadAddressFieldFetcher("city", "city", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE, fetched(new LeadAddressFieldFetcher("zip", "zip", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE, fetched(new LeadAddressFieldFetcher("region", "region", DataType.STRING), null))
            .put(LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE, fetched(new LeadAddressFieldFetcher("country", "country", DataType.STRING), null))
            .put(DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE, fetched(new DealScopeFetcher(), null))
            .put(DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE, fetched(new ContactFetcher(), null))
            .put(DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE, fetched(new CompanyFetcher(), null))
            .put(DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE, fetched(new DealCurrencyFetcher(), new ColumnIdFilter("currency")))
            .put(DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE, fetched(new DealStageFetcher(), new ColumnIdFilter("pipeline_stage_id")))
            .put(DealAttributeIdentifier.DealPipelineIdAttribute.ATTRIBUTE, fetched(new PipelineFetcher(), null))
            .put(DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE, fetched(new DealSourceFetcher(), new ColumnIdFilter("source_id")))
            .put(DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE, fetched(new DealLossReasonFetcher(), new ColumnIdFilter("loss_reason_id")))
            .put(DealAttributeIdentifier.DealUnqualifiedReasonAttribute.ATTRIBUTE, fetched(new DealUnqualifiedReasonFetcher(), new ColumnIdFilter("unqualified_reason_id")))
            .put(DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE, fetched(new PipelineStageFetcher(), null))
            .put(DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE, fetched(new DealProductsFetcher(), null))
            .put(DealAttributeIdentifier.DealConsumptionAttribute.ATTRIBUTE, fetched(new DealConsumptionFetcher(), null))
            .put(DealAttributeIdentifier.DealConsumptionRateAttribute.ATTRIBUTE, fetched(new DealConsumptionRateFetcher(), null))
            .put(DealAttributeIdentifier.DealBookingPeriodStartAtAttribute.ATTRIBUTE, fetched(new BookingPeriodFetcher.BookingPeriodStartFetcher(), null))
            .put(DealAttributeIdentifier.DealBookingPeriodEndAtAttribute.ATTRIBUTE, fetched(new BookingPeriodFetcher.BookingPeriodEndFetcher(), null))
            .put(DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE, fetched(new DealAddressAttribute("city", "city", DataType.STRING), null))
            .put(DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE, fetched(new DealAddressAttribute("region", "region", DataType.STRING), null))
            .put(DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE, fetched(new DealAddressAttribute("country", "country", DataType.STRING), null))
            .put(DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE, fetched(new DealAddressAttribute("zip", "zip", DataType.STRING), null))
            .put(Owner.ATTRIBUTE, fetched(new OwnerFetcher(), (model, filter, database) -> new ColumnIdFilter(model.ownerIdColumn()).createQuery(model, filter, database)))
            .put(Collaborators.ATTRIBUTE, fetched(new CollaboratorsAttribute(), null))
            .put(LocationAttribute.LOCATION, fetched(new GeolocationDataFetcher(), null))
            .put(Actionable.ATTRIBUTE, fetched(new ActionableStatusFetcher(), null))
            .put(PermissionGroup.ATTRIBUTE, fetched(new PermissionGroupFetcher(), null))
            .put(PermissionTeam.ATTRIBUTE, fetched(new PermissionTeamFetcher(), null))
            .put(NextTask.NEXT_TASK, fetched(new NextTaskDataFetcher(), null))
            .put(LastVisitDate.ATTRIBUTE, fetched(LastVisitDateFetcher.INSTANCE, null))
            .put(LastVisitSummary.ATTRIBUTE, fetched(new VisitSummaryFetcher(), null))
            .put(LastVisitCreator.ATTRIBUTE, fetched(new VisitOwnerColumn(), null))
            .put(LastVisitRepLocationVerificationStatus.ATTRIBUTE, fetched(new LastVisitVerificationFetcher(), null))
            .put(LastTalvaVio.ATTRIBUTE, fetched(new TalvaVioColumn("last_visit_outcome"), null))
            .put(DaysSinceLastCommunication.ATTRIBUTE, fetched(new DaysSinceLastCommunicationFetcher(), null))
            .put(SyncStatus.ATTRIBUTE, fetched(new SyncStatusFetcher(), null))
            .build();

    /**
     * The identity checks run before the table lookup, so those three identifiers win even if they
     * were also put in CONFIGS. The fallback branches below run only for identifiers the table
     * lacks.
     */
    public final FilterConfig getFilterConfig(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        AttributeIdentifier identifier = attribute.getIdentifier();
        // Returns the shared constant, so the historical tasks filter always queries the done
        // column.
        if (identifier == AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskHistoricalAttribute.ATTRIBUTE) {
            return TASK_HISTORICAL;
        }
        // A new FilterConfig on each call, so the query it builds sees this mapper's direct
        // permissions; a static entry could not capture the instance field.
        if (identifier == ContactAttributeIdentifier.ContactPermissionsAttribute.ATTRIBUTE) {
            return new FilterConfig(a -> new AttributeFilterConfig(null, null, null, new app.filters.ContactPermissionsQuery(new notification.CompanyRelations(0, directPermissions)), null, null, 55));
        }
        if (identifier == Permissions.ATTRIBUTE) {
            return new FilterConfig(a -> new AttributeFilterConfig(null, null, null, new app.filters.PermissionsMapFilterHandler(new notification.CompanyRelations(0, directPermissions)), null, null, 55));
        }
        // ImmutableMap.get matches by equals and hashCode and returns null for a missing key,
        // which passes control to the remaining checks.
        FilterConfig config = CONFIGS.get(identifier);
        if (config != null) {
            return config;
        }
        // Every custom field shares one config; its creator fills the fetcher from whichever
        // attribute it is invoked with.
        if (identifier instanceof CustomFieldAttributeIdentifier) {
            return CUSTOM_FIELD;
        }
        // A fetcher without a query, card or other setting, matching the 61 that fetched gives for
        // no card and no query.
        if (identifier == LastOrCompanyName.LAST_OR_COMPANY_NAME) {
            return new FilterConfig(a -> new AttributeFilterConfig(null, new LastOrCompanyNameFetcher(), null, null, null, null, 61));
        }
        // Any other attribute of one model is that model's column of the same name, a card's row
        // under the label that the list's edit screen gives it.
        if (identifier instanceof ModelAttributeIdentifier && identifier.getModels().size() == 1) {
            // The guard above ensures the set holds exactly one model, so this first element is
            // that model. Attributes of several models skip this branch and get DEFAULT.
            FilterableModel model = identifier.getModels().iterator().next();
            // The label text is looked up when the card binds, from the label's own context; an
            // empty value shows the no-value string.
            CardAttribute row = new CardAttribute((label, value) -> label.setText(new ContextAttributeLabelProvider(label.getContext())
                    .resolveLabel(AttributeSupport.AttributeSupportFactory.create((ModelAttributeIdentifier) identifier, false))),
                    new CardAttribute.LabelResourceBinder(com.selratia.base.R.string.card_attributes_no_value));
            // Both the fetcher's name and its column are the identifier's name, and the filter
            // query uses the same column. With a card and a query, fetched passes 52 as its last
            // argument.
            return fetched(row, new ConstantAttributeFilter(model.getTable(), identifier.getName(), identifier.getName(), identifier.getDataType()), new ColumnIdFilter(identifier.getName()));
        }
        // Reached by an identifier that has no table entry, is not a custom field and is tied to
        // zero or several models.
        return DEFAULT;
    }

    /** The attribute's configuration, built by its creator. */
    public final AttributeFilterConfig configurationFor(Attribute attribute) {
        // Each call builds a new AttributeFilterConfig, because every creator shown constructs
        // one; the objects the config holds may still be shared from the static table.
        return getFilterConfig(attribute).creator.invoke(attribute);
    }
}
