/*
 * Picks the filter factory that turns a user's selected filter values into a query operation for
 * one attribute. The choice rests only on the attribute's identifier. Custom fields are routed by
 * their declared data type. Built-in lead, contact, deal and activity attributes are matched one
 * by one against their identifier constants. The resolver keeps no state, and each call builds a
 * new factory bound to the given attribute, except for batch notifications, which get a shared
 * instance. Attributes outside the mapped set throw IllegalStateException instead of falling back
 * to a default factory.
 */
package app.filters6

import com.selratia.base.telderen.Actionable
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.telderen.AttributeJson.DataType
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCustomerStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactProspectStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealAddedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastStageChangeAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLossReasonAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealProductsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute
import com.selratia.base.telderen.BatchNotifications
import com.selratia.base.telderen.Collaborators
import com.selratia.base.telderen.DaysSinceLastCommunication
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount
import com.selratia.base.telderen.LastOutgoingCallAt
import com.selratia.base.telderen.LastOutgoingEmailAt
import com.selratia.base.telderen.LastVisitCreator
import com.selratia.base.telderen.LastVisitDate
import com.selratia.base.telderen.LastTalvaVio
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus
import com.selratia.base.telderen.LastVisitSummary
import com.selratia.base.telderen.LocationAttribute
import com.selratia.base.telderen.NextTask
import com.selratia.base.telderen.NextTaskContent
import com.selratia.base.telderen.NextTaskDueDate
import com.selratia.base.telderen.Owner
import com.selratia.base.telderen.PermissionGroup
import com.selratia.base.telderen.PermissionTeam
import com.selratia.base.telderen.Tags

/**
 * Has no fields, so a single instance can answer any number of lookups from any caller.
 */
class AttributeOperationResolver: FilterFactoryProvider {

    /**
     * The returned factory is already tied to the attribute, so callers only pass the selected
     * values to its toOperation afterwards.
     */
    override fun forAttribute(attribute: Attribute): FilterFactory {
        // Binding the identifier lets the first branch smart-cast it to read dataType. Branches
        // are tried top to bottom and the first match wins. Every branch after the first compares
        // the identifier by equality with a constant, so an identifier must equal one of those
        // constants exactly to be matched.
        return when (val identifier = attribute.identifier) {
            is AttributeIdentifier.CustomFieldAttributeIdentifier -> when(identifier.dataType) {
                // This type check runs before any constant comparison, so a custom field never
                // reaches the built-in branches below. For example, a custom field of
                // DataType.DATE gets a DateRangeOperationFactory, the same factory type that
                // LeadCreatedAtAttribute gets further down.
                DataType.LIST ->
                    IdSetOperationFactory(attribute)

                DataType.STRING ->
                    StringListOperationFactory(attribute)

                DataType.MULTI_SELECT_LIST ->
                    MultiSelectOperationFactory(attribute)

                DataType.INTEGER ->
                    IntegerRangeFilterFactory(attribute)

                DataType.DATE ->
                    DateRangeOperationFactory(attribute)

                // A data type outside these six reaches the inner else and throws. Its message
                // prints the whole attribute, not only its data type.
                DataType.BOOLEAN ->
                    BooleanEqualsOperationProvider(attribute)

                else -> throw IllegalStateException("Unsupported DataType: $attribute")
            }

            // Actionable uses IsNullOperationProvider, so selecting true builds IsNull(false) on
            // this attribute and selecting false builds IsNull(true). The selection must be a
            // single Boolean, or that provider's casts throw.
            Actionable.ATTRIBUTE ->
                IsNullOperationProvider(attribute)

            // Tags share StringsOperationFactory with the last-visit verification status, contact
            // statuses, deal currency and deal products. This is a different class from the
            // StringListOperationFactory used for custom STRING fields and address-like fields, so
            // moving an attribute between the two changes its handling.
            Tags.ATTRIBUTE ->
                StringsOperationFactory(attribute)

            // These four attributes resolve to the same factory type, each bound to its own
            // attribute. The blank line before the result is only layout.
            Collaborators.ATTRIBUTE,
            PermissionTeam.ATTRIBUTE,
            PermissionGroup.ATTRIBUTE,
            Owner.ATTRIBUTE ->

                IdsOperationFactory(attribute)

            // Location is the only attribute routed to GeoDistanceOperationFactory.
            LocationAttribute.LOCATION -> GeoDistanceOperationFactory(attribute)

            // The two days-since branches are written separately but produce the same factory
            // type.
            DaysSinceLastCommunication.ATTRIBUTE ->
                RelativeDayOperationFactory(attribute)

            DaysSinceLastCommunicationAccount.ATTRIBUTE ->
                RelativeDayOperationFactory(attribute)

            // Last outgoing call, last outgoing email and last visit date all resolve to
            // DateRangeOperationFactory, the same as custom DATE fields.
            LastOutgoingCallAt.LAST_OUTGOING_CALL_AT ->
                DateRangeOperationFactory(attribute)

            LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT ->
                DateRangeOperationFactory(attribute)

            // LastTalvaVio is the only attribute mapped to TalvaVioOperationFactory.
            LastTalvaVio.ATTRIBUTE ->
                TalvaVioOperationFactory(attribute)

            LastVisitDate.ATTRIBUTE ->
                DateRangeOperationFactory(attribute)

            LastVisitCreator.ATTRIBUTE ->
                IdsOperationFactory(attribute)

            LastVisitSummary.ATTRIBUTE ->
                TextOperationFactory(attribute)

            LastVisitRepLocationVerificationStatus.ATTRIBUTE ->
                StringsOperationFactory(attribute)

            // NextTask goes to IsNullFilterFactory, a different class from the
            // IsNullOperationProvider chosen for Actionable, so a change to one does not affect
            // the other.
            NextTask.NEXT_TASK ->
                IsNullFilterFactory(attribute)

            // Lead status and source are matched as id-based attributes, unlike the contact
            // statuses further down, which use StringsOperationFactory.
            LeadStatusAttribute.ATTRIBUTE, LeadSourceAttribute.ATTRIBUTE -> IdsOperationFactory(attribute)

            LeadCityAttribute.ATTRIBUTE, LeadRegionAttribute.ATTRIBUTE, LeadZipAttribute.ATTRIBUTE,
            LeadCountryAttribute.ATTRIBUTE, LeadCompanyNameAttribute.ATTRIBUTE, LeadTitleAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }
            // Lead and contact phone numbers and emails use BooleanOperationFactory.
            // BooleanEqualsOperationProvider is a different class, chosen here only for custom
            // BOOLEAN fields, ContactIsOrganisationAttribute and DealHotAttribute.
            LeadPhoneNumbersAttribute.ATTRIBUTE, LeadEmailAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }
            LeadCreatedAtAttribute.ATTRIBUTE, LeadLastActivityDateAttribute.ATTRIBUTE ->  {
                DateRangeOperationFactory(attribute)
            }
            LeadNameAttribute.ATTRIBUTE ->  {
                TextOperationFactory(attribute)
            }

