/*
 * Describes filterable attributes as small descriptors, each holding a string name, a data type
 * and the set of filterable models it applies to. Built-in attributes form a nested hierarchy: an
 * abstract group per model fixes the model set to that one model, and each concrete leaf class
 * supplies a fixed name and type and publishes one shared static ATTRIBUTE instance. Custom field
 * identifiers instead take all three values from the caller and define value-based equality,
 * hashing and a readable toString. Apart from each leaf's static instance, built once when its
 * class initialises, no state is shared and no call order is required.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import com.selratia.base.telderen.AttributeJson.DataType;
import app.filters.FilterableModel;

import java.util.Objects;
import java.util.Set;

/**
 * Abstract root holding the three values every identifier carries. It declares no abstract
 * methods, so the abstract modifier only stops direct instantiation. It does not override equals
 * or hashCode, so its model subclasses compare by identity: two separately built instances with
 * the same name, type and models are not equal.
 */
public abstract class AttributeIdentifier {

    /**
     * Public and final, so it is set once in the constructor and can be read directly as well as
     * through getName. Both subclasses shown redeclare a field of the same name, which hides this
     * one whenever it is read through a subclass-typed reference.
     */
    public final String name;
    /**
     * Stored as given. For the built-in leaves it is one of the DataType constants named in their
     * ATTRIBUTE initialisers, such as STRING, INTEGER or DATE.
     */
    public final AttributeJson.DataType dataType;
    /**
     * Holds the exact set reference passed to the constructor, with no copy made. Whatever
     * mutability the caller's set has is kept, and getModels hands back that same object.
     */
    public final Set<FilterableModel> models;

    /**
     * The cast from a wildcard set to Set<FilterableModel> is unchecked because generics are
     * erased at runtime. No element is inspected; the cast only relabels the static type so
     * callers can pass sets typed with a narrower element type.
     */
    @SuppressWarnings("unchecked")
    public AttributeIdentifier(String name,
                               AttributeJson.DataType dataType,
                               Set<? extends FilterableModel> models) {
        // No argument is checked for null. A null is stored as given and returned unchanged by the
        // getters.
        this.name = name;
        this.dataType = dataType;
        this.models = (Set<FilterableModel>) models;
    }

    /**
     * ModelAttributeIdentifier and CustomFieldAttributeIdentifier both override all three getters
     * as final methods. Those overrides return the subclass's own redeclared fields, which are
     * assigned the same values as the fields here.
     */
    public AttributeJson.DataType getDataType() {
        return dataType;
    }

    public Set<FilterableModel> getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    /**
     * Base for built-in attributes tied to a model. It redeclares the three fields and makes the
     * getters final, so concrete leaves cannot change what they report. Each nested abstract group
     * only chooses the model set, and each leaf only chooses the name and the type.
     */
    public static abstract class ModelAttributeIdentifier extends AttributeIdentifier {

        /**
         * Hides the root field of the same name. Both fields are assigned the same constructor
         * argument, so reading name through an AttributeIdentifier reference or a
         * ModelAttributeIdentifier reference gives equal values.
         */
        public final String name;
        public final AttributeJson.DataType dataType;
        public final Set<FilterableModel> models;

        /**
         * Unlike the root constructor, this one takes Set<FilterableModel> exactly, so no
         * unchecked cast is needed. The model groups below each pass in a one-element set.
         */
        public ModelAttributeIdentifier(String name,
                                        AttributeJson.DataType dataType,
                                        Set<FilterableModel> models) {
            // Java requires the super call to run first, and it fills the root fields. The
            // assignments after it then fill the hiding fields with the same arguments, so both
            // views of the object agree.
            super(name, dataType, models);
            this.name = name;
            this.dataType = dataType;
            this.models = models;
        }

        /**
         * Declared final so no leaf can report a type other than the one it passed to the
         * constructor. The same holds for the two getters that follow.
         */
        @Override
        public final AttributeJson.DataType getDataType() {
            return dataType;
        }

        @Override
        public final Set<FilterableModel> getModels() {
            return models;
        }

        @Override
        public final String getName() {
            return name;
        }

