/*
 * Supplies a default visitor over the filter attribute and value types in which each visit method
 * refuses its argument, so a subclass overrides only the types it can handle and inherits a
 * failure for the rest. Every default method passes its argument to rejectIncompatible, which
 * always throws IllegalStateException naming both the argument's class and the concrete visitor's
 * class. No value is returned on these paths and no state is kept, so one instance can serve any
 * number of visits.
 */
package app.attributes3;

import app.filters.ActivityAttributeData;
import app.filters.AddressAttributeData;
import app.filters.BooleanPairAttributeData;
import app.filters.BooleanValue;
import app.filters.BookingEndDateAttribute;
import app.filters.BookingStartDateAttributeData;
import app.filters.ContactPhoneAttribute;
import app.filters.ContentsValue;
import filterdata.DateAttributeData;
import app.filters.DateFilterValue;
import filterdata.DateTimeAttributeData;
import app.filters.DateTimeFilterValue;
import app.filters.DateTimeParameter;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.DealConsumptionAttributeData;
import app.filters.DealConsumptionRateAttributeData;
import app.filters.DealStatusAttributeData;
import app.filters.EnrollmentAttributeData;
import app.filters.FilterAttribute;
import app.filters.HybridEntityValue;
import app.filters.IntegerAttributeData;
import app.filters.LastCommunicationAttributeData;
import app.filters.ListAttributeData;
import filters.LocationAttributeData;
import app.filters.NameAndCompanyFlag;
import app.filters.NextEmailAttributeData;
import app.filters.NextTaskAttributeData;
import app.filters.NoAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.NumberParameter;
import app.filters.NumericAttributeData;
import app.filters.ParentCompanyAttribute;
import app.filters.PipelineStageData;
import app.filters.ProductNamesAttributeData;
import app.filters.ScopeCurrencyAttributeData;
import app.filters.StatusAttributeData;
import app.filters.StringValue;
import app.filters.TextAttributeData;
import app.filters.UnreadCountsAttributeData;
import app.filters.UserAttributeData;
import app.filters.UserListAttributeData;
import app.filters.VisitGeoverificationStatusAttribute;
import app.filters.TalvaVioAttributeData;

/**
 * The type parameter is the result of each visit; StringValueFormatter binds it to String and
 * overrides every method here except those for TextAttributeData, ActivityAttributeData and
 * AddressAttributeData.
 */
public class BaseAttributeVisitor<T> extends FilterAttribute.Visitor<T> {
    @Override
    public T visit(ListAttributeData data) {
        rejectIncompatible(data);
        // Never reached: rejectIncompatible always throws, but the compiler cannot see that, so
        // this statement ends the method without needing a value of type T. Every default method
        // below repeats the pattern.
        throw null;
    }

    @Override
    public T visit(DealStatusAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(TalvaVioAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(StringValue data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(ProductNamesAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(ParentCompanyAttribute data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DateTimeParameter data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NumberParameter data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(ContentsValue data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(ContactPhoneAttribute data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(UnreadCountsAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(BookingEndDateAttribute data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * StringValueFormatter replaces this default but still throws, with
     * UnsupportedOperationException rather than the IllegalStateException raised here; it does the
     * same for UserListAttributeData and LocationAttributeData.
     */
    @Override
    public T visit(BooleanPairAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(UserListAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(UserAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(VisitGeoverificationStatusAttribute data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * Declared final so every visitor reports a rejected type the same way. getClass() is read at
     * run time, so the message names the concrete subclass, not this base class: a
     * TextAttributeData given to a StringValueFormatter yields "TextAttributeData is not
     * compatible with StringValueFormatter". The argument must be non-null, since its class is
     * read to build the message.
     */
    public final void rejectIncompatible(FilterAttribute.Visitable visitable) throws IllegalStateException {
        throw new IllegalStateException(visitable.getClass().getSimpleName() + " is not compatible with " + getClass().getSimpleName());
    }

    @Override
    public T visit(StatusAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NumericAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NoEnrollmentAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * A subclass may return null for types that carry nothing to show; StringValueFormatter does
     * so for this type and for NoEnrollmentAttributeData, whereas this default throws.
     */
    @Override
    public T visit(NoAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NextTaskAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NextEmailAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * LocationAttributeData is imported from the filters package rather than app.filters, and an
     * override must use that same type to replace this method.
     */
    @Override
    public T visit(LocationAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(NameAndCompanyFlag data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(LastCommunicationAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(IntegerAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(EnrollmentAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(PipelineStageData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(ScopeCurrencyAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DealConsumptionRateAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DealConsumptionAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DaysSinceLastCommunicationData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DateAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DateTimeAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DateTimeFilterValue data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(DateFilterValue data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(HybridEntityValue data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(BookingStartDateAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    @Override
    public T visit(BooleanValue data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * For StringValueFormatter this default is what runs, since it has no override for
     * TextAttributeData; the call throws before the line below.
     */
    @Override
    public T visit(TextAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * Also inherited unchanged by StringValueFormatter, so formatting an ActivityAttributeData
     * there ends in IllegalStateException.
     */
    @Override
    public T visit(ActivityAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }

    /**
     * The third type StringValueFormatter leaves to this default, so an AddressAttributeData given
     * to it throws here.
     */
    @Override
    public T visit(AddressAttributeData data) {
        rejectIncompatible(data);
        throw null;
    }
}
