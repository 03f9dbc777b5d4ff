/*
 * Supplies the attribute supports offered for filtering leads, contacts or deals, as an RxJava 1
 * Observable. attributesFor first picks a fixed list of built-in supports for the model and one
 * session-dependent support. It then turns each emission of the model's custom fields into a full
 * list: custom-field attributes from AttributeDataTypeMapper, then the fixed list, then the
 * session-dependent support. Only the custom field stream changes over time; the fixed list and
 * the session choice are settled when attributesFor is called.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.attributes2.AttributeSupport;
import app.attributes2.AttributeSupport.ExtendedAttributeSupport;
import app.attributes2.AttributeSupport.NestedAttributeSupport;
import app.attributes2.AttributeSupport.RelatedAttributeSupport;
import app.attributes2.AttributeSupport.SingleAttributeSupport;
import app.filters.FilterableModel;

import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import customfields.CustomFieldsSource;

import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.List;

public final class FilterableAttributesProvider implements FilterableAttributesSource {
    /**
     * Source of the per-model custom field stream that drives every emission of attributesFor.
     */
    public final CustomFieldsSource customFieldsProvider;

    /**
     * Rejects a null source at construction, so attributesFor can use it without further checks.
     */
    public FilterableAttributesProvider(CustomFieldsSource customFieldsProvider) {
        Intrinsics.checkNotNullParameter(customFieldsProvider, "customFieldsProvider");
        this.customFieldsProvider = customFieldsProvider;
    }

    /**
     * Builds a new chain on each call and caches nothing. Custom fields are mapped to attributes
     * through DispatchingCallback kind 0. Consecutive mapped lists that are equal by equals are
     * dropped before the fixed list is appended, so a repeated, unchanged field list does not emit
     * a duplicate full list. The final map wraps AttributeListMapper in the DispatchingCallback
     * from app.engage.sequencepicker with kind 29.
     */
    @Override
    public final rx.Observable<List<AttributeSupport>> attributesFor(FilterableModel filterableModel) {
        // A null model fails here, before the switch is reached.
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        // Holds the model's fixed list; AttributeListMapper keeps a reference to it and reads it
        // on every emission without changing it.
        List l;
        // Only LEAD, CONTACT and DEAL have lists. Each list is built from singleton INSTANCE
        // supports in a fixed order, and that order is kept in every emitted list after the
        // custom-field attributes.
        switch (filterableModel) {
            // Leads get the basic single supports followed by RelatedAttributeSupport entries.
            // Unlike contacts and deals, this list has no Number, Boolean, Lead, Deal or Activity
            // support.
            case LEAD:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.EmailAttributeSupport.INSTANCE, SingleAttributeSupport.TimeAttributeSupport.INSTANCE, SingleAttributeSupport.PhoneAttributeSupport.INSTANCE, SingleAttributeSupport.AddressAttributeSupport.INSTANCE, SingleAttributeSupport.CallAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadCityAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadCountryAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadEmailAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadFaxAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadNameAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadRegionAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadSourceAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadStatusAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadStreetAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadTitleAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport.INSTANCE});
                break;
            // Contacts get every single support listed for leads plus Number, Boolean, Lead, Deal
            // and Activity. These are followed by NestedAttributeSupport entries for contact,
            // billing and shipping address fields and other contact details.
            case CONTACT:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.NumberAttributeSupport.INSTANCE, SingleAttributeSupport.BooleanAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.LeadAttributeSupport.INSTANCE, SingleAttributeSupport.DealAttributeSupport.INSTANCE, SingleAttributeSupport.ActivityAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.EmailAttributeSupport.INSTANCE, SingleAttributeSupport.TimeAttributeSupport.INSTANCE, SingleAttributeSupport.PhoneAttributeSupport.INSTANCE, SingleAttributeSupport.AddressAttributeSupport.INSTANCE, SingleAttributeSupport.CallAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactBillingCityAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactBillingCountryAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactBillingRegionAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactBillingStreetAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactCityAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactCompanyNameAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactCountryAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactCreatedAtAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactDescriptionAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactEmailAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactFacebookAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactFaxAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactLinkedinAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactNameAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactProspectStatusAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactRegionAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactShippingCityAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactShippingCountryAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactShippingRegionAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactShippingStreetAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactSkypeAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactStreetAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactTitleAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactTwitterAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactWebsiteAttributeSupport.INSTANCE, NestedAttributeSupport.NestedContactZipAttributeSupport.INSTANCE});
                break;
            // Deals share the contact single supports except Email, Time, Phone, Address and Call.
            // These are followed by ExtendedAttributeSupport entries for deal properties such as
            // stage, products, booking period and currency.
            case DEAL:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.NumberAttributeSupport.INSTANCE, SingleAttributeSupport.BooleanAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.LeadAttributeSupport.INSTANCE, SingleAttributeSupport.DealAttributeSupport.INSTANCE, SingleAttributeSupport.ActivityAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCityAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealContactAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealHotAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealNameAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealStageAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedDealZipAttributeSupport.INSTANCE});
                break;
            // Any other model throws synchronously from attributesFor rather than as an error on
            // the returned Observable, so callers may only pass the three models above.
            default:
                throw new IllegalStateException("Unsupported filterable model: " + filterableModel);
        }
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Accounts with a permissions tree get GroupedAttributeSupport as the trailing attribute,
        // and all others get OwnerAttributeSupport. The check runs once per attributesFor call, so
        // a later change does not reach a stream that is already built.
        SingleAttributeSupport preferredAttributeSupport = SessionPreferences.hasCurrentAccountPermissionsTree() ? SingleAttributeSupport.GroupedAttributeSupport.INSTANCE : SingleAttributeSupport.OwnerAttributeSupport.INSTANCE;
        // Each emission of custom fields is mapped to attributes, passed through the OperatorDistinctUntilChanged
        // operator, and then merged with the fixed list; a new emission of fields yields a new
        // full list.
        return this.customFieldsProvider.fieldsFor(filterableModel).map(new app.filters4.DispatchingCallback(0, new AttributeDataTypeMapper(filterableModel))).lift(OperatorDistinctUntilChanged.instance()).map(new app.engage.sequencepicker.DispatchingCallback(29, new AttributeListMapper(l, preferredAttributeSupport)));
    }
}
