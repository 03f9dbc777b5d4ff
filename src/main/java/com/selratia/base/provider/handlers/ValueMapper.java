/*
 * Bundles many small value conversions behind one class whose classId picks the conversion, so a
 * single instance can be passed as a Guava Function or as an RxJava Function, BiFunction,
 * Function3, Func4 or Function6. The one- and two-argument apply methods and call switch on
 * classId and cast their arguments to the types their branch expects, while the three- and
 * six-argument apply ignore it. Callers must pair each id with the matching interface and argument
 * types, since a mismatch fails with ClassCastException. The static buildFilter works without an
 * instance.
 */
package com.selratia.base.provider.handlers;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import app.bookings.BookingEditData;
import app.bookings.BookingInfo;
import app.bookings.DealInfo;
import app.bookings.ProductInfo;
import app.bookings.ProductStatus;

import com.google.common.collect.Iterables;
import app.enums.ActorType;
import app.customfields.CustomFieldType;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import rx.functions.Func4;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableEmpty;
import sql.SqlQuery;
import com.google.common.base.Ascii;

import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.loaders.FilteredIds;
import com.selratia.base.ui.appointments.loaders.PermissionUpdater;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.bookings.edit.model.BookingInfoConstructor;
import com.selratia.base.ui.bookings.edit.model.DealInfoConstructor;
import com.selratia.base.ui.details.ContactLocation;
import com.selratia.base.ui.details.leads.LeadContactData;
import com.selratia.base.ui.details.leads.LeadData;
import com.selratia.base.ui.details.leads.LeadInfoPartData;
import com.selratia.base.ui.details.leads.LeadStatusData;
import com.selratia.base.permissions.PermissionCheck;
import app.engage2.EnrollmentState;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.emails.DealContactsRepository;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ValueMapper implements Function, io.reactivex.functions.Function, BiFunction, Function3, Func4, io.reactivex.functions.Function6 {
    /**
     * Fixed at construction and read by each switching method; an id a method does not list lands
     * in that method's default branch.
     */
    public final int classId;

    public ValueMapper(int classId) {
        this.classId = classId;
    }

    /**
     * Builds a one-column select through columnAs(relatedKeyColumn, keyColumn) over relatedTable
     * and returns its from clause for the caller to complete.
     */
    public static SqlQuery.FromClause buildFilter(String relatedKeyColumn, String keyColumn, String relatedTable) {
        SqlQuery.SelectBuilder query = SqlQuery.select();
        query.columnAs(relatedKeyColumn, keyColumn);
        return query.from(relatedTable);
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Ids with no case here, among them 1, 16, 21, 22 and 25, all run the default branch and
        // treat the argument as an email recipient.
        switch (this.classId) {
            default:
                EmailWithRecipients.Recipient recipient = (EmailWithRecipients.Recipient) obj;
                int defaultMode = ComposeEmailActivity.DEFAULT_MODE;
                String recipientName = recipient.name;
                String email = recipient.email;
                // A missing name, or a name equal to the address ignoring ASCII case, gives the
                // bare address; otherwise the result is the name followed by the address in angle
                // brackets, the usual display form of a mailbox.
                if (recipientName == null || Ascii.equalsIgnoreCase(recipientName, email)) {
                    return email;
                }
                return recipient.name + " <" + email + ">";
            case 2:
                // Epoch milliseconds of the instant, boxed to Long.
                return ((DateTime) obj).getMillis();
            case 3:
                return ((CustomFieldType) obj).getLabel();
            case 4:
                return ((CustomFieldsProvider.CustomFieldInfo) obj).getId();
            case 5:
                ProductTemplatePrice productTemplatePrice = (ProductTemplatePrice) obj;
                ProductPrice productPrice = new ProductPrice();
                // Only currency and value are copied into a fresh ProductPrice; no other field of
                // the template carries over.
                productPrice.currency = productTemplatePrice.currency;
                productPrice.value = productTemplatePrice.value;
                return productPrice;
            case 6:
                ProductPrice insertedPrice = (ProductPrice) obj;
                Uri uri = ProviderContract.ProductPriceContract.CONTENT_URI;
                // The back reference fills product_local_id from the id in the URI returned by
                // operation 0 of the same batch, so the product insert must come first in that
                // batch.
                return ContentProviderOperation.newInsert(uri).withValues(ModelRegistry.adapters.toContentValues(insertedPrice)).withValueBackReference("product_local_id", 0).build();
            case 7:
                ActorType actorType = (ActorType) obj;
                return actorType.getCode();
            case 8:
                // Keeps the wall-clock fields and swaps the zone, so the instant moves: 10:00 UTC
                // becomes 10:00 in the device's default zone.
                return ((DateTime) obj).withZoneRetainFields(DateTimeZone.getDefault());
            case 9:
                // The reverse of id 8: 10:00 in any zone becomes 10:00 UTC.
                return ((DateTime) obj).withZoneRetainFields(DateTimeZone.UTC);
            case 10:
                // Reads the cursor's current row, so the cursor must already be positioned; a null
                // column gives null in the pair.
                return new Pair(CursorHelpers.getNullableLong((Cursor) obj, "id"), CursorHelpers.getNullableString((Cursor) obj, "phone_number"));
            case 11:
                // Same pattern as id 10, over the contact_id and data1 columns.
                return new Pair(CursorHelpers.getNullableLong((Cursor) obj, "contact_id"), CursorHelpers.getNullableString((Cursor) obj, "data1"));
            case 12:
                return ((OutgoingMessage) obj).conversationId;
            case 13:
                // Same pattern again, over the id and entity_number columns.
                return new Pair(CursorHelpers.getNullableLong((Cursor) obj, "id"), CursorHelpers.getNullableString((Cursor) obj, "entity_number"));
            case 14:
                // A view of the distinct keys; a key whose values were all removed no longer
                // appears.
                return ((com.google.common.collect.Multimap) obj).keySet();
            case 15:
                // Guava throws NoSuchElementException for an empty collection and
                // IllegalArgumentException for more than one element.
                return Iterables.getOnlyElement((Collection) obj);
            case 17:
                return ((UserInfo) obj).getId();
            case 18:
                // Ids 18 and 19 read two facets of one permission target: its update permission
                // and its local id.
                return ((PermissionUpdater.PermissionTarget) obj).hasUpdatePermission();
            case 19:
                return ((PermissionUpdater.PermissionTarget) obj).getLocalId();
            case 20:
                // parseId reads the last path segment as a long: a URI ending in /42 gives 42, no
                // last segment gives -1, and a non-numeric segment throws NumberFormatException.
                return Long.valueOf(ContentUris.parseId((Uri) obj));
            case 23:
                Product productModel = (Product) obj;
                // A null product, selling price, currency or name throws through the Intrinsics
                // checks before anything is built.
                Intrinsics.checkNotNull(productModel);
                BigDecimal sellingPrice = productModel.sellingPrice;
                Intrinsics.checkNotNullExpressionValue(sellingPrice, "sellingPrice");
                String currency = productModel.currency;
                Intrinsics.checkNotNullExpressionValue(currency, "currency");
                // The selling price becomes Money in the product's currency, and the product is
                // referenced by its local id through ProductStatus.Default.
                CurrencyCode currencyCode = CurrencyCode.Factory.of(currency);
                Money money = new Money(sellingPrice, currencyCode);
                long localId = productModel.localId;
                ProductStatus.Default productReference = new ProductStatus.Default(localId);
                String name = productModel.name;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                return new ProductInfo(productReference, name, productModel.providerName, money);
            case 24:
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                // The row's _id and currency must both be non-null; either null throws through
                // Intrinsics.checkNotNull.
                Long nullableLong = CursorHelpers.getNullableLong(cursor, "_id");
                Intrinsics.checkNotNull(nullableLong);
                long longValue = nullableLong.longValue();
                String nullableString = CursorHelpers.getNullableString(cursor, "currency");
                Intrinsics.checkNotNull(nullableString);
                CurrencyCode dealCurrency = CurrencyCode.Factory.of(nullableString);
                return new DealInfo(longValue, dealCurrency);
            case 26:
                // True exactly when the Optional holds a value.
                return Boolean.valueOf(OptionalKt.orNull((Optional) obj) != null);
            case 27:
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "<this>");
                Uri contactUri;
                // Absent and Present are the only accepted cases; any other Optional throws
                // NoWhenBranchMatchedException.
                if (optional instanceof Optional.Absent) {
                    contactUri = null;
                } else {
                    if (!(optional instanceof Optional.Present)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    contactUri = ((DealContactsRepository.PrimaryContactInfo) ((Optional.Present) optional).value).contactUri;
                }
                // A missing contact URI gives an empty Flowable that completes without emitting,
                // since RxJava rejects null items and Flowable.just(null) would throw.
                return contactUri == null ? FlowableEmpty.INSTANCE : Flowable.just(contactUri);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.classId) {
            case 16:
                Optional userIdsFromInversePermissions = (Optional) obj;
                Set userIdsFromLocalFilters = (Set) obj2;
                // Both arguments must be non-null, or the checks throw before any branch runs.
                Intrinsics.checkNotNullParameter(userIdsFromInversePermissions, "userIdsFromInversePermissions");
                Intrinsics.checkNotNullParameter(userIdsFromLocalFilters, "userIdsFromLocalFilters");
                // With inverse-permission ids present, the result is their intersection with the
                // local filter ids, flagged false: {1,2,3} and {2,3,4} give FilteredIds(false,
                // {2,3}).
                if (userIdsFromInversePermissions instanceof Optional.Present) {
                    return new FilteredIds(false, CollectionsKt.intersect((Iterable) ((Optional.Present) userIdsFromInversePermissions).value, userIdsFromLocalFilters));
                }
                // Without them the local filter ids pass whole, flagged true: {2,3,4} gives
                // FilteredIds(true, {2,3,4}); any other Optional throws.
                if (userIdsFromInversePermissions.equals(Optional.Absent.INSTANCE)) {
                    return new FilteredIds(true, userIdsFromLocalFilters);
                }
                throw new NoWhenBranchMatchedException();
            // Every id other than 16 pairs the two values unchanged into a kotlin Pair.
            default:
                optional.Optional is_personal = (optional.Optional) obj;
                Integer unfinished_deal_count = (Integer) obj2;
                return new kotlin.Pair(is_personal, unfinished_deal_count);
        }
    }

    @Override // rx.functions.Func4
    public final Object call(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.classId) {
            // Id 21 and the default build the same BookingEditData from the four values in order;
            // they differ only in which constructor object's getClass call runs first, a call that
            // fails only when that INSTANCE is null.
            case 21: {
                DealInfoConstructor.INSTANCE.getClass();
                BookingInfo bookingInfo = (BookingInfo) obj;
                DealInfo dealInfo = (DealInfo) obj2;
                DateTimeZone dateTimeZone = (DateTimeZone) obj3;
                List list = (List) obj4;
                // Each of the four values must be non-null, or its check throws before
                // construction.
                Intrinsics.checkNotNullParameter(bookingInfo, "p0");
                Intrinsics.checkNotNullParameter(dealInfo, "p1");
                Intrinsics.checkNotNullParameter(dateTimeZone, "p2");
                Intrinsics.checkNotNullParameter(list, "p3");
                return new BookingEditData(bookingInfo, dealInfo, dateTimeZone, list);
            }
            default: {
                BookingInfoConstructor.INSTANCE.getClass();
                BookingInfo bookingInfo = (BookingInfo) obj;
                DealInfo dealInfo = (DealInfo) obj2;
                DateTimeZone dateTimeZone = (DateTimeZone) obj3;
                List list = (List) obj4;
                Intrinsics.checkNotNullParameter(bookingInfo, "p0");
                Intrinsics.checkNotNullParameter(dealInfo, "p1");
                Intrinsics.checkNotNullParameter(dateTimeZone, "p2");
                Intrinsics.checkNotNullParameter(list, "p3");
                return new BookingEditData(bookingInfo, dealInfo, dateTimeZone, list);
            }
        }
    }

    @Override // io.reactivex.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Optional postalAddress = (Optional) obj;
        Optional geolocation = (Optional) obj2;
        Optional leadData = (Optional) obj3;
        // Ignores classId; the three Optionals themselves must be non-null, though each may be
        // absent.
        Intrinsics.checkNotNullParameter(postalAddress, "postalAddress");
        Intrinsics.checkNotNullParameter(geolocation, "geolocation");
        Intrinsics.checkNotNullParameter(leadData, "leadData");
        PostalAddress address = (PostalAddress) OptionalKt.orNull(postalAddress);
        LatLng latLng = (LatLng) OptionalKt.orNull(geolocation);
        LeadData leadValue = (LeadData) OptionalKt.orNull(leadData);
        // An absent address or location leaves that field null, and the header comes from the
        // lead, so no lead means a null header.
        return new ContactLocation(leadValue != null ? leadValue.getHeader() : null, latLng, address);
    }

    /**
     * Kind 1: the lead details snapshot from the lead, its permissions, the statuses, the engage
     * state, the lead's contact data and the lead count.
     */
    @Override // io.reactivex.functions.Function6
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        LeadData lead = (LeadData) obj;
        PermissionCheck actions = (PermissionCheck) obj2;
        List<LeadStatusData> statuses = (List<LeadStatusData>) obj3;
        // An absent engage state or absent contact data is passed on as null rather than as an
        // Optional.
        EnrollmentState engageState = (EnrollmentState) OptionalKt.orNull((Optional) obj4);
        LeadContactData contactData = (LeadContactData) OptionalKt.orNull((Optional) obj5);
        // The sixth value may be any Number and is narrowed with intValue, e.g. a Long 7 gives 7;
        // like the three-argument apply, this method ignores classId.
        return new LeadInfoPartData(lead, actions, statuses, engageState, contactData, ((Number) obj6).intValue());
    }
}
