/*
 * Turns an AttributeSupport into the text shown for it. Custom-field attributes give back their
 * field's own name. Every other kind is matched against a long chain of singleton INSTANCE tests,
 * which picks an Android string resource id that is then read through the held Context. The chain
 * runs by family: single attributes first, then related lead, nested contact and extended deal
 * attributes. A kind that matches nothing ends in an exception rather than a fallback label. No
 * state is kept beyond the Context, so one instance can label any number of attributes.
 */
package app.attributes2;

import android.content.Context;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

/**
 * Implements AttributeLabelProvider, so callers written against that interface can be handed this
 * Context-backed version. The resource path returns a checked non-null String or throws, while the
 * custom-field path returns whatever the field's getName gives.
 */
public final class ContextAttributeLabelProvider implements AttributeLabelProvider {
    /**
     * Source of the string resources. Labels come out in the locale and configuration carried by
     * this Context's resources, so a Context with a different configuration yields different text
     * for the same attribute.
     */
    public final Context context;

    public ContextAttributeLabelProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String resolveLabel(AttributeSupport attributeSupport) {
        String string;
        // i holds the chosen resource id and is read only on the resource path. Java's
        // definite-assignment rule requires every branch below to either set i or throw, so a new
        // branch that does neither will not compile.
        int i;
        Intrinsics.checkNotNullParameter(attributeSupport, "attribute");
        // Custom fields are tested with instanceof ahead of the singleton chain because they are
        // not singletons. Each one carries its own customField, and its name is shown as-is, with
        // no resource lookup or locale handling.
        if (attributeSupport instanceof AttributeSupport.CustomFieldSupportedAttribute) {
            // Nothing is cached here, so the label is whatever getName returns at the moment of
            // the call.
            string = ((AttributeSupport.CustomFieldSupportedAttribute) attributeSupport).customField.getName();
        } else {
            // Each test goes through Intrinsics.areEqual, a null-safe equals, so the argument's
            // own equals decides whether it matches each INSTANCE. Tests run top to bottom and
            // stop at the first hit, so if a singleton were tested twice, only its earlier branch
            // would ever be taken. Example: GroupedAttributeSupport.INSTANCE fails this test and
            // the next one, then sets i to filter_by_ownership.
            if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_tags_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TextAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_collaborators_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.INSTANCE)) {
                // The single attributes draw on resources from several groups of names
                // (deal_card_, filter_by_, smart_attribute_, visit_ and next_task_). A rename in
                // any of those groups has to be matched by the R reference in the branch here.
                i = R.string.filter_by_ownership;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.INSTANCE)) {
                i = R.string.filter_by_owner;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CountAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_actionable_attribute_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TagAttributeSupport.INSTANCE)) {
                i = R.string.filter_by_radius;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.NumberAttributeSupport.INSTANCE)) {
                // NumberAttributeSupport shares this resource with
                // RelatedLeadDaysAwaitingMyResponseAttributeSupport further down, so editing that
                // one string changes the label of both attributes.
                i = R.string.smart_attribute_days_awaiting_your_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.BooleanAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_days_awaiting_contact_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.DateAttributeSupport.INSTANCE)) {
                // DateAttributeSupport and StageAttributeSupport both resolve to this resource
                // here. ContextCommunicationLabelProvider is where the two get separate texts,
                // my_last_communication and everyones_last_communication.
                i = R.string.smart_attribute_days_since_last_communication;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ValueAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_last_call_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.RangeAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_last_email_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ListAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_last_text_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.SearchAttributeSupport.INSTANCE)) {
                // Example: SearchAttributeSupport.INSTANCE fails every test above it, one equals
                // call each, before it lands here. Lookup cost grows with a branch's position in
                // the chain.
                i = R.string.smart_attribute_last_outgoing_call;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ContactAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_last_outgoing_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ProductAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_last_outgoing_text;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.UserAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_clicks_in_last_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.LeadAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_calls_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.DealAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_emails_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ActivityAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_texts_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CompanyAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_views_of_last_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.EmailAttributeSupport.INSTANCE)) {
                // The five singletons from Email to Call resolve to the visit_*_filter_title
                // resources. A change to those visit filter titles therefore affects exactly these
                // branches of the chain.
                i = R.string.visit_outcome_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TimeAttributeSupport.INSTANCE)) {
                i = R.string.visit_date_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.PhoneAttributeSupport.INSTANCE)) {
                i = R.string.visit_owner_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.AddressAttributeSupport.INSTANCE)) {
                i = R.string.visit_summary_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CallAttributeSupport.INSTANCE)) {
                i = R.string.visit_geoverification_status_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CompositeAttributeSupport.INSTANCE)) {
                i = R.string.next_task_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.StageAttributeSupport.INSTANCE)) {
                // StageAttributeSupport reuses the resource of DateAttributeSupport, so the two
                // render the same text in this provider. Any distinction between them has to come
                // from another provider.
                i = R.string.smart_attribute_days_since_last_communication;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport.INSTANCE)) {
                i = R.string.lead_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadStatusAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_deal_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadTitleAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_deal_title_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadNameAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_deal_company_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadEmailAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_deal_email_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadCountryAttributeSupport.INSTANCE)) {
                // Example: RelatedLeadCountryAttributeSupport.INSTANCE fails every
                // single-attribute test and the six related tests before it. Then i becomes
                // lead_card_country_label, and getString below returns that text.
                i = R.string.lead_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadZipAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadStreetAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadRegionAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadCityAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_linkedin_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_twitter_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_facebook_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_skype_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadFaxAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_fax_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_website_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_description_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadSourceAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_source_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport.INSTANCE)) {
                i = R.string.card_work_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport.INSTANCE)) {
                // From here the related lead smart attributes reuse smart_attribute_* resources.
                // DaysAwaitingMyResponse shares its string with NumberAttributeSupport above,
                // while the reply-based ones below use the lead-specific variants.
                i = R.string.smart_attribute_days_awaiting_your_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_days_awaiting_lead_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_calls_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_emails_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport.INSTANCE)) {
                i = R.string.smart_attribute_texts_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport.INSTANCE)) {
                i = R.string.lead_card_unqualified_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE)) {
                // Both enrollment attributes use card_* resources rather than lead_card_* ones.
                // Changing those strings also changes any other place that reads them, not just
                // these lead labels.
                i = R.string.card_active_enrollments;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE)) {
                i = R.string.card_finished_enrollments;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE) || Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE)) {
                i = R.string.next_email_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE)) {
                i = R.string.contact_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactNameAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_person_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactTitleAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_title_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactCompanyNameAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_customer_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactProspectStatusAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_prospect_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactEmailAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_email_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactCreatedAtAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactCountryAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactZipAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactStreetAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactRegionAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactCityAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactFaxAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_fax_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactWebsiteAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_website_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactDescriptionAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_description_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactBillingCountryAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_billing_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_billing_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactBillingStreetAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_billing_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactBillingRegionAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_billing_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactBillingCityAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_billing_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactShippingCountryAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_shipping_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_shipping_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactShippingStreetAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_shipping_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactShippingRegionAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_shipping_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactShippingCityAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_shipping_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactLinkedinAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_linkedin_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactTwitterAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_twitter_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactFacebookAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_facebook_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactSkypeAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_skype_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport.INSTANCE)) {
                i = R.string.card_phones_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport.INSTANCE)) {
                i = R.string.contact_card_parent_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealNameAttributeSupport.INSTANCE)) {
                i = R.string.deal_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealHotAttributeSupport.INSTANCE)) {
                i = R.string.deal_hot_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealContactAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_contact_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_close_date_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealZipAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCityAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_added_at_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_scope_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_currency_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealStageAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_pipeline_stage_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_products_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_source_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_estimated_win_likelihood_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_estimated_close_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_loss_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_unqualified_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport.INSTANCE)) {
                i = R.string.last_stage_change_at;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_revenue_start_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_revenue_end_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_actual_revenue_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport.INSTANCE)) {
                i = R.string.deal_card_actual_revenue_rate_label;
            } else if (!(attributeSupport instanceof AttributeSupport.CustomFieldSupportedAttribute)) {
                throw new NoWhenBranchMatchedException();
            } else {
                throw new IllegalStateException("Cannot obtain static name for " + attributeSupport);
            }
            // One resource read serves every non-custom branch. Context.getString loads the text
            // for the Context's current configuration and throws Resources.NotFoundException if
            // the running app has no string for the id.
            string = this.context.getString(i);
            // From Kotlin's view getString returns a platform type, so the result is checked
            // explicitly. A null here throws at once, with a message naming getString(...),
            // instead of being handed to callers.
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        // Both paths meet here, carrying either the custom field's name or the resolved resource
        // text.
        return string;
    }
}
