/*
 * Chooses a parser for each filter attribute and record model, and wires shared lookup providers
 * into the parsers that need them. The constructor builds seven ContentObservableProvider
 * instances. Each one gets a content URI, a property reference that reads a record id, an
 * observable from the LoaderObservableFactory held by the MultiCallback, and the row class. These
 * providers and the CustomFieldInfoFetcher are kept in final fields and handed to the parsers.
 * create first tests identifiers that apply to every model, in a fixed order where the first match
 * wins, then switches on the model for contact, deal and lead fields, and returns null when
 * nothing matches.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import app.filters.EnrollmentScope;
import app.filters.FilterableModel;
import app.onboarding.MultiCallback;
import com.selratia.base.api.model.FileUpload;
import com.selratia.base.api.model.Label;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Collaborators;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.LastVisitCreator;
import com.selratia.base.telderen.LastVisitDate;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus;
import com.selratia.base.telderen.LastVisitSummary;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.Tags;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.selratia.base.util.LoaderObservableFactory;

import provider.uris.CurrentUserTable;

import app.sequence.model.EnrollmentPlan;

import kotlin.jvm.internal.Intrinsics;

public final class SmartFilterFactory implements ParserFactory {
    /**
     * PipelineStage rows read by ModelIdProperty; the deal stage, consumption and consumption rate
     * parsers share this provider.
     */
    public final ContentObservableProvider<PipelineStage> dealObjects;
    /**
     * User rows from the current-user table; passed to the owner, last visit creator,
     * collaborator, next task, communication and next email parsers.
     */
    public final ContentObservableProvider<User> companyFetcher;
    /**
     * Passed only to CustomFieldParser, for custom field identifiers.
     */
    public final CustomFieldInfoFetcher provider;
    /**
     * TemplateDetails rows read by FetchedIdProperty; used only by ScheduledEmailParser, together
     * with companyFetcher.
     */
    public final ContentObservableProvider<TemplateDetails> goalFetcher;
    /**
     * Label rows read by ActivityIdProperty; used only by TalvaVioParser.
     */
    public final ContentObservableProvider<Label> stageFetcher;
    /**
     * LeadStatus rows; used only by StatusParser for the lead status attribute.
     */
    public final ContentObservableProvider<LeadStatus> contactFetcher;
    /**
     * FileUpload rows whose value comes from userId through UserIdProperty; it is always passed
     * together with companyFetcher.
     */
    public final ContentObservableProvider<FileUpload> userFetcher;
    /**
     * EnrollmentPlan rows read by EntityIdProperty; EnrollmentParser uses this provider for both
     * enrollment scopes.
     */
    public final ContentObservableProvider<EnrollmentPlan> activityFetcher;

    /**
     * Every provider is built here and never reassigned, so each parser returned by create
     * receives these same provider instances.
     */
    public SmartFilterFactory(MultiCallback multiCallback, CustomFieldInfoFetcher customFieldInfoFetcher) {
        super();
        provider = customFieldInfoFetcher;
        // This cast throws a ClassCastException unless the callback's delegate is a
        // LoaderObservableFactory; create is then called once per provider, each time with the tag
        // "SupremeObjectsFetcher".
        LoaderObservableFactory observableFactory = (LoaderObservableFactory) multiCallback.delegate;
        // Each provider gets a content URI that selects rows, a property reference that reads a
        // row's id, an observable from the factory, and the class the rows map to.
        dealObjects = new ContentObservableProvider(ProviderContract.PipelineStageUris.CONTENT_URI, ModelIdProperty.MODEL_ID, observableFactory.create("SupremeObjectsFetcher"), PipelineStage.class);
        // UserIdProperty reads userId rather than a row id, so two uploads by the same user yield
        // the same value.
        userFetcher = new ContentObservableProvider(ProviderContract.FileUploadUris.CONTENT_URI, UserIdProperty.USER_ID, observableFactory.create("SupremeObjectsFetcher"), FileUpload.class);
        // Current-user rows are mapped to User and keyed by their own id field.
        companyFetcher = new ContentObservableProvider(CurrentUserTable.CONTENT_URI, ContactIdProperty.CONTACT_ID, observableFactory.create("SupremeObjectsFetcher"), User.class);
        // Lead status rows are mapped to LeadStatus and keyed by serverId through RecordIdProperty.
        contactFetcher = new ContentObservableProvider(ProviderContract.LeadStatusUris.CONTENT_URI, RecordIdProperty.RECORD_ID, observableFactory.create("SupremeObjectsFetcher"), LeadStatus.class);
        // Label rows from the label URI; the ActivityIdProperty reference returns their serverId.
        stageFetcher = new ContentObservableProvider(ProviderContract.LabelUris.CONTENT_URI, ActivityIdProperty.ACTIVITY_ID, observableFactory.create("SupremeObjectsFetcher"), Label.class);
        // Rows from the sequence URI map to EnrollmentPlan.
        activityFetcher = new ContentObservableProvider(ProviderContract.SequenceUris.CONTENT_URI, EntityIdProperty.ENTITY_ID, observableFactory.create("SupremeObjectsFetcher"), EnrollmentPlan.class);
        // TemplateDetails ids are primitive longs, which FetchedIdProperty boxes.
        goalFetcher = new ContentObservableProvider(ProviderContract.TemplateDetailsUris.CONTENT_URI, FetchedIdProperty.FETCHED_ID, observableFactory.create("SupremeObjectsFetcher"), TemplateDetails.class);
    }

    /**
     * Order matters here. The smart attribute list is tested before everything else, then custom
     * fields by type, then single identifiers, and only identifiers left over reach the per-model
     * switch. A null result means there is no parser for this attribute and model pair.
     */
    @Override
    public final AbstractHybridParser create(Attribute attribute, FilterableModel filterableModel) {
        // CollectionsKt.contains compares by equals, so any identifier in SMART_ATTRIBUTES takes
        // this branch even if a later check would also match it.
        if (CollectionsKt.contains(SmartAttributesKt.SMART_ATTRIBUTES, attribute.getIdentifier())) {
            // The attribute is converted with toAttributeJson, and a new parser is built on each
            // call.
            return new SmartAttributeParser(SmartAttributesKt.toAttributeJson(attribute));
        } else if (attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) {
            // This is an instanceof test, so it covers every CustomFieldAttributeIdentifier
            // whatever the model; the model is passed on to the parser.
            return new CustomFieldParser(this.provider, attribute, filterableModel);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), Tags.ATTRIBUTE)) {
            // Returns a shared singleton rather than a new object.
            return TagsParser.INSTANCE;
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), Owner.ATTRIBUTE)) {
            // The owner and last visit creator branches build the same parser type from the
            // attribute and both user-related providers.
            return new UserAttributeParser(attribute, this.userFetcher, this.companyFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), Collaborators.ATTRIBUTE)) {
            // Gets the same two providers as the owner parser, but not the attribute.
            return new CollaboratorsParser(this.userFetcher, this.companyFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), Actionable.ATTRIBUTE)) {
            // Only the model is passed; the attribute itself is not.
            return new ActionableParser(filterableModel);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), PermissionTeam.ATTRIBUTE)
                || Intrinsics.areEqual(attribute.getIdentifier(), PermissionGroup.ATTRIBUTE)) {
            // Team and group share one branch: the attribute name is the object part and "name" is
            // the field part, the same split that the billing and shipping fields make from a
            // dotted name.
            return new NestedStringParser(attribute.getName(), "name");
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LocationAttribute.LOCATION)) {
            return LocationParser.INSTANCE;
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastTalvaVio.ATTRIBUTE)) {
            // Resolves values through the Label provider.
            return new TalvaVioParser(this.stageFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastVisitDate.ATTRIBUTE)) {
            // Uses the fixed key "last_visit_date" instead of attribute.getName(), unlike the
            // model-specific date branches.
            return new DateStringParser("last_visit_date");
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastVisitSummary.ATTRIBUTE)) {
            // Treated as plain text: the value is read as a string and wrapped in a StringValue.
            return createNamedFilter(attribute);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastVisitCreator.ATTRIBUTE)) {
            return new UserAttributeParser(attribute, this.userFetcher, this.companyFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastVisitRepLocationVerificationStatus.ATTRIBUTE)) {
            // Needs the model but not the attribute.
            return new RepLocationVerificationParser(filterableModel);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), NextTask.NEXT_TASK)) {
            // The next task and communication parsers take only the current-user provider.
            return new NextTaskParser(this.companyFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), DaysSinceLastCommunicationAccount.ATTRIBUTE)) {
            return new CommunicationParser(this.companyFetcher);
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastOrCompanyName.LAST_OR_COMPANY_NAME)) {
            return CompanyNameParser.INSTANCE;
        } else if (Intrinsics.areEqual(attribute.getIdentifier(), com.selratia.base.telderen.SyncStatus.ATTRIBUTE)) {
            // The sync status that every projection gets (DataSetSpecs): a row of the backend's list is synced, no errors.
            return new AbstractHybridParser() {
                // A new anonymous parser is made on each call, and it overrides only parse2.
                @Override
                public rx.Observable<Result<app.filters.FilterAttribute.Visitable>> parse2(com.google.gson.JsonObject json) {
                    // json is never read, so every row, even a null object, yields one Success
                    // holding BooleanPairAttributeData(true, false), emitted synchronously on
                    // subscribe before completion.
                    return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(new app.filters.BooleanPairAttributeData(true, false)));
                }
            };
        }
        // Reached only when no model-independent branch matched. A null model throws a
        // NullPointerException at this switch, and any model other than contact, deal and lead
        // goes to default and returns null.
        switch (filterableModel) {
            case CONTACT:
                // Sixteen contact text fields share the string path of createNamedFilter.
                if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactDescriptionAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactFacebookAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactFaxAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactLinkedinAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactSkypeAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactStreetAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactTwitterAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactWebsiteAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE)) {
                    return createNamedFilter(attribute);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE)) {
                    // Same shape as createNamedFilter, but with GetAsBooleanFunction and
                    // BooleanWrapFunction in place of the string pair.
                    return new MappedFieldParser(attribute.getName(), GetAsBooleanFunction.INSTANCE,
                            BooleanWrapFunction.INSTANCE);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE)) {
                    // The last activity and created at fields both key the date by the attribute's
                    // own name.
                    return new DateStringParser(attribute.getName());
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE)) {
                    // Contact phone numbers pass the literal "Contact"; the lead branch builds the
                    // same parser with "Lead".
                    return new ContactPhonesParser(attribute.getName(), "Contact");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactBillingCountryAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactBillingCityAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactBillingZipCodeAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactBillingStreetAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactBillingRegionAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactShippingCountryAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactShippingCityAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactShippingZipCodeAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactShippingStreetAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactShippingRegionAttribute.ATTRIBUTE)) {
                    // The attribute name is "<object>.<field>"; both parts are passed on separately
                    return new NestedStringParser(kotlin.text.StringsKt.split(attribute.getName(),
                            new String[]{"."}, false, 0).get(0), kotlin.text.StringsKt.split(attribute.getName(),
                            new String[]{"."}, false, 0).get(1));
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactNameAttribute.ATTRIBUTE)) {
                    // Uses the fixed key "name", not the attribute's name.
                    return new NamedEntityParser("name");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE)) {
                    // Uses the fixed key "company_name"; the lead company name returns
                    // CompanyParser instead.
                    return new NamedEntityParser("company_name");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE)) {
                    // Customer status and prospect status both return shared singletons.
                    return CustomerStatusParser.INSTANCE;
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE)) {
                    return ProspectStatusParser.INSTANCE;
                }
                // Contact identifiers that match no branch leave the switch and reach the final
                // return null.
                break;
            case DEAL:
                // Seven deal fields, including currency and estimated win likelihood, take the
                // string path. The single | between groups evaluates every comparison but gives
                // the same boolean as ||.
                if ((Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE))
                        | (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE))
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE)) {
                    return this.createNamedFilter(attribute);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE)) {
                    // The hot flag uses the boolean function pair, as the contact organisation
                    // flag does.
                    return new MappedFieldParser(attribute.getName(),
                            GetAsBooleanFunction.INSTANCE, BooleanWrapFunction.INSTANCE);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealUnqualifiedReasonAttribute.ATTRIBUTE)) {
                    // Source, loss reason and unqualified reason read the "name" field under the
                    // attribute's name.
                    return new NestedStringParser(attribute.getName(), "name");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE)) {
                    // Built with no arguments, as a new object on each call.
                    return new MoneyParser();
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE)) {
                    // Stage values resolve through the PipelineStage provider.
                    return new StageLookupParser(dealObjects);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE)) {
                    // The company and contact branches build identical parsers, using the name
                    // from toAttributeJson rather than attribute.getName().
                    return new ContactHybridIdParser(SmartAttributesKt.toAttributeJson(attribute).getName());
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE)) {
                    return new ContactHybridIdParser(
                            SmartAttributesKt.toAttributeJson(attribute).getName());
                } else if ((Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE)
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE)
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE)
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE)
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE))
                        | Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealCreatedAtAttribute.ATTRIBUTE)) {
                    // Six deal dates share one branch; as above, | runs every comparison but gives
                    // the same result as ||. The key comes from toAttributeJson.
                    return new DateStringParser(SmartAttributesKt.toAttributeJson(attribute).getName());
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE)) {
                    return ProductNamesParser.INSTANCE;
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealBookingPeriodStartAtAttribute.ATTRIBUTE)) {
                    // The start uses DateTimeWrapFunction with "start_at", while the end, below,
                    // uses DateTimeHolderWrapFunction with "end_at", so different functions wrap
                    // the two bounds.
                    return new BookingPeriodParser(DateTimeWrapFunction.INSTANCE, "start_at");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealBookingPeriodEndAtAttribute.ATTRIBUTE)) {
                    return new BookingPeriodParser(DateTimeHolderWrapFunction.INSTANCE, "end_at");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealConsumptionAttribute.ATTRIBUTE)) {
                    // Consumption and consumption rate both resolve through the PipelineStage
                    // provider.
                    return new WonDealValueParser(this.dealObjects);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), DealAttributeIdentifier.DealConsumptionRateAttribute.ATTRIBUTE)) {
                    return new StageConsumptionParser(dealObjects);
                }
                break;
            case LEAD:
                // Eighteen lead text fields, including first name and last name, take the string
                // path of createNamedFilter.
                if ((((((((((((((((Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadIndustryAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadFacebookAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadFirstNameAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadLastNameAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadLinkedinAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadSkypeAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadStreetAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadTwitterAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadWebsiteAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE)) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadDescriptionAttribute.ATTRIBUTE) || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE)) {
                    return this.createNamedFilter(attribute);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE)) {
                    // The lead company name returns a shared CompanyParser singleton rather than a
                    // NamedEntityParser.
                    return CompanyParser.INSTANCE;
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE)
                        || Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.ATTRIBUTE)) {
                    // Source and unqualified reason read "name" under the attribute's name, as the
                    // deal fields do.
                    return new NestedStringParser(attribute.getName(), "name");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE)) {
                    // Lead status values are resolved through the lead status fetcher, whose
                    // records are LeadStatus.
                    return new StatusParser(contactFetcher);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE)) {
                    // Last activity and created at are separate branches that build the same
                    // DateStringParser, keyed by the attribute's name.
                    return new DateStringParser(attribute.getName());
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE)) {
                    // Same parser as for contact phone numbers, with "Lead" as the second
                    // argument.
                    return new ContactPhonesParser(attribute.getName(), "Lead");
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE)) {
                    return new DateStringParser(attribute.getName());
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE)) {
                    // Active and finished enrollments share the EnrollmentPlan provider and differ
                    // only by their EnrollmentScope.
                    return new EnrollmentParser(activityFetcher, EnrollmentScope.ACTIVE_ONLY);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE)) {
                    return new EnrollmentParser(activityFetcher, EnrollmentScope.FINISHED_ONLY);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE)) {
                    // Next email and next email account build identical parsers from the
                    // current-user and TemplateDetails providers.
                    return new ScheduledEmailParser(companyFetcher, goalFetcher);
                } else if (Intrinsics.areEqual(attribute.getIdentifier(), LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE)) {
                    return new ScheduledEmailParser(companyFetcher, goalFetcher);
                }
                // Lead identifiers that match no branch fall through to return null.
                break;
            // Covers every model other than contact, deal and lead.
            default:
                break;
        }
        // Null means that no parser exists for this identifier under this model; callers must
        // handle it.
        return null;
    }

    /**
     * Public and static, so it needs no factory state. It passes the attribute's name, then
     * AS_STRING turns the JsonElement into a String and MODEL_FROM_STRING wraps it, so "Oslo"
     * becomes StringValue("Oslo").
     */
    public static MappedFieldParser createNamedFilter(Attribute attribute) {
        return new MappedFieldParser(attribute.getName(), AsStringFunction.AS_STRING, ModelFromStringFunction.MODEL_FROM_STRING);
    }
}
