/*
 * Immutable booking record holding ids, start and end dates, a time zone and two Money amounts,
 * with value-based equality. The full constructor sets every field. The long details-screen
 * constructor forwards to it, taking the zone from the start date and leaving the consumption
 * value null. equals, hashCode and toString cover all seven fields.
 */
package app.bookings.model;

import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Objects;

public final class BookingData {

    /**
     * Filled from the dbId constructor argument; toString prints it under the label _id.
     */
    public final long bookingId;
    public final long dealLocalId;
    public final DateTime startDate;
    public final DateTime endDate;
    public final DateTimeZone timeZone;
    public final Money value;
    /**
     * Null when built through the details-screen constructor; equals and hashCode both accept null
     * here.
     */
    public final Money consumptionValue;

    public BookingData(long dbId, long dealLocalId, DateTime startDate, DateTime endDate, DateTimeZone timeZone, Money value, Money consumptionValue) {
        this.bookingId = dbId;
        this.dealLocalId = dealLocalId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeZone = timeZone;
        this.value = value;
        this.consumptionValue = consumptionValue;
    }

    /**
     * The details screen's form, as BookingDetailCombiner builds it: only the fields the screen
     * reads are kept; the dates already carry the account's time zone, and there is no
     * consumption value.
     */
    public BookingData(long id, long dealId, long pipelineId, long pipelineStageId, long contactId, boolean linkedContactModified, String lastName, String firstName, String organizationName, String dealTitle, boolean won, long companyId, Money value, DateTime startDate, DateTime endDate, DateTime pickupDate, DateTime returnDate, DateTime returnedDate, DateTime cancelledDate, DateTime providerDateAdded, DateTime providerDateEdited, CurrencyCode currency, String externalId, Long providerId, Long providerContactId, String providerCompanyId) {
        // startDate.getZone() is called, so a null startDate throws NullPointerException, and in
        // objects built this way timeZone always equals startDate's own zone.
        this(id, dealId, startDate, endDate, startDate.getZone(), value, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingData)) {
            return false;
        }
        final BookingData o = (BookingData) other;
        return bookingId == o.bookingId &&
                dealLocalId == o.dealLocalId &&
                Objects.equals(startDate, o.startDate) &&
                Objects.equals(endDate, o.endDate) &&
                Objects.equals(timeZone, o.timeZone) &&
                Objects.equals(value, o.value) &&
                Objects.equals(consumptionValue, o.consumptionValue);
    }

    @Override
    public int hashCode() {
        int h = Long.hashCode(bookingId);
        h = h * 31 + Long.hashCode(dealLocalId);
        // hashCode is called directly on startDate, endDate, timeZone and value, so those four
        // must be non-null before an instance is hashed; only consumptionValue is null-checked.
        h = h * 31 + startDate.hashCode();
        h = h * 31 + endDate.hashCode();
        h = h * 31 + timeZone.hashCode();
        h = h * 31 + value.hashCode();
        h = h * 31 + (consumptionValue == null ? 0 : consumptionValue.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return new StringBuilder("BookingData(").append("_id=").append(bookingId).append(", dealLocalId=").append(dealLocalId).append(", startDate=").append(startDate).append(", endDate=").append(endDate).append(", timeZone=").append(timeZone).append(", value=").append(value).append(", consumptionValue=").append(consumptionValue).append(')').toString();
    }
}
