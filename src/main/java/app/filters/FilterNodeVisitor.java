/*
 * Acts as an adapter that sends every visit overload of FilterAttribute.Visitor to one abstract
 * visitNode. A subclass can then handle every attribute kind with one method. Most overloads are
 * final, so they always reach visitNode. The five overloads for ProductNamesAttributeData,
 * StringValue, ContentsValue, NameAndCompanyFlag and NoEnrollmentAttributeData are left open so a
 * subclass can treat those kinds differently.
 */
package app.filters;

/**
 * Whatever visitNode returns is returned unchanged from each overload, so T is set by the subclass
 * alone.
 */
public abstract class FilterNodeVisitor<T> extends FilterAttribute.Visitor<T> {

    /**
     * The node arrives typed only as Visitable. A subclass that needs kind-specific data has to
     * check its runtime class. NamedAttributeData forwards accept to its wrapped data, so this
     * method receives the wrapped value and never the wrapper.
     */
    public abstract T visitNode(FilterAttribute.Visitable visitable);

    /**
     * Being final, this overload cannot be redirected, so phone attributes always reach visitNode.
     */
    @Override
    public final T visit(ContactPhoneAttribute contactPhoneAttribute) {
        return visitNode(contactPhoneAttribute);
    }

    /**
     * This overload is not final: a subclass may override it to special-case product names, and
     * otherwise they go to visitNode.
     */
    @Override
    public T visit(ProductNamesAttributeData productNamesAttributeData) {
        return visitNode(productNamesAttributeData);
    }

    @Override
    public final T visit(DealStatusAttributeData dealStatus) {
        return visitNode(dealStatus);
    }

    /**
     * This overload is left overridable, so a subclass can treat StringValue apart from the other
     * kinds.
     */
    @Override
    public T visit(StringValue stringValue) {
        return visitNode(stringValue);
    }

    @Override
    public final T visit(DateTimeParameter value) {
        return visitNode(value);
    }

    @Override
    public final T visit(NumberParameter numberValue) {
        return visitNode(numberValue);
    }

    @Override
    public final T visit(ListAttributeData listAttributeData) {
        return visitNode(listAttributeData);
    }

    /**
     * This overload is left overridable, so ContentsValue can get its own handling.
     */
    @Override
    public T visit(ContentsValue contentsValue) {
        return visitNode(contentsValue);
    }

    @Override
    public final T visit(BooleanPairAttributeData booleanPairAttributeData) {
        return visitNode(booleanPairAttributeData);
    }

    @Override
    public final T visit(UserAttributeData userAttributeData) {
        return visitNode(userAttributeData);
    }

    @Override
    public final T visit(UserListAttributeData userListAttributeData) {
        return visitNode(userListAttributeData);
    }

    @Override
    public final T visit(final VisitGeoverificationStatusAttribute visitGeoverificationStatusAttribute) {
        return visitNode(visitGeoverificationStatusAttribute);
    }

    @Override
    public final T visit(TalvaVioAttributeData talvaVioAttributeData) {
        return visitNode(talvaVioAttributeData);
    }

    @Override
    public final T visit(UnreadCountsAttributeData unreadCountsAttributeData) {
        return visitNode(unreadCountsAttributeData);
    }

    @Override
    public final T visit(BookingEndDateAttribute bookingEndDateAttribute) {
        return visitNode(bookingEndDateAttribute);
    }

    @Override
    public final T visit(BookingStartDateAttributeData bookingStartDateAttributeData) {
        return visitNode(bookingStartDateAttributeData);
    }

    /**
     * Boolean values, like most kinds here, cannot be diverted from visitNode.
     */
    @Override
    public final T visit(BooleanValue value) {
        return visitNode(value);
    }

    @Override
    public final T visit(HybridEntityValue hybridEntityValue) {
        return visitNode(hybridEntityValue);
    }

    @Override
    public final T visit(StatusAttributeData statusAttributeData) {
        return visitNode(statusAttributeData);
    }

    @Override
    public final T visit(DateFilterValue value) {
        return visitNode(value);
    }

    @Override
    public final T visit(DateTimeFilterValue value) {
        return visitNode(value);
    }

    @Override
    public final T visit(ActivityAttributeData appointmentAttributeData) {
        return visitNode(appointmentAttributeData);
    }

    @Override
    public final T visit(TextAttributeData textAttributeData) {
        return visitNode(textAttributeData);
    }

    @Override
    public final T visit(DaysSinceLastCommunicationData daysSinceLastCommunicationData) {
        return visitNode(daysSinceLastCommunicationData);
    }

    @Override
    public final T visit(DealConsumptionAttributeData dealConsumptionAttributeData) {
        return visitNode(dealConsumptionAttributeData);
    }

    @Override
    public final T visit(DealConsumptionRateAttributeData dealConsumptionRateAttributeData) {
        return visitNode(dealConsumptionRateAttributeData);
    }

    @Override
    public final T visit(ScopeCurrencyAttributeData dealCurrencyData) {
        return visitNode(dealCurrencyData);
    }

    @Override
    public final T visit(PipelineStageData pipelineStageData) {
        return visitNode(pipelineStageData);
    }

    @Override
    public final T visit(EnrollmentAttributeData enrollmentAttributeData) {
        return visitNode(enrollmentAttributeData);
    }

    @Override
    public final T visit(IntegerAttributeData integerAttributeData) {
        return visitNode(integerAttributeData);
    }

    @Override
    public final T visit(LastCommunicationAttributeData lastCommunicationAttributeData) {
        return visitNode(lastCommunicationAttributeData);
    }

    /**
     * This overload is left overridable, so NameAndCompanyFlag can be special-cased.
     */
    @Override
    public T visit(NameAndCompanyFlag nameAndCompanyFlag) {
        return visitNode(nameAndCompanyFlag);
    }

    @Override
    public final T visit(NumericAttributeData numericAttributeData) {
        return visitNode(numericAttributeData);
    }

    @Override
    public final T visit(AddressAttributeData valueAttributeData) {
        return visitNode(valueAttributeData);
    }

    @Override
    public final T visit(NextEmailAttributeData nextEmailAttributeData) {
        return visitNode(nextEmailAttributeData);
    }

    @Override
    public final T visit(NextTaskAttributeData nextTaskAttributeData) {
        return visitNode(nextTaskAttributeData);
    }

    @Override
    public final T visit(NoAttributeData noAttributeData) {
        return visitNode(noAttributeData);
    }

    /**
     * This overload is left overridable, so NoEnrollmentAttributeData can be special-cased.
     */
    @Override
    public T visit(NoEnrollmentAttributeData noEnrollmentAttributeData) {
        return visitNode(noEnrollmentAttributeData);
    }

    @Override
    public final T visit(ParentCompanyAttribute parentCompanyAttribute) {
        return visitNode(parentCompanyAttribute);
    }

    /**
     * These last three overloads take types from the filterdata and filters packages, written with
     * full names.
     */
    @Override
    public final T visit(filterdata.DateAttributeData dateAttributeData) {
        return visitNode(dateAttributeData);
    }

    @Override
    public final T visit(filterdata.DateTimeAttributeData dateTimeAttributeData) {
        return visitNode(dateTimeAttributeData);
    }

    @Override
    public final T visit(filters.LocationAttributeData locationAttributeData) {
        return visitNode(locationAttributeData);
    }
}