            // Active and finished enrollments join the id-based group with owners, collaborators,
            // lead status and deal stage.
            LeadActiveEnrollmentsAttribute.ATTRIBUTE, LeadFinishedEnrollmentsAttribute.ATTRIBUTE ->  {
                IdsOperationFactory(attribute)
            }

            // These two lead attributes are the only ones routed to DateOperationFactory rather
            // than DateRangeOperationFactory.
            LeadNextEmailAttribute.ATTRIBUTE, LeadNextEmailAccountAttribute.ATTRIBUTE ->  {
                DateOperationFactory(attribute)
            }

            // For this attribute a single selected Boolean becomes an Equals filter against a
            // BooleanLiteral, so true matches only records whose value is true.
            ContactIsOrganisationAttribute.ATTRIBUTE -> BooleanEqualsOperationProvider(attribute)
            // Contact customer and prospect statuses are string-based, whereas lead status above
            // is id-based.
            ContactCustomerStatusAttribute.ATTRIBUTE, ContactProspectStatusAttribute.ATTRIBUTE -> {
                StringsOperationFactory(attribute)
            }
            ContactPhoneNumbersAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }
            ContactCityAttribute.ATTRIBUTE, ContactRegionAttribute.ATTRIBUTE, ContactZipAttribute.ATTRIBUTE,
            ContactCountryAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }
            ContactCreatedAtAttribute.ATTRIBUTE, ContactLastActivityDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            // Company name, title and parent company name resolve to the same factory as the
            // contact address fields two branches earlier, split over two branches.
            ContactCompanyNameAttribute.ATTRIBUTE, ContactTitleAttribute.ATTRIBUTE,
            ContactParentCompanyNameAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }

            ContactEmailAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }

            DealStageAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealHotAttribute.ATTRIBUTE -> {
                BooleanEqualsOperationProvider(attribute)
            }

            DealSourceAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealCityAttribute.ATTRIBUTE, DealRegionAttribute.ATTRIBUTE,
            DealZipAttribute.ATTRIBUTE, DealCountryAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }

            DealCurrencyAttribute.ATTRIBUTE, DealProductsAttribute.ATTRIBUTE -> {
                StringsOperationFactory(attribute)
            }

            DealAddedAtAttribute.ATTRIBUTE, DealCloseDateAttribute.ATTRIBUTE, DealLastActivityDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            // Deal value is the only attribute using DoubleRangeFilterFactory. Win likelihood
            // below uses the integer range factory, as custom INTEGER fields do.
            DealDecimalValueAttribute.ATTRIBUTE -> {
                DoubleRangeFilterFactory(attribute)
            }

            DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> {
                IntegerRangeFilterFactory(attribute)
            }

            DealContactAttribute.ATTRIBUTE, DealCompanyAttribute.ATTRIBUTE, DealLossReasonAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealLastStageChangeAtAttribute.ATTRIBUTE, DealEstimatedCloseDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            // The next task due date uses NonNullDateRangeOperationFactory rather than
            // DateRangeOperationFactory. Next task content uses ContainsOperationFactory, not the
            // TextOperationFactory chosen for lead name and last visit summary.
            NextTaskDueDate.NEXT_TASK_DUE_DATE -> NonNullDateRangeOperationFactory(attribute)
            NextTaskContent.NEXT_TASK_CONTENT -> ContainsOperationFactory(attribute)
            // Batch notifications return the shared IdFilterFactory.INSTANCE, which is not bound
            // to the attribute. Anything unmatched falls to the final else and throws with the
            // attribute's string form.
            BatchNotifications.ATTRIBUTE -> IdFilterFactory.INSTANCE

            else -> throw IllegalStateException("No OperationProvider for: $attribute")
        }
    }
}
