/*
 * Combines a booking's stored details, its deal, a booking value and the user's time zone into the
 * single BookingData model the booking screen shows. BookingRepository.getBooking feeds it the
 * latest values of four streams through combineLatest, so invoke runs again whenever any of them
 * emits. It copies the booking's ids and names and turns each nullable epoch-millisecond date into
 * a zone-aware DateTime. From the deal it reads the title, the currency and whether the deal's
 * stage is in a won pipeline.
 */
package app.bookings.deals;

import app.bookings.model.BookingData;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.BookingDetails;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.api.model.Deal;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function4;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.math.BigDecimal;

public final class BookingDetailCombiner extends Lambda<BookingData>
      implements Function4<BookingDetails, Deal, BigDecimal, DateTimeZone, BookingData> {
   /**
    * Shared stateless instance; arity 4 matches the four parameters of Function4.
    */
   public static final BookingDetailCombiner INSTANCE = new BookingDetailCombiner(4);

   @Override
   public final BookingData invoke(BookingDetails booking, Deal deal, BigDecimal value, DateTimeZone userTimezone) {
      long id = booking.getId();
      long dealId = booking.getDealId();
      long companyId = booking.getCompanyId();
      long contactId = booking.getContactId();
      String organizationName = booking.getOrganizationName();
      String firstName = booking.getFirstName();
      String lastName = booking.getLastName();

      Long millis = booking.getStartDate();
      // Every date below follows the same rule: null stays null, otherwise the millis are read as
      // an instant and shown in userTimezone, so 0 with a zone at UTC+02:00 becomes
      // 1970-01-01T02:00 in that zone.
      DateTime startDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getEndDate();
      DateTime endDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getPickupDate();
      DateTime pickupDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getReturnDate();
      DateTime returnDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getReturnedDate();
      DateTime returnedDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getCancelledDate();
      DateTime cancelledDate = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getProviderDateAdded();
      DateTime providerDateAdded = millis != null ? new DateTime(millis, userTimezone) : null;
      millis = booking.getProviderDateEdited();
      DateTime providerDateEdited = millis != null ? new DateTime(millis, userTimezone) : null;

      CurrencyCode currency;
      // A booking without a currency code gets a null currency rather than a default one.
      if (booking.getCurrency() != null) {
         currency = CurrencyCode.Factory.of(booking.getCurrency());
      } else {
         currency = null;
      }

      String externalId = booking.getExternalId();
      Long providerId = booking.getProviderId();
      Long providerContactId = booking.getProviderContactId();
      String providerCompanyId = booking.getProviderCompanyId();
      boolean linkedContactModified = booking.getLinkedContactModified();
      // The deal counts as won while its stage is in a won pipeline category.
      PipelineStageInfo stage = CachedValues.pipelines.get().findStageById(deal.pipelineStageId).orNull();
      boolean won = stage != null && stage.category == ProviderContract.PipelineCategory.WON;
      String dealTitle = deal.name;
      // Pipeline and stage ids are taken from the booking, not the deal, even though the won flag
      // above is computed from the deal's stage id.
      long pipelineId = booking.getPipelineId();
      long pipelineStageId = booking.getPipelineStageId();
      // The booking value is priced in the deal's currency, while the separate currency argument
      // keeps the booking's own code; the argument order must match the BookingData constructor
      // exactly, since many neighbouring parameters share a type and a swap would still compile.
      return new BookingData(id, dealId, pipelineId, pipelineStageId, contactId, linkedContactModified, lastName, firstName, organizationName, dealTitle, won, companyId, new Money(value, CurrencyCode.Factory.of(deal.currency)), startDate, endDate, pickupDate, returnDate, returnedDate, cancelledDate, providerDateAdded, providerDateEdited, currency, externalId, providerId, providerContactId, providerCompanyId);
   }

   public BookingDetailCombiner(int arity) {
      super(arity);
   }
}