        /**
         * Groups attributes of the CONTACT model. Its constructor supplies the model set, so a
         * leaf below needs only a name and a data type. Equality here is by identity, so comparing
         * against a leaf's ATTRIBUTE matches only that shared object, not a second instance built
         * with the same name and type.
         */
        public static abstract class ContactAttributeIdentifier extends ModelAttributeIdentifier {
            public ContactAttributeIdentifier(String name, AttributeJson.DataType dataType) {
                // setOf with a single element gives a read-only one-element set, so getModels on
                // any contact attribute yields a set containing CONTACT alone. A fresh set is
                // built for each instance, so two contact attributes never share a set reference.
                super(name, dataType, SetsKt.setOf(FilterableModel.CONTACT));
            }
            /**
             * The only leaf here whose constructor takes no arguments. The name is_organisation
             * and the type BOOLEAN are fixed inside it, so every instance carries these values,
             * not just ATTRIBUTE.
             */
            public static final class ContactIsOrganisationAttribute extends ContactAttributeIdentifier {
                /**
                 * Created during class initialisation, on first use of the class. Every read of
                 * ATTRIBUTE afterwards yields this one object.
                 */
                public static final ContactIsOrganisationAttribute ATTRIBUTE = new ContactIsOrganisationAttribute();
                public ContactIsOrganisationAttribute() {
                    super("is_organisation", DataType.BOOLEAN);
                }
            }
            /**
             * The remaining leaves all follow one pattern: a public constructor that forwards any
             * name and type, plus a static ATTRIBUTE built from fixed literals. Because the
             * constructor is public, other code can build a contact attribute with a different
             * name, and that instance still reports CONTACT as its model.
             */
            public static final class ContactDisplayNameAttribute extends ContactAttributeIdentifier {
                public static final ContactDisplayNameAttribute ATTRIBUTE = new ContactDisplayNameAttribute("display_name", DataType.STRING);
                public ContactDisplayNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCompanyNameAttribute extends ContactAttributeIdentifier {
                public static final ContactCompanyNameAttribute ATTRIBUTE = new ContactCompanyNameAttribute("company_name", DataType.STRING);
                public ContactCompanyNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCompanyIdAttribute extends ContactAttributeIdentifier {
                /**
                 * Typed INTEGER, unlike the STRING name fields around it. The stored type is what
                 * getDataType reports, so code branching on the data type sees this attribute as
                 * an integer one.
                 */
                public static final ContactCompanyIdAttribute ATTRIBUTE = new ContactCompanyIdAttribute("company_id", DataType.INTEGER);
                public ContactCompanyIdAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCreatedAtAttribute extends ContactAttributeIdentifier {
                /**
                 * Uses DATE, the same type as last_activity_date further down. Only the name
                 * differs between the two.
                 */
                public static final ContactCreatedAtAttribute ATTRIBUTE = new ContactCreatedAtAttribute("created_at", DataType.DATE);
                public ContactCreatedAtAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactIdAttribute extends ContactAttributeIdentifier {
                public static final ContactIdAttribute ATTRIBUTE = new ContactIdAttribute("id", DataType.INTEGER);
                public ContactIdAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactDescriptionAttribute extends ContactAttributeIdentifier {
                public static final ContactDescriptionAttribute ATTRIBUTE = new ContactDescriptionAttribute("description", DataType.STRING);
                public ContactDescriptionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactSubheaderDeviceOnlyAttribute extends ContactAttributeIdentifier {
                /**
                 * The name carries a contact_ prefix, while the lead group below uses
                 * lead_subheader_device_only. The two therefore differ by name as well as by model
                 * set.
                 */
                public static final ContactSubheaderDeviceOnlyAttribute ATTRIBUTE = new ContactSubheaderDeviceOnlyAttribute("contact_subheader_device_only", DataType.STRING);
                public ContactSubheaderDeviceOnlyAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactPhoneNumbersAttribute extends ContactAttributeIdentifier {
                /**
                 * Typed STRING although the name is plural. The identifier records no list or
                 * multiplicity, only the name, the type and the model set.
                 */
                public static final ContactPhoneNumbersAttribute ATTRIBUTE = new ContactPhoneNumbersAttribute("phone_numbers", DataType.STRING);
                public ContactPhoneNumbersAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactFirstNameAttribute extends ContactAttributeIdentifier {
                public static final ContactFirstNameAttribute ATTRIBUTE = new ContactFirstNameAttribute("first_name", DataType.STRING);
                public ContactFirstNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactParentCompanyNameAttribute extends ContactAttributeIdentifier {
                public static final ContactParentCompanyNameAttribute ATTRIBUTE = new ContactParentCompanyNameAttribute("parent_company_name", DataType.STRING);
                public ContactParentCompanyNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactLastNameAttribute extends ContactAttributeIdentifier {
                public static final ContactLastNameAttribute ATTRIBUTE = new ContactLastNameAttribute("last_name", DataType.STRING);
                public ContactLastNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactNameAttribute extends ContactAttributeIdentifier {
                /**
                 * The name "name" is reused by the lead and deal groups, and several other names
                 * repeat across groups too, such as city, email and created_at. Only the model set
                 * tells these identifiers apart, so a map keyed by name alone would merge them
                 * into one entry.
                 */
                public static final ContactNameAttribute ATTRIBUTE = new ContactNameAttribute("name", DataType.STRING);
                public ContactNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactTitleAttribute extends ContactAttributeIdentifier {
                public static final ContactTitleAttribute ATTRIBUTE = new ContactTitleAttribute("title", DataType.STRING);
                public ContactTitleAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactEmailAttribute extends ContactAttributeIdentifier {
                public static final ContactEmailAttribute ATTRIBUTE = new ContactEmailAttribute("email", DataType.STRING);
                public ContactEmailAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactLastActivityDateAttribute extends ContactAttributeIdentifier {
                public static final ContactLastActivityDateAttribute ATTRIBUTE = new ContactLastActivityDateAttribute("last_activity_date", DataType.DATE);
                public ContactLastActivityDateAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCityAttribute extends ContactAttributeIdentifier {
                public static final ContactCityAttribute ATTRIBUTE = new ContactCityAttribute("city", DataType.STRING);
                public ContactCityAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactStreetAttribute extends ContactAttributeIdentifier {
                public static final ContactStreetAttribute ATTRIBUTE = new ContactStreetAttribute("street", DataType.STRING);
                public ContactStreetAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCountryAttribute extends ContactAttributeIdentifier {
                public static final ContactCountryAttribute ATTRIBUTE = new ContactCountryAttribute("country", DataType.STRING);
                public ContactCountryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactRegionAttribute extends ContactAttributeIdentifier {
                public static final ContactRegionAttribute ATTRIBUTE = new ContactRegionAttribute("region", DataType.STRING);
                public ContactRegionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactZipAttribute extends ContactAttributeIdentifier {
                public static final ContactZipAttribute ATTRIBUTE = new ContactZipAttribute("zip_code", DataType.STRING);
                public ContactZipAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactSkypeAttribute extends ContactAttributeIdentifier {
                public static final ContactSkypeAttribute ATTRIBUTE = new ContactSkypeAttribute("skype", DataType.STRING);
                public ContactSkypeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactTwitterAttribute extends ContactAttributeIdentifier {
                public static final ContactTwitterAttribute ATTRIBUTE = new ContactTwitterAttribute("twitter", DataType.STRING);
                public ContactTwitterAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactFacebookAttribute extends ContactAttributeIdentifier {
                public static final ContactFacebookAttribute ATTRIBUTE = new ContactFacebookAttribute("facebook", DataType.STRING);
                public ContactFacebookAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactLinkedinAttribute extends ContactAttributeIdentifier {
                public static final ContactLinkedinAttribute ATTRIBUTE = new ContactLinkedinAttribute("linkedin", DataType.STRING);
                public ContactLinkedinAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactWebsiteAttribute extends ContactAttributeIdentifier {
                public static final ContactWebsiteAttribute ATTRIBUTE = new ContactWebsiteAttribute("website", DataType.STRING);
                public ContactWebsiteAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactBillingStreetAttribute extends ContactAttributeIdentifier {
                /**
                 * The name holds a dotted path, billing_address.street. This class stores it as
                 * one plain string and never splits it, so whatever the dot means is left to code
                 * that reads getName.
                 */
                public static final ContactBillingStreetAttribute ATTRIBUTE = new ContactBillingStreetAttribute("billing_address.street", DataType.STRING);
                public ContactBillingStreetAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactBillingCityAttribute extends ContactAttributeIdentifier {
                public static final ContactBillingCityAttribute ATTRIBUTE = new ContactBillingCityAttribute("billing_address.city", DataType.STRING);
                public ContactBillingCityAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactBillingRegionAttribute extends ContactAttributeIdentifier {
                public static final ContactBillingRegionAttribute ATTRIBUTE = new ContactBillingRegionAttribute("billing_address.region", DataType.STRING);
                public ContactBillingRegionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactBillingCountryAttribute extends ContactAttributeIdentifier {
                public static final ContactBillingCountryAttribute ATTRIBUTE = new ContactBillingCountryAttribute("billing_address.country", DataType.STRING);
                public ContactBillingCountryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactBillingZipCodeAttribute extends ContactAttributeIdentifier {
                public static final ContactBillingZipCodeAttribute ATTRIBUTE = new ContactBillingZipCodeAttribute("billing_address.zip_code", DataType.STRING);
                public ContactBillingZipCodeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactShippingStreetAttribute extends ContactAttributeIdentifier {
                /**
                 * The shipping fields mirror the billing ones above and differ only in the prefix
                 * before the dot. Each is still a separate class with its own ATTRIBUTE.
                 */
                public static final ContactShippingStreetAttribute ATTRIBUTE = new ContactShippingStreetAttribute("shipping_address.street", DataType.STRING);
                public ContactShippingStreetAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactShippingCityAttribute extends ContactAttributeIdentifier {
                public static final ContactShippingCityAttribute ATTRIBUTE = new ContactShippingCityAttribute("shipping_address.city", DataType.STRING);
                public ContactShippingCityAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactShippingRegionAttribute extends ContactAttributeIdentifier {
                public static final ContactShippingRegionAttribute ATTRIBUTE = new ContactShippingRegionAttribute("shipping_address.region", DataType.STRING);
                public ContactShippingRegionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactShippingCountryAttribute extends ContactAttributeIdentifier {
                public static final ContactShippingCountryAttribute ATTRIBUTE = new ContactShippingCountryAttribute("shipping_address.country", DataType.STRING);
                public ContactShippingCountryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactShippingZipCodeAttribute extends ContactAttributeIdentifier {
                public static final ContactShippingZipCodeAttribute ATTRIBUTE = new ContactShippingZipCodeAttribute("shipping_address.zip_code", DataType.STRING);
                public ContactShippingZipCodeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactFaxAttribute extends ContactAttributeIdentifier {
                public static final ContactFaxAttribute ATTRIBUTE = new ContactFaxAttribute("fax", DataType.STRING);
                public ContactFaxAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactIndustryAttribute extends ContactAttributeIdentifier {
                public static final ContactIndustryAttribute ATTRIBUTE = new ContactIndustryAttribute("industry", DataType.STRING);
                public ContactIndustryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactCustomerStatusAttribute extends ContactAttributeIdentifier {
                public static final ContactCustomerStatusAttribute ATTRIBUTE = new ContactCustomerStatusAttribute("customer_status", DataType.STRING);
                public ContactCustomerStatusAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactProspectStatusAttribute extends ContactAttributeIdentifier {
                public static final ContactProspectStatusAttribute ATTRIBUTE = new ContactProspectStatusAttribute("prospect_status", DataType.STRING);
                public ContactProspectStatusAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class ContactPermissionsAttribute extends ContactAttributeIdentifier {
                /**
                 * The only attribute typed PERMISSION rather than a scalar type such as STRING or
                 * INTEGER. getDataType reports PERMISSION for it.
                 */
                public static final ContactPermissionsAttribute ATTRIBUTE = new ContactPermissionsAttribute("permissions", DataType.PERMISSION);
                public ContactPermissionsAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
        }
        /**
         * Same shape as the contact group, but fixes the model set to LEAD. Many leaf names match
         * contact ones, such as city, email and first_name, yet they are separate classes with
         * separate instances and different model sets.
         */
        public static abstract class LeadAttributeIdentifier extends ModelAttributeIdentifier {
            public LeadAttributeIdentifier(String name, AttributeJson.DataType dataType) {
                // Each lead identifier gets its own one-element set holding LEAD.
                super(name, dataType, SetsKt.setOf(FilterableModel.LEAD));
            }
            public static final class LeadActiveEnrollmentsAttribute extends LeadAttributeIdentifier {
                /**
                 * Typed STRING despite the plural name, like phone_numbers. The same is true of
                 * finished_enrollments below.
                 */
                public static final LeadActiveEnrollmentsAttribute ATTRIBUTE = new LeadActiveEnrollmentsAttribute("active_enrollments", DataType.STRING);
                public LeadActiveEnrollmentsAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class LeadCityAttribute extends LeadAttributeIdentifier {
                public static final LeadCityAttribute ATTRIBUTE = new LeadCityAttribute("city", DataType.STRING);
                public LeadCityAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadCompanyNameAttribute extends LeadAttributeIdentifier {
                public static final LeadCompanyNameAttribute ATTRIBUTE = new LeadCompanyNameAttribute("company_name", DataType.STRING);
                public LeadCompanyNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadCountryAttribute extends LeadAttributeIdentifier {
                public static final LeadCountryAttribute ATTRIBUTE = new LeadCountryAttribute("country", DataType.STRING);
                public LeadCountryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadCreatedAtAttribute extends LeadAttributeIdentifier {
                public static final LeadCreatedAtAttribute ATTRIBUTE = new LeadCreatedAtAttribute("created_at", DataType.DATE);
                public LeadCreatedAtAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadDescriptionAttribute extends LeadAttributeIdentifier {
                public static final LeadDescriptionAttribute ATTRIBUTE = new LeadDescriptionAttribute("description", DataType.STRING);
                public LeadDescriptionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class LeadDisplayNameAttribute extends LeadAttributeIdentifier {
                public static final LeadDisplayNameAttribute ATTRIBUTE = new LeadDisplayNameAttribute("display_name", DataType.STRING);
                public LeadDisplayNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadEmailAttribute extends LeadAttributeIdentifier {
                public static final LeadEmailAttribute ATTRIBUTE = new LeadEmailAttribute("email", DataType.STRING);
                public LeadEmailAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadFacebookAttribute extends LeadAttributeIdentifier {
                public static final LeadFacebookAttribute ATTRIBUTE = new LeadFacebookAttribute("facebook", DataType.STRING);
                public LeadFacebookAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadFaxAttribute extends LeadAttributeIdentifier {
                public static final LeadFaxAttribute ATTRIBUTE = new LeadFaxAttribute("fax", DataType.STRING);
                public LeadFaxAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class LeadFinishedEnrollmentsAttribute extends LeadAttributeIdentifier {
                public static final LeadFinishedEnrollmentsAttribute ATTRIBUTE = new LeadFinishedEnrollmentsAttribute("finished_enrollments", DataType.STRING);
                public LeadFinishedEnrollmentsAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class LeadDaysAwaitingMyResponseAttribute extends LeadAttributeIdentifier {
                /**
                 * One of the INTEGER lead attributes. days_with_no_reply and the three
                 * number_of_outgoing_ attributes below are INTEGER as well.
                 */
                public static final LeadDaysAwaitingMyResponseAttribute ATTRIBUTE = new LeadDaysAwaitingMyResponseAttribute("days_awaiting_my_response", DataType.INTEGER);
                public LeadDaysAwaitingMyResponseAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadFirstNameAttribute extends LeadAttributeIdentifier {
                public static final LeadFirstNameAttribute ATTRIBUTE = new LeadFirstNameAttribute("first_name", DataType.STRING);
                public LeadFirstNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadDaysWithNoReplyAttribute extends LeadAttributeIdentifier {
                public static final LeadDaysWithNoReplyAttribute ATTRIBUTE = new LeadDaysWithNoReplyAttribute("days_with_no_reply", DataType.INTEGER);
                public LeadDaysWithNoReplyAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadIndustryAttribute extends LeadAttributeIdentifier {
                public static final LeadIndustryAttribute ATTRIBUTE = new LeadIndustryAttribute("industry", DataType.STRING);
                public LeadIndustryAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadLastActivityDateAttribute extends LeadAttributeIdentifier {
                public static final LeadLastActivityDateAttribute ATTRIBUTE = new LeadLastActivityDateAttribute("last_activity_date", DataType.DATE);
                public LeadLastActivityDateAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadLastNameAttribute extends LeadAttributeIdentifier {
                public static final LeadLastNameAttribute ATTRIBUTE = new LeadLastNameAttribute("last_name", DataType.STRING);
                public LeadLastNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadSubheaderDeviceOnlyAttribute extends LeadAttributeIdentifier {
                /**
                 * Compare contact_subheader_device_only in the contact group: the prefix differs
                 * as well as the model.
                 */
                public static final LeadSubheaderDeviceOnlyAttribute ATTRIBUTE = new LeadSubheaderDeviceOnlyAttribute("lead_subheader_device_only", DataType.STRING);
                public LeadSubheaderDeviceOnlyAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadLinkedinAttribute extends LeadAttributeIdentifier {
                public static final LeadLinkedinAttribute ATTRIBUTE = new LeadLinkedinAttribute("linkedin", DataType.STRING);
                public LeadLinkedinAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadNameAttribute extends LeadAttributeIdentifier {
                public static final LeadNameAttribute ATTRIBUTE = new LeadNameAttribute("name", DataType.STRING);
                public LeadNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadNextEmailAttribute extends LeadAttributeIdentifier {
                /**
                 * Typed DATE, as is next_email_account just below.
                 */
                public static final LeadNextEmailAttribute ATTRIBUTE = new LeadNextEmailAttribute("next_email", DataType.DATE);
                public LeadNextEmailAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadNextEmailAccountAttribute extends LeadAttributeIdentifier {
                public static final LeadNextEmailAccountAttribute ATTRIBUTE = new LeadNextEmailAccountAttribute("next_email_account", DataType.DATE);
                public LeadNextEmailAccountAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadOutgoingCallsAfterLastIncomingTouchAttribute extends LeadAttributeIdentifier {
                /**
                 * The name string is kept verbatim, so any caller matching on getName must use the
                 * same full text, including every underscore.
                 */
                public static final LeadOutgoingCallsAfterLastIncomingTouchAttribute ATTRIBUTE = new LeadOutgoingCallsAfterLastIncomingTouchAttribute("number_of_outgoing_calls_after_last_incoming_touch", DataType.INTEGER);
                public LeadOutgoingCallsAfterLastIncomingTouchAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadOutgoingEmailsAfterLastIncomingTouchAttribute extends LeadAttributeIdentifier {
                public static final LeadOutgoingEmailsAfterLastIncomingTouchAttribute ATTRIBUTE = new LeadOutgoingEmailsAfterLastIncomingTouchAttribute("number_of_outgoing_emails_after_last_incoming_touch", DataType.INTEGER);
                public LeadOutgoingEmailsAfterLastIncomingTouchAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadOutgoingTextsAfterLastIncomingTouchAttribute extends LeadAttributeIdentifier {
                public static final LeadOutgoingTextsAfterLastIncomingTouchAttribute ATTRIBUTE = new LeadOutgoingTextsAfterLastIncomingTouchAttribute("number_of_outgoing_texts_after_last_incoming_touch", DataType.INTEGER);
                public LeadOutgoingTextsAfterLastIncomingTouchAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadPhoneNumbersAttribute extends LeadAttributeIdentifier {
                public static final LeadPhoneNumbersAttribute ATTRIBUTE = new LeadPhoneNumbersAttribute("phone_numbers", DataType.STRING);
                public LeadPhoneNumbersAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadRegionAttribute extends LeadAttributeIdentifier {
                public static final LeadRegionAttribute ATTRIBUTE = new LeadRegionAttribute("region", DataType.STRING);
                public LeadRegionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadSkypeAttribute extends LeadAttributeIdentifier {
                public static final LeadSkypeAttribute ATTRIBUTE = new LeadSkypeAttribute("skype", DataType.STRING);
                public LeadSkypeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class LeadSourceAttribute extends LeadAttributeIdentifier {
                /**
                 * Typed INTEGER, as are status and unqualified_reason. The deal group gives its
                 * source, stage and unqualified_reason the same INTEGER type.
                 */
                public static final LeadSourceAttribute ATTRIBUTE = new LeadSourceAttribute("source", DataType.INTEGER);
                public LeadSourceAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadStatusAttribute extends LeadAttributeIdentifier {
                public static final LeadStatusAttribute ATTRIBUTE = new LeadStatusAttribute("status", DataType.INTEGER);
                public LeadStatusAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadStreetAttribute extends LeadAttributeIdentifier {
                public static final LeadStreetAttribute ATTRIBUTE = new LeadStreetAttribute("street", DataType.STRING);
                public LeadStreetAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadTitleAttribute extends LeadAttributeIdentifier {
                public static final LeadTitleAttribute ATTRIBUTE = new LeadTitleAttribute("title", DataType.STRING);
                public LeadTitleAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadTwitterAttribute extends LeadAttributeIdentifier {
                public static final LeadTwitterAttribute ATTRIBUTE = new LeadTwitterAttribute("twitter", DataType.STRING);
                public LeadTwitterAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadUnqualifiedReasonAttribute extends LeadAttributeIdentifier {
                public static final LeadUnqualifiedReasonAttribute ATTRIBUTE = new LeadUnqualifiedReasonAttribute("unqualified_reason", DataType.INTEGER);
                public LeadUnqualifiedReasonAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadWebsiteAttribute extends LeadAttributeIdentifier {
                public static final LeadWebsiteAttribute ATTRIBUTE = new LeadWebsiteAttribute("website", DataType.STRING);
                public LeadWebsiteAttribute(String name, DataType dataType) { super(name, dataType);
                }
            }

            public static final class LeadZipAttribute extends LeadAttributeIdentifier {
                /**
                 * Named zip here and in the deal group, whereas the contact group uses zip_code.
                 * Code that maps one model's attributes onto another's cannot rely on the names
                 * being identical.
                 */
                public static final LeadZipAttribute ATTRIBUTE = new LeadZipAttribute("zip", DataType.STRING);

                public LeadZipAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

        }
        /**
         * Fixes the model set to TASK. Its constructor takes the imported DataType directly, which
         * is the same type the other groups spell as AttributeJson.DataType.
         */
        public static abstract class TaskAttributeIdentifier extends ModelAttributeIdentifier {
            public TaskAttributeIdentifier(String name, DataType dataType) {
                super(name, dataType, SetsKt.setOf(FilterableModel.TASK));
            }
            public static final class TaskDueDateAttribute extends TaskAttributeIdentifier {
                /**
                 * The only attribute here typed DATETIME. The other date-named attributes use
                 * DATE, so getDataType separates due_date from fields such as created_at or
                 * close_date.
                 */
                public static final TaskDueDateAttribute ATTRIBUTE = new TaskDueDateAttribute("due_date", DataType.DATETIME);
                public TaskDueDateAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class TaskHistoricalAttribute extends TaskAttributeIdentifier {
                /**
                 * Typed BOOLEAN, like is_organisation and hot.
                 */
                public static final TaskHistoricalAttribute ATTRIBUTE = new TaskHistoricalAttribute("historical", DataType.BOOLEAN);
                public TaskHistoricalAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class TaskableTypeAttribute extends TaskAttributeIdentifier {
                public static final TaskableTypeAttribute ATTRIBUTE = new TaskableTypeAttribute("taskable_type", DataType.STRING);
                public TaskableTypeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
        }
        /**
         * Fixes the model set to DEAL. Its first leaves put the constructor and the super call on
         * one line, but they behave exactly as the leaves in the other groups.
         */
        public static abstract class DealAttributeIdentifier extends ModelAttributeIdentifier {
            public DealAttributeIdentifier(String name, AttributeJson.DataType dataType) {
                super(name, dataType, SetsKt.setOf(FilterableModel.DEAL));
            }
            public static final class DealConsumptionAttribute extends DealAttributeIdentifier {
                /**
                 * One of the two DOUBLE attributes; decimal_value below is the other.
                 * deal_consumption_rate, right next to it, is INTEGER.
                 */
                public static final DealConsumptionAttribute ATTRIBUTE = new DealConsumptionAttribute("deal_consumption", DataType.DOUBLE);
                public DealConsumptionAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealConsumptionRateAttribute extends DealAttributeIdentifier {
                public static final DealConsumptionRateAttribute ATTRIBUTE = new DealConsumptionRateAttribute("deal_consumption_rate", DataType.INTEGER);
                public DealConsumptionRateAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealAddedAtAttribute extends DealAttributeIdentifier {
                public static final DealAddedAtAttribute ATTRIBUTE = new DealAddedAtAttribute("added_at", DataType.DATE);
                public DealAddedAtAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealBookingPeriodEndAtAttribute extends DealAttributeIdentifier {
                public static final DealBookingPeriodEndAtAttribute ATTRIBUTE = new DealBookingPeriodEndAtAttribute("booking_period_end_at", DataType.DATE);
                public DealBookingPeriodEndAtAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealBookingPeriodStartAtAttribute extends DealAttributeIdentifier {
                public static final DealBookingPeriodStartAtAttribute ATTRIBUTE = new DealBookingPeriodStartAtAttribute("booking_period_start_at", DataType.DATE);
                public DealBookingPeriodStartAtAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCityAttribute extends DealAttributeIdentifier {
                public static final DealCityAttribute ATTRIBUTE = new DealCityAttribute("city", DataType.STRING);
                public DealCityAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCloseDateAttribute extends DealAttributeIdentifier {
                public static final DealCloseDateAttribute ATTRIBUTE = new DealCloseDateAttribute("close_date", DataType.DATE);
                public DealCloseDateAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCompanyAttribute extends DealAttributeIdentifier {
                /**
                 * company and contact are INTEGER here, while contacts carry a company_name STRING
                 * and a company_id INTEGER. Each identifier only states its own name and type, and
                 * nothing links one identifier to another.
                 */
                public static final DealCompanyAttribute ATTRIBUTE = new DealCompanyAttribute("company", DataType.INTEGER);
                public DealCompanyAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealContactAttribute extends DealAttributeIdentifier {
                public static final DealContactAttribute ATTRIBUTE = new DealContactAttribute("contact", DataType.INTEGER);
                public DealContactAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCountryAttribute extends DealAttributeIdentifier {
                public static final DealCountryAttribute ATTRIBUTE = new DealCountryAttribute("country", DataType.STRING);
                public DealCountryAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCreatedAtAttribute extends DealAttributeIdentifier {
                public static final DealCreatedAtAttribute ATTRIBUTE = new DealCreatedAtAttribute("created_at", DataType.DATE);
                public DealCreatedAtAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealCurrencyAttribute extends DealAttributeIdentifier {
                public static final DealCurrencyAttribute ATTRIBUTE = new DealCurrencyAttribute("currency", DataType.STRING);
                public DealCurrencyAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealEstimatedCloseDateAttribute extends DealAttributeIdentifier {
                public static final DealEstimatedCloseDateAttribute ATTRIBUTE = new DealEstimatedCloseDateAttribute("estimated_close_date", DataType.DATE);
                public DealEstimatedCloseDateAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealEstimatedWinLikelihoodAttribute extends DealAttributeIdentifier {
                public static final DealEstimatedWinLikelihoodAttribute ATTRIBUTE = new DealEstimatedWinLikelihoodAttribute("estimated_win_likelihood", DataType.INTEGER);
                public DealEstimatedWinLikelihoodAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealHotAttribute extends DealAttributeIdentifier {
                public static final DealHotAttribute ATTRIBUTE = new DealHotAttribute("hot", DataType.BOOLEAN);
                public DealHotAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealLastActivityDateAttribute extends DealAttributeIdentifier {
                public static final DealLastActivityDateAttribute ATTRIBUTE = new DealLastActivityDateAttribute("last_activity_date", DataType.DATE);
                public DealLastActivityDateAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealLastStageChangeAtAttribute extends DealAttributeIdentifier {
                public static final DealLastStageChangeAtAttribute ATTRIBUTE = new DealLastStageChangeAtAttribute("last_stage_change_at", DataType.DATE);
                public DealLastStageChangeAtAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealLossReasonAttribute extends DealAttributeIdentifier {
                public static final DealLossReasonAttribute ATTRIBUTE = new DealLossReasonAttribute("loss_reason", DataType.INTEGER);
                public DealLossReasonAttribute(String name, DataType dataType) { super(name, dataType); }
            }

            public static final class DealNameAttribute extends DealAttributeIdentifier {
                public static final DealNameAttribute ATTRIBUTE = new DealNameAttribute("name", DataType.STRING);
                public DealNameAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealPipelineIdAttribute extends DealAttributeIdentifier {
                public static final DealPipelineIdAttribute ATTRIBUTE = new DealPipelineIdAttribute("pipeline_id", DataType.INTEGER);
                public DealPipelineIdAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealProductsAttribute extends DealAttributeIdentifier {
                public static final DealProductsAttribute ATTRIBUTE = new DealProductsAttribute("products", DataType.STRING);
                public DealProductsAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealRegionAttribute extends DealAttributeIdentifier {
                public static final DealRegionAttribute ATTRIBUTE = new DealRegionAttribute("region", DataType.STRING);
                public DealRegionAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealDecimalValueAttribute extends DealAttributeIdentifier {
                /**
                 * DOUBLE, the only type shared with deal_consumption. Every other numeric
                 * attribute here is INTEGER.
                 */
                public static final DealDecimalValueAttribute ATTRIBUTE = new DealDecimalValueAttribute("decimal_value", DataType.DOUBLE);
                public DealDecimalValueAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealSourceAttribute extends DealAttributeIdentifier {
                public static final DealSourceAttribute ATTRIBUTE = new DealSourceAttribute("source", DataType.INTEGER);
                public DealSourceAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealStageAttribute extends DealAttributeIdentifier {
                public static final DealStageAttribute ATTRIBUTE = new DealStageAttribute("stage", DataType.INTEGER);
                public DealStageAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealUnqualifiedReasonAttribute extends DealAttributeIdentifier {
                public static final DealUnqualifiedReasonAttribute ATTRIBUTE = new DealUnqualifiedReasonAttribute("unqualified_reason", DataType.INTEGER);
                public DealUnqualifiedReasonAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class DealZipAttribute extends DealAttributeIdentifier {
                public static final DealZipAttribute ATTRIBUTE = new DealZipAttribute("zip", DataType.STRING);
                public DealZipAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

        }
        /**
         * Groups attributes whose model set holds DUMMY_MODEL rather than one of the record
         * models. lead_tag and deal_tag sit here instead of in the lead or deal groups, so
         * getModels reports DUMMY_MODEL for them, not LEAD or DEAL.
         */
        public static abstract class DummyModelAttributeIdentifier extends ModelAttributeIdentifier {
            public DummyModelAttributeIdentifier(String name, DataType dataType) {
                super(name, dataType, SetsKt.setOf(FilterableModel.DUMMY_MODEL));
            }

            public static final class DateRangeAttribute extends DummyModelAttributeIdentifier {
                /**
                 * Typed DATE like the date fields of the record models, but it reports DUMMY_MODEL
                 * as its model.
                 */
                public static final DateRangeAttribute ATTRIBUTE = new DateRangeAttribute("date_range", DataType.DATE);
                public DateRangeAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            public static final class LeadTagAttribute extends DummyModelAttributeIdentifier {
                /**
                 * Despite the Lead prefix, this class extends DummyModelAttributeIdentifier, not
                 * LeadAttributeIdentifier. An instanceof LeadAttributeIdentifier test is therefore
                 * false for it.
                 */
                public static final LeadTagAttribute ATTRIBUTE = new LeadTagAttribute("lead_tag", DataType.INTEGER);
                public LeadTagAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }

            /**
             * Likewise not a DealAttributeIdentifier, so an instanceof DealAttributeIdentifier
             * test is false for it, and its model set holds DUMMY_MODEL.
             */
            public static final class DealTagAttribute extends DummyModelAttributeIdentifier {
                public static final DealTagAttribute ATTRIBUTE = new DealTagAttribute("deal_tag", DataType.INTEGER);
                public DealTagAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
            public static final class FunnelPipelineAttribute extends DummyModelAttributeIdentifier {
                /**
                 * INTEGER like pipeline_id in the deal group, but the name differs and the model
                 * is DUMMY_MODEL.
                 */
                public static final FunnelPipelineAttribute ATTRIBUTE = new FunnelPipelineAttribute("funnel_pipeline", DataType.INTEGER);
                public FunnelPipelineAttribute(String name, DataType dataType) {
                    super(name, dataType);
                }
            }
        }
    }

    /**
     * Final identifier whose name, type and models all come from the caller rather than from a
     * fixed class. It is the only type here with value equality, so two instances built from the
     * same values are interchangeable as map keys or set elements.
     */
    public static final class CustomFieldAttributeIdentifier extends AttributeIdentifier {

        /**
         * Hides the root fields just as ModelAttributeIdentifier does. The constructor fills both
         * copies with the same arguments.
         */
        public final String name;
        public final AttributeJson.DataType dataType;
        public final Set<FilterableModel> models;

        /**
         * Accepts a wildcard set and casts it unchecked, exactly as the root constructor does. The
         * set is stored by reference and equals and hashCode read it as it is at call time, so
         * changing it after the instance is used as a hash key changes that key's hash.
         */
        @SuppressWarnings("unchecked")
        public CustomFieldAttributeIdentifier(String name,
            AttributeJson.DataType dataType,
            Set<? extends FilterableModel> models) {
            super(name, dataType, models);
            this.name = name;
            this.dataType = dataType;
            this.models = (Set<FilterableModel>) models;
        }

        /**
         * The final getters return this class's own fields, which hold the constructor arguments,
         * the same values the root fields hold.
         */
        @Override
        public final AttributeJson.DataType getDataType() {
            return dataType;
        }

        @Override
        public final Set<FilterableModel> getModels() {
            return models;
        }

        @Override
        public final String getName() {
            return name;
        }

        /**
         * Value equality over name, dataType and models, checked in that order with an early
         * return on the first mismatch.
         */
        @Override
        public final boolean equals(Object other) {
            // Same-reference shortcut: an instance compared with itself returns true without any
            // field comparison.
            if (this == other) {
                return true;
            }
            // Also rejects null, because instanceof is false for null. Since the class is final,
            // other can only be exactly this class, which keeps equals symmetric. A model
            // identifier with the same three values is never equal to a custom field identifier.
            if (!(other instanceof CustomFieldAttributeIdentifier)) {
                return false;
            }
            CustomFieldAttributeIdentifier identifier = (CustomFieldAttributeIdentifier) other;
            // Objects.equals treats two null names as equal and a null against a non-null name as
            // unequal, without throwing.
            if (!Objects.equals(name, identifier.name)) {
                return false;
            }
            // dataType is compared by reference with != rather than through equals. Two
            // identifiers match only if they hold the same DataType object.
            if (dataType != identifier.dataType) {
                return false;
            }
            // Set.equals compares elements, not the set implementation. A Kotlin one-element set
            // and a HashSet holding the same models are therefore equal here.
            return Objects.equals(models, identifier.models);
        }

        /**
         * Combines the three field hashes in the same order equals compares them, so equal
         * identifiers hash alike. Expanded, the result is name.hashCode() * 961 +
         * dataType.hashCode() * 31 + models.hashCode(), and int overflow wraps silently. For
         * hashes 1, 2 and 3: 1 * 31 = 31, then (2 + 31) * 31 = 1023, then 3 + 1023 = 1026.
         */
        @Override
        public final int hashCode() {
            // Unlike equals, this calls hashCode on name, dataType and models directly. None of
            // them may be null when the identifier is hashed, or a NullPointerException is thrown.
            int result = name.hashCode() * 31;
            result = (dataType.hashCode() + result) * 31;
            return models.hashCode() + result;
        }

        /**
         * Builds a fixed-format string from the three fields. For a name of score it starts
         * CustomFieldAttributeIdentifier(name=score, dataType=, followed by the type's own string
         * form, then models= with the set's string form, and ends with a closing parenthesis. A
         * null field prints as null.
         */
        @Override
        public final String toString() {
            return new StringBuilder("CustomFieldAttributeIdentifier(name=").append(name).append(", dataType=")
                    .append(dataType).append(", models=").append(models).append(')').toString();
        }
    }

}
