/*
 * Answers whether an attribute is shown, using the same first-match chain of singleton equality
 * tests as FieldEditabilityFilter. Here the rejection list is much shorter and custom field types
 * are never inspected. The three rejected instances come first, then the accepted named instances,
 * then a blanket acceptance of custom field attributes, and any other attribute throws
 * NoWhenBranchMatchedException. Both filters name the same instances, so a caller combining them
 * gets one of three outcomes for each: shown and editable, shown but read-only, or hidden but
 * editable.
 */
package app.attributes2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds no fields, so the result depends only on the attribute passed in, and repeated calls with
 * the same attribute give the same answer.
 */
public final class FieldVisibilityFilter implements FieldVisibilityPredicate {
    /**
     * Returns false for a few excluded attributes and true for every other known attribute,
     * custom field attributes included. Any other attribute throws.
     */
    @Override
    public final boolean accepts(AttributeSupport attribute) {
        // A null attribute throws NullPointerException at the first equals call. This rejection
        // list is tested first, so an instance that also appeared in the long list below would be
        // hidden. Example: NestedContactDisplayNameAttributeSupport.INSTANCE fails the first
        // comparison, matches the second and returns false. In FieldEditabilityFilter the same
        // instance fails all eight read-only comparisons and then matches in the editable list, so
        // it returns true there.
        if (attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealNameAttributeSupport.INSTANCE)) {
            // Only the lead and contact display names and the deal name reach this return.
            // Each of them is accepted by FieldEditabilityFilter, so these three count as editable
            // even though they are not visible.
            return false;
        } else if (attribute.equals(AttributeSupport.SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TextAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CountAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TagAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.NumberAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.BooleanAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.DateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ValueAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.RangeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ListAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.SearchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ContactAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ProductAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.UserAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.LeadAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.DealAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ActivityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CompanyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.EmailAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TimeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.PhoneAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.AddressAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CallAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CompositeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.StageAttributeSupport.INSTANCE)

                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadEmailAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadCountryAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadZipAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadStreetAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadCityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadFaxAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadTitleAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadStatusAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadSourceAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport.INSTANCE)

                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactLinkedinAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactTwitterAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactFacebookAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactSkypeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactEmailAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactFaxAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactWebsiteAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactDescriptionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactTitleAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactCreatedAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactProspectStatusAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactCompanyNameAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactCountryAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactZipAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactStreetAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactCityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactBillingCountryAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactBillingCityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactBillingStreetAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactBillingRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingCountryAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingCityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingStreetAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingRegionAttributeSupport.INSTANCE)

                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealHotAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealContactAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealStageAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealZipAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCityAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport.INSTANCE)) {
            // This list names every other SingleAttributeSupport, RelatedAttributeSupport,
            // NestedAttributeSupport and ExtendedAttributeSupport instance.
            // Together with the three rejected instances above, that covers each named instance in
            // the four families exactly once.
            return true;
        } else if (attribute instanceof AttributeSupport.CustomFieldSupportedAttribute) { // custom field attribute
            // Every custom field attribute is shown whatever its type, so URL, MULTI_SELECT_LIST
            // and PHONE fields, which FieldEditabilityFilter rejects, come out shown but
            // read-only. Neither customField nor its type is read here. So this branch cannot fail
            // on a CustomFieldType constant that the editability switch does not list, and its
            // answer stays the same when that enum grows.
            return true;
        } else {
            // Leftover attributes get no default answer. The exception is built without a message,
            // so it does not identify which attribute failed. The set of attributes reaching this
            // throw is the same as the set reaching the final throw in FieldEditabilityFilter.
            throw new NoWhenBranchMatchedException();
        }
    }
}
