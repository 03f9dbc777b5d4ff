/*
 * Renders a filter attribute or value as display text, one visit method per type, using the
 * Android context for strings and resources. Dates go through FormatterFactory formatters, money
 * through CurrencyFormats, and relative times through AppUtils measured against the current
 * moment, so the same input can render differently later. Types needing a richer view throw
 * UnsupportedOperationException, types with nothing to show return null, and the three types not
 * overridden here fall to the base visitor's IllegalStateException.
 */
package app.attributes3;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import app.error.AppUtils;

import com.selratia.base.R;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;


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
import app.filters.UnreadCountsAttributeData;
import app.filters.UserAttributeData;
import app.filters.UserListAttributeData;
import app.filters.VisitGeoverificationStatusAttribute;
import app.filters.TalvaVioAttributeData;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.shared.LocalDates;

import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class StringValueFormatter extends BaseAttributeVisitor<String> {
    /**
     * Every getString call and every date formatter below reads through this context, so the text
     * follows its resources and configuration.
     */
    public final Context context;

    public StringValueFormatter(Context context) {
        this.context = context;
    }

    @Override
    public final String visit(StringValue data) {
        return data.value;
    }

    @Override
    public final String visit(DealStatusAttributeData data) {
        // The label comes from a resource id on the status; StatusAttributeData uses the same
        // lookup.
        return this.context.getString(data.status.getLabelRes());
    }

    @Override
    public final String visit(ContactPhoneAttribute data) {
        // Phone is checked before mobile, and null or empty entries are skipped.
        Iterable numbers = (Iterable) CollectionsKt.listOf(new String[]{data.phone, data.mobile});
        ArrayList arrayList = new ArrayList();
        for (Object obj : numbers) {
            String str = (String) obj;
            if (str != null && str.length() != 0) {
                arrayList.add(obj);
            }
        }
        // Two non-empty numbers throw, one is returned as is, none gives null: phone "" with
        // mobile "123" returns "123".
        if (arrayList.size() == 2) {
            throw new UnsupportedOperationException("When both numbers are present, content should be handled by special representer");
        }
        return (String) CollectionsKt.singleOrNull(arrayList);
    }

    @Override
    public final String visit(ProductNamesAttributeData data) {
        // A limit of -1 means no truncation, so the "..." marker never appears; names ["A", "B"]
        // give "A, B".
        return CollectionsKt.joinToString(data.getNames(), ", ", "", "", -1, "...", null);
    }

    @Override
    public final String visit(DateTimeParameter data) {
        DateTime dateTime = data.getDateTime();
        String format = dateTime != null ? FormatterFactory.dateTime().format(dateTime.toInstant(), this.context.getResources()) : null;
        // A missing date-time yields an empty string rather than null.
        if (format == null) {
            return "";
        }
        return format;
    }

    @Override
    public final String visit(NumberParameter data) {
        Integer value = data.getNumber();
        // Likewise an absent number renders as "", while 7 renders as "7".
        if (value != null) {
            String text = value.toString();
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    @Override
    public final String visit(ListAttributeData data) {
        DateTime date = data.getDate();
        String str = null;
        if (date != null) {
            // Measured against the moment of the call, so the text changes as time passes; no date
            // gives "".
            DateTime now = DateTime.now();
            str = AppUtils.formatRelativeTime(this.context, date, now);
        }
        if (str == null) {
            return "";
        }
        return str;
    }

    @Override
    public final String visit(ContentsValue data) {
        Collection<String> contents = data.contents;
        // Uses the collection's own toString, which for standard lists looks like "[a, b]"; null
        // contents give "".
        String collection = contents != null ? contents.toString() : null;
        if (collection == null) {
            return "";
        }
        return collection;
    }

    @Override
    public final String visit(BooleanPairAttributeData data) {
        // Always throws, so this type has no text form in this visitor.
        throw new UnsupportedOperationException("Cannot obtain string value for SyncStatusAttributeData.");
    }

    @Override
    public final String visit(UserAttributeData data) {
        return data.getName();
    }

    @Override
    public final String visit(UserListAttributeData data) {
        // User lists throw as well, with no message.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String visit(VisitGeoverificationStatusAttribute data) {
        // Only the too-far case also depends on the entity type: contact and lead have their own
        // strings, and any other entity type throws IllegalArgumentException carrying the data's
        // text. A status outside the four handled ones throws NoWhenBranchMatchedException.
        switch (data.getStatus()) {
            case VERIFIED:
                return this.context.getString(R.string.visit_verified);
            case RESOURCE_LOCATION_TOO_FAR:
                switch (data.getEntityType()) {
                    case CONTACT:
                        return this.context.getString(R.string.visit_unverified_resource_location_too_far_contact);
                    case LEAD:
                        return this.context.getString(R.string.visit_unverified_resource_location_too_far_lead);
                    default:
                        throw new IllegalArgumentException(data.toString());
                }
            case LOCATION_SERVICES_DISABLED:
                return this.context.getString(R.string.visit_unverified_location_services_disabled);
            case LOCATION_UNKNOWN:
                return this.context.getString(R.string.visit_unverified_location_unknown);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final String visit(TalvaVioAttributeData data) {
        return data.name;
    }

    @Override
    public final String visit(UnreadCountsAttributeData data) {
        // The total unread count as decimal text, so zero gives "0".
        return String.valueOf(data.getTotalUnread());
    }

    @Override
    public final String visit(BookingEndDateAttribute data) {
        RuleBasedInstantFormatter fullDateSimple = FormatterFactory.fullDateSimple();
        DateTime date = data.date;
        // A null end date fails here with NullPointerException before formatting. The date is
        // turned into a calendar day in the session's current time zone using the DST-adjusting
        // conversion, then taken back to midnight of that day in the default zone (the null
        // argument) and formatted as a full date.
        Objects.requireNonNull(date);
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        return fullDateSimple.format(LocalDates.toLocalDateWithDstFix(date, SessionPreferences.getCurrentTimeZone()).toDateTimeAtStartOfDay(null).toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(BookingStartDateAttributeData data) {
        RuleBasedInstantFormatter fullDateSimple = FormatterFactory.fullDateSimple();
        DateTime startDate = data.startDate;
        Objects.requireNonNull(startDate);
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Unlike the end date, the start date goes through the plain toLocalDate conversion; both
        // then format midnight of the resulting day.
        return fullDateSimple.format(LocalDates.toLocalDate(startDate, SessionPreferences.getCurrentTimeZone()).toDateTimeAtStartOfDay(null).toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(BooleanValue data) {
        Context context = this.context;
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        return context.getString(data.value.booleanValue() ? R.string.attribute_boolean_true : R.string.attribute_boolean_false);
    }

    @Override
    public final String visit(HybridEntityValue data) {
        return data.displayName;
    }

    @Override
    public final String visit(StatusAttributeData data) {
        return this.context.getString(data.status.getLabelRes());
    }

    @Override
    public final String visit(DateFilterValue data) {
        return FormatterFactory.fullDateSimple().format(data.date.toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(DateTimeFilterValue data) {
        return FormatterFactory.dateTime().format(data.date.toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(DateTimeAttributeData data) {
        // A null zone in toDateTime means the default zone, so the stored local date-time is read
        // as default-zone time before formatting.
        return FormatterFactory.dateTime().format(data.mDateTime.toDateTime((DateTimeZone) null).toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(DateAttributeData data) {
        // Formats midnight of the stored date in the default zone as a full date.
        return FormatterFactory.fullDateSimple().format(data.mDate.toDateTimeAtStartOfDay(null).toInstant(), this.context.getResources());
    }

    @Override
    public final String visit(DaysSinceLastCommunicationData data) {
        DateTime now = DateTime.now();
        // Relative to the moment of the call, as for LastCommunicationAttributeData.
        return AppUtils.formatRelativeTime(this.context, data.dateTime, now);
    }

    @Override
    public final String visit(DealConsumptionAttributeData data) {
        // The currency formatter is chosen by the ISO code and applied to the consumption amount.
        return ((NumberFormat) CurrencyFormats.currencyFormat(data.getCurrencyIso()).formatter).format(data.getConsumption());
    }

    @Override
    public final String visit(DealConsumptionRateAttributeData data) {
        // The rate is passed as the format argument of the resource string.
        String consumptionRateText = this.context.getString(R.string.deal_card_consumption_rate_value, data.getConsumptionRate());
        return consumptionRateText;
    }

    @Override
    public final String visit(ScopeCurrencyAttributeData data) {
        // Same currency path as deal consumption, with scope as the amount and currency as the
        // code.
        return ((NumberFormat) CurrencyFormats.currencyFormat(data.currency).formatter).format(data.scope);
    }

    @Override
    public final String visit(PipelineStageData data) {
        return data.label;
    }

    @Override
    public final String visit(EnrollmentAttributeData data) {
        return data.getSequenceName();
    }

    @Override
    public final String visit(IntegerAttributeData data) {
        return String.valueOf(data.value);
    }

    @Override
    public final String visit(LastCommunicationAttributeData data) {
        DateTime now = DateTime.now();
        return AppUtils.formatRelativeTime(this.context, data.dateTime, now);
    }

    @Override
    public final String visit(NameAndCompanyFlag data) {
        return data.name;
    }

    @Override
    public final String visit(NumericAttributeData data) {
        return data.mName;
    }

    @Override
    public final String visit(LocationAttributeData data) {
        // Always throws; location has no text form in this visitor.
        throw new UnsupportedOperationException("Cannot obtain string value for Location attribute. See LocationAttributeViewHolder.");
    }

    @Override
    public final String visit(NextEmailAttributeData data) {
        String emailTemplateName = data.getEmailTemplateName();
        if (emailTemplateName == null) {
            // A missing template name falls back to the engage_unknown resource string rather than
            // null.
            emailTemplateName = this.context.getString(R.string.engage_unknown);
        }
        return emailTemplateName;
    }

    @Override
    public final String visit(NextTaskAttributeData data) {
        return data.getContent();
    }

    @Override
    public final String visit(NoAttributeData data) {
        // Null here means nothing to display, unlike the "" returned for missing parameters above.
        return null;
    }

    @Override
    public final String visit(NoEnrollmentAttributeData data) {
        // Same null result as for NoAttributeData.
        return null;
    }

    @Override
    public final String visit(ParentCompanyAttribute data) {
        return data.getName();
    }
}
