/*
 * Answers whether an attribute may be edited, using a chain of equality tests against singleton
 * instances followed by a switch on the custom field's type. Tests run in order and the first
 * match returns: a read-only list, then an editable list, then the custom-field check, and
 * everything else throws NoWhenBranchMatchedException. The named instances are exactly the ones
 * named in FieldVisibilityFilter, and every instance that filter hides is editable here, so no
 * named instance is both hidden and read-only. The class has no fields, so each answer depends
 * only on the argument.
 */
package app.attributes2;

import app.customfields.CustomFieldType;
import kotlin.NoWhenBranchMatchedException;

/** Accepts or rejects an attribute; custom field attributes are decided by their field type. */
public final class FieldEditabilityFilter implements FieldEditabilityPredicate {
    /** See [FieldEditabilityPredicate.accepts]. */
    @Override
    public final boolean accepts(AttributeSupport attribute) {
        // Each test calls equals on the argument, so a null attribute throws NullPointerException
        // at the first comparison, before any list decides anything. The || chain stops at the
        // first match. This read-only list is tested before the editable one, so an instance
        // listed in both would come out read-only. Example: TagAttributeSupport.INSTANCE fails the
        // first five comparisons, matches the sixth and returns false, while FieldVisibilityFilter
        // accepts it from its long list.
        if (attribute.equals(AttributeSupport.SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TextAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TagAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE)) {
            // Eight instances are not editable: Currency, Text and Tag from the single family,
            // deal products, lead phone numbers and enrollments, and contact phone numbers. All eight are
            // accepted by FieldVisibilityFilter, so they are visible but read-only.
            return false;
        } else if (attribute.equals(AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CountAttributeSupport.INSTANCE)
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
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport.INSTANCE)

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
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE)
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
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedContactShippingRegionAttributeSupport.INSTANCE)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedDealNameAttributeSupport.INSTANCE)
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
            // This list holds every remaining instance of the four families, including
            // the lead and contact display names and the deal name, which the visibility
            // filter rejects. When adding a new attribute instance, place it in one list here and
            // in one list in FieldVisibilityFilter; otherwise both methods throw for it.
            return true;
        } else if (attribute instanceof AttributeSupport.CustomFieldSupportedAttribute) { // custom field attribute
            // Only an attribute that matched none of the named instances gets here, so the lists
            // above take precedence over the field type. The cast cannot fail after the instanceof
            // test. The answer comes from the type of the attribute's customField, which must be
            // non-null or the field access throws NullPointerException.
            CustomFieldType type = ((AttributeSupport.CustomFieldSupportedAttribute) attribute).customField.type;
            // This is a switch statement over the enum, so a null type throws
            // NullPointerException. Adjacent case labels with no statements between them fall
            // through to share the next return. The compiler does not require every constant to be
            // listed, so constants absent from the labels reach the default branch.
            switch (type) {
                // URL, multi-select list and phone custom fields are read-only.
                // FieldVisibilityFilter returns true for every custom field, so a PHONE field, for
                // example, is shown while this method returns false for it.
                case URL:
                case MULTI_SELECT_LIST:
                case PHONE:
                    return false;
                // These ten types are editable, so BOOL and BOOLEAN both return true, and LIST is
                // editable while MULTI_SELECT_LIST above is not. Together with the three read-only
                // labels, thirteen CustomFieldType constants are handled. The order of labels
                // within each group does not change the result.
                case TEXT:
                case STRING:
                case NUMBER:
                case LIST:
                case DATE:
                case DATETIME:
                case BOOL:
                case EMAIL:
                case ADDRESS:
                case BOOLEAN:
                    return true;
                default:
                    // Any CustomFieldType constant outside the thirteen labels lands here. Adding
                    // a constant to the enum still compiles, but every custom field of that type
                    // then throws NoWhenBranchMatchedException from this method until the constant
                    // is placed in one of the two groups.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // An attribute that is neither a named instance nor a custom field attribute, such as
            // one of a new AttributeSupport subtype, has no default answer and throws
            // NoWhenBranchMatchedException with no message. Both filters name the same instances
            // and both branch on the custom-field subtype before throwing. So exactly the same
            // attributes reach this throw and the one in FieldVisibilityFilter.
            throw new NoWhenBranchMatchedException();
        }
    }
}
