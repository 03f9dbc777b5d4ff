package app.attributes2;

import android.content.Context;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

/**
 * Resolves attribute labels from Android string resources, with custom fields using their own
 * label text.
 */
public final class ContextAttributeLabelProvider implements AttributeLabelProvider {
    public final Context context;

    public ContextAttributeLabelProvider(Context context) {
        this.context = context;
    }

    /**
     * Throws if the attribute is null or is a support type with no branch below; a non-null label
     * is always returned otherwise.
     */
    @Override
    public final String resolveLabel(AttributeSupport attributeSupport) {
        String string;
        int i;
        Intrinsics.checkNotNullParameter(attributeSupport, "attribute");
        // Custom fields carry their own label and never reach the resource lookup, so the
        // custom-field check near the end of the chain is never hit from here.
        if (attributeSupport instanceof AttributeSupport.CustomFieldSupportedAttribute) {
            string = ((AttributeSupport.CustomFieldSupportedAttribute) attributeSupport).customField.label;
        } else {
            // Each branch matches a singleton by equality, so only the shared instance of each
            // support type hits its branch; order matters only where two entries could be equal.
            if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ValueAttributeSupport.instance)) {
                // The resource chosen for each support does not follow from its class name, so the
                // pairing below is the rule to keep when adding or changing entries.
                i = R.string.deal_card_tags_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TextAttributeSupport.instance)) {
                i = R.string.deal_card_collaborators_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.instance)) {
                i = R.string.filter_by_ownership;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.instance)) {
                i = R.string.filter_by_owner;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CountAttributeSupport.instance)) {
                i = R.string.deal_card_actionable_attribute_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TagAttributeSupport.instance)) {
                i = R.string.filter_by_radius;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.NumberAttributeSupport.instance)) {
                // Number support shares this resource with the lead "other" support further down.
                i = R.string.smart_attribute_days_awaiting_your_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.BooleanAttributeSupport.instance)) {
                i = R.string.smart_attribute_days_awaiting_contact_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.DateAttributeSupport.instance)) {
                // Date support and stage support both resolve to this same resource.
                i = R.string.smart_attribute_days_since_last_communication;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.LastCallReceivedAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_call_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.RangeAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_email_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ListAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_text_received;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.SearchAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_outgoing_call;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ContactAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_outgoing_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ProductAttributeSupport.instance)) {
                i = R.string.smart_attribute_last_outgoing_text;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.UserAttributeSupport.instance)) {
                i = R.string.smart_attribute_clicks_in_last_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.LeadAttributeSupport.instance)) {
                i = R.string.smart_attribute_calls_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.DealAttributeSupport.instance)) {
                i = R.string.smart_attribute_emails_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.ActivityAttributeSupport.instance)) {
                i = R.string.smart_attribute_texts_without_contact_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CompanyAttributeSupport.instance)) {
                i = R.string.smart_attribute_views_of_last_email;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.EmailAttributeSupport.instance)) {
                i = R.string.visit_outcome_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TimeAttributeSupport.instance)) {
                i = R.string.visit_date_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.PhoneAttributeSupport.instance)) {
                i = R.string.visit_owner_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.AddressAttributeSupport.instance)) {
                i = R.string.visit_summary_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CallAttributeSupport.instance)) {
                i = R.string.visit_geoverification_status_filter_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CompositeAttributeSupport.instance)) {
                i = R.string.next_task_title;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.StageAttributeSupport.instance)) {
                // Same resource as date support above, so the two cannot be told apart by label.
                i = R.string.smart_attribute_days_since_last_communication;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadGroupedAttributeSupport.instance)) {
                i = R.string.lead_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadDealStatusAttributeSupport.instance)) {
                i = R.string.lead_card_deal_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadDealTitleAttributeSupport.instance)) {
                i = R.string.lead_card_deal_title_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadNameAttributeSupport.instance)) {
                i = R.string.lead_card_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadCompanyAttributeSupport.instance)) {
                i = R.string.lead_card_deal_company_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadEmailAttributeSupport.instance)) {
                i = R.string.lead_card_deal_email_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadCountryAttributeSupport.instance)) {
                i = R.string.lead_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadZipAttributeSupport.instance)) {
                i = R.string.lead_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadStreetAttributeSupport.instance)) {
                i = R.string.lead_card_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadRegionAttributeSupport.instance)) {
                i = R.string.lead_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadCityAttributeSupport.instance)) {
                i = R.string.lead_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadLinkedinAttributeSupport.instance)) {
                i = R.string.lead_card_linkedin_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadTwitterAttributeSupport.instance)) {
                i = R.string.lead_card_twitter_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadFacebookAttributeSupport.instance)) {
                i = R.string.lead_card_facebook_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadSkypeAttributeSupport.instance)) {
                i = R.string.lead_card_skype_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadFaxAttributeSupport.instance)) {
                i = R.string.lead_card_fax_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadWebsiteAttributeSupport.instance)) {
                i = R.string.lead_card_website_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadDescriptionAttributeSupport.instance)) {
                i = R.string.lead_card_description_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadCreatedAtAttributeSupport.instance)) {
                i = R.string.lead_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadSourceAttributeSupport.instance)) {
                i = R.string.lead_card_source_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadLastActivityAttributeSupport.instance)) {
                i = R.string.lead_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadWorkAttributeSupport.instance)) {
                i = R.string.card_work_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadOtherAttributeSupport.instance)) {
                // Reuses the single-attribute "awaiting your response" label rather than a
                // lead-specific one.
                i = R.string.smart_attribute_days_awaiting_your_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadDaysAwaitingResponseAttributeSupport.instance)) {
                i = R.string.smart_attribute_days_awaiting_lead_response;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadCallsWithoutReplyAttributeSupport.instance)) {
                i = R.string.smart_attribute_calls_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadEmailsWithoutReplyAttributeSupport.instance)) {
                i = R.string.smart_attribute_emails_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadTextsWithoutReplyAttributeSupport.instance)) {
                i = R.string.smart_attribute_texts_without_lead_reply;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadUnqualifiedReasonAttributeSupport.instance)) {
                i = R.string.lead_card_unqualified_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadActiveEnrollmentsAttributeSupport.instance)) {
                i = R.string.card_active_enrollments;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadFinishedEnrollmentsAttributeSupport.instance)) {
                i = R.string.card_finished_enrollments;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadNextEmailAttributeSupport.instance) || Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.LeadNextEmailReplyAttributeSupport.instance)) {
                i = R.string.next_email_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.NestedContactAttributeSupport.instance)) {
                i = R.string.contact_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactPersonNameAttributeSupport.instance)) {
                i = R.string.contact_card_person_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactTitleAttributeSupport.instance)) {
                i = R.string.contact_card_title_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactCompanyNameAttributeSupport.instance)) {
                i = R.string.contact_card_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactCustomerStatusAttributeSupport.instance)) {
                i = R.string.contact_card_customer_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactProspectStatusAttributeSupport.instance)) {
                i = R.string.contact_card_prospect_status_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactEmailAttributeSupport.instance)) {
                i = R.string.contact_card_email_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactCreatedAtAttributeSupport.instance)) {
                i = R.string.contact_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactCountryAttributeSupport.instance)) {
                i = R.string.contact_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactZipAttributeSupport.instance)) {
                i = R.string.contact_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactStreetAttributeSupport.instance)) {
                i = R.string.contact_card_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactRegionAttributeSupport.instance)) {
                i = R.string.contact_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactCityAttributeSupport.instance)) {
                i = R.string.contact_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactFaxAttributeSupport.instance)) {
                i = R.string.contact_card_fax_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactWebsiteAttributeSupport.instance)) {
                i = R.string.contact_card_website_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactDescriptionAttributeSupport.instance)) {
                i = R.string.contact_card_description_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactBillingCountryAttributeSupport.instance)) {
                i = R.string.contact_card_billing_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactBillingZipAttributeSupport.instance)) {
                i = R.string.contact_card_billing_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactBillingStreetAttributeSupport.instance)) {
                i = R.string.contact_card_billing_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactBillingRegionAttributeSupport.instance)) {
                i = R.string.contact_card_billing_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactBillingCityAttributeSupport.instance)) {
                i = R.string.contact_card_billing_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactShippingCountryAttributeSupport.instance)) {
                i = R.string.contact_card_shipping_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactShippingZipAttributeSupport.instance)) {
                i = R.string.contact_card_shipping_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactShippingStreetAttributeSupport.instance)) {
                i = R.string.contact_card_shipping_street_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactShippingRegionAttributeSupport.instance)) {
                i = R.string.contact_card_shipping_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactShippingCityAttributeSupport.instance)) {
                i = R.string.contact_card_shipping_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactLinkedinAttributeSupport.instance)) {
                i = R.string.contact_card_linkedin_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactTwitterAttributeSupport.instance)) {
                i = R.string.contact_card_twitter_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactFacebookAttributeSupport.instance)) {
                i = R.string.contact_card_facebook_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactSkypeAttributeSupport.instance)) {
                i = R.string.contact_card_skype_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactLastActivityAttributeSupport.instance)) {
                i = R.string.contact_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactPhonesAttributeSupport.instance)) {
                i = R.string.card_phones_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.NestedAttributeSupport.ContactParentCompanyAttributeSupport.instance)) {
                i = R.string.contact_card_parent_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealAttributeSupport.instance)) {
                i = R.string.deal_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealHotAttributeSupport.instance)) {
                i = R.string.deal_hot_attribute;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealContactNameAttributeSupport.instance)) {
                i = R.string.deal_card_contact_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCompanyNameAttributeSupport.instance)) {
                i = R.string.deal_card_company_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCloseDateNameAttributeSupport.instance)) {
                i = R.string.deal_card_close_date_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCountryAttributeSupport.instance)) {
                i = R.string.deal_card_country_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealZipAttributeSupport.instance)) {
                i = R.string.deal_card_zip_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealRegionAttributeSupport.instance)) {
                i = R.string.deal_card_region_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCityAttributeSupport.instance)) {
                i = R.string.deal_card_city_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealAddedAtNameAttributeSupport.instance)) {
                i = R.string.deal_card_added_at_name_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealScopeAttributeSupport.instance)) {
                i = R.string.deal_card_scope_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCurrencyAttributeSupport.instance)) {
                i = R.string.deal_card_currency_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealPipelineStageAttributeSupport.instance)) {
                i = R.string.deal_card_pipeline_stage_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealProductsAttributeSupport.instance)) {
                i = R.string.deal_card_products_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealSourceAttributeSupport.instance)) {
                i = R.string.deal_card_source_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealCreatedAtAttributeSupport.instance)) {
                i = R.string.deal_card_created_at_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealLastActivityAttributeSupport.instance)) {
                i = R.string.deal_card_last_activty_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealWinLikelihoodAttributeSupport.instance)) {
                i = R.string.deal_card_estimated_win_likelihood_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealEstimatedCloseDateAttributeSupport.instance)) {
                i = R.string.deal_card_estimated_close_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealLossReasonAttributeSupport.instance)) {
                i = R.string.deal_card_loss_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealUnqualifiedReasonAttributeSupport.instance)) {
                i = R.string.deal_card_unqualified_reason_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealLastStageChangeAttributeSupport.instance)) {
                i = R.string.last_stage_change_at;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealRevenueStartDateAttributeSupport.instance)) {
                i = R.string.deal_card_revenue_start_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealRevenueEndDateAttributeSupport.instance)) {
                i = R.string.deal_card_revenue_end_date_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealActualRevenueAttributeSupport.instance)) {
                i = R.string.deal_card_actual_revenue_label;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.DealActualRevenueRateAttributeSupport.instance)) {
                i = R.string.deal_card_actual_revenue_rate_label;
            } else if (!(attributeSupport instanceof AttributeSupport.CustomFieldSupportedAttribute)) {
                throw new NoWhenBranchMatchedException();
            } else {
                // Custom fields have no static resource name; unreachable here because they return
                // early above.
                throw new IllegalStateException("Cannot obtain static name for " + attributeSupport);
            }
            // Resource lookup happens only after a branch chose an id; every other path has
            // returned or thrown.
            string = this.context.getString(i);
            // Guards against a null from getString so callers may rely on a non-null label.
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        return string;
    }
}
