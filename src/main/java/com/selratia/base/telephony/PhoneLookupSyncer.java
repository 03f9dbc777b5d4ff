/*
 * Stores phone numbers in the app's content provider and finds them again, normalizing each number
 * first through the wrapper held in lookup. syncPhoneNumber sends one batch: a phone-number
 * insert, then one link row for each callable the matcher returns for that number.
 * findByPhoneNumber finds a stored number by its national number, and findGsmNumbers finds a
 * mapping row by server id. Both queries read the whole cursor into a list, close it, and return
 * the first row or absent. A normalization failure ends either phone-number method quietly, so the
 * sync writes nothing and the lookup returns absent.
 */
package com.selratia.base.telephony;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.CursorWrapper;
import android.os.RemoteException;
import android.util.Log;

import com.selratia.base.api.model.EntityPhoneNumber;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.PhoneNumberMapping;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CachingPhoneNormalizer;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer.NormalizedNumber;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;

import cursors.SafeCursor;
import optional.Absent;
import optional.Optional;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

public abstract class PhoneLookupSyncer {

    private static final String TAG = "z";

    public final Context context;

    /**
     * Every normalize call in this class goes through this wrapper around the normalizer passed to
     * the constructor.
     */
    public final CachingPhoneNormalizer lookup;

    /**
     * Supplies the objects that become link rows during syncPhoneNumber.
     */
    public final CallableMatcher repository;

    public PhoneLookupSyncer(Context context, PhoneNumberNormalizer normalizer,
            CallableMatcher callableMatcher) {
        this.context = context;
        this.lookup = new CachingPhoneNormalizer(normalizer);
        this.repository = callableMatcher;
    }

    /**
     * Counts and the raw number are stored as given. Remote and batch failures are logged and not
     * rethrown, so a caller cannot tell whether any row was written.
     */
    public final void syncPhoneNumber(int callsCount, int textMessagesCount, String phoneNumber) {
        GsmPhoneNumber prefilledGsmPhoneNumber = new GsmPhoneNumber();
        prefilledGsmPhoneNumber.callsCount = callsCount;
        prefilledGsmPhoneNumber.textMessagesCount = textMessagesCount;
        prefilledGsmPhoneNumber.phoneNumber = phoneNumber;
        prefilledGsmPhoneNumber.deviceId = "unknown"; // the placeholder device id of the GSM conversations that NewConversationFragment stores
        try {
            // Normalization runs before any operation is built, so a NumberNormalizationException
            // here leaves the provider untouched.
            prefilledGsmPhoneNumber.normalizedNumber = lookup.normalize(phoneNumber);
            ContentResolver contentResolver = context.getContentResolver();

            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // This insert must stay at index 0, because each link insert takes its
            // local_gsm_phone_number_id from result 0. Moving it would attach the links to another
            // row's result. The URI also carries has_server_id=true and the don't-sync marker.
            operations.add(ContentProviderOperation.newInsert(
                    UriQueryUtils.withDontSync(UriQueryUtils.appendParameter(
                            ProviderContract.PhoneNumbersContract.CONTENT_URI, "has_server_id", "true")))
                    .withValues(prefilledGsmPhoneNumber.toContentValues()).build());

            // each link row points back at the phone number inserted by the first operation
            for (Object gsmNumberMapping : repository
                    .findCallables(prefilledGsmPhoneNumber)) {
                operations.add(ContentProviderOperation
                        .newInsert(ProviderContract.GsmPhoneLinksContract.CONTENT_URI)
                        .withValues(ModelRegistry.adapters.toContentValues(gsmNumberMapping))
                        .withValueBackReference("local_gsm_phone_number_id", 0).build());
            }

            // If the matcher returns no callables, the batch holds only the phone-number insert.
            contentResolver.applyBatch("com.selratia.base.provider.PjProvider", operations);

        } catch (NumberNormalizationException ignore) {
            // The message is read and dropped, and the method returns without writing anything.
            ignore.getMessage();
        } catch (RemoteException e) {
            Log.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Matches on the national number alone, so two inputs that normalize to the same national
     * number but differ in country code find the same row.
     */
    public final Optional<GsmPhoneNumber> findByPhoneNumber(String phoneNumber) {
        try {
            final NormalizedNumber normalizedNumber = lookup.normalize(phoneNumber);

            SelectionBuilder selection = new SelectionBuilder();
            selection.where("national_phone_number= ?", new Long[] { normalizedNumber.getNationalNumber() });
            CursorWrapper cursor;
            try {
                // the row limit is passed along with the sort order
                cursor = new SafeCursor(new ResolverQuery(1, context.getContentResolver()).query(
                        ProviderContract.PhoneNumbersContract.CONTENT_URI,
                        new ProjectionBuilder().build(),
                        selection.getSelection(),
                        selection.getSelectionArgs(), "_id LIMIT 1"));
            } catch (RemoteException e) {
                // A remote failure surfaces as an unchecked exception rather than as absent.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            FluentIterable rows;
            try {
                ArrayList list = new ArrayList<>();
                // moveToPosition returns false past the last row, so an empty cursor gives an
                // empty list. The finally block closes the cursor even if a row fails to convert.
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(ModelRegistry.adapters.fromCursor(cursor, GsmPhoneNumber.class));
                }
                rows = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            // No rows makes orNull return null, which fromNullable turns into absent.
            return Optional.fromNullable((GsmPhoneNumber) rows.first().orNull());
        } catch (NumberNormalizationException ignore) {
            ignore.getMessage();
            // The shared absent instance is cast through the raw Optional type to fit the return
            // type.
            return (Optional<GsmPhoneNumber>) (Optional) Absent.INSTANCE;
        }
    }

    /**
     * Returns the mapping rows for this number's server id that are not flagged deleted.
     */
    public final Optional<PhoneNumberMapping> findGsmNumbers(GsmPhoneNumber prefilledGsmPhoneNumber) {
        SelectionBuilder selection = new SelectionBuilder();
        // serverId is concatenated into the SQL text rather than bound; a null serverId gives the text
        // "null".
        selection.where("gsm_phone_number_id = " + prefilledGsmPhoneNumber.serverId);
        // Mapping rows flagged as deleted are excluded.
        selection.where("deleted_flag = 0");
        CursorWrapper cursor;
        try {
            cursor = new SafeCursor(new ResolverQuery(1, context.getContentResolver()).query(
                    ProviderContract.GsmPhoneNumbersContract.CONTENT_URI,
                    new ProjectionBuilder().build(),
                    selection.getSelection(),
                    selection.getSelectionArgs(), null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable rows;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(ModelRegistry.adapters.fromCursor(cursor, PhoneNumberMapping.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // Every matching row is read, but only the first is returned. With a null sort order, the
        // provider decides which row comes first.
        return Optional.fromNullable((PhoneNumberMapping) rows.first().orNull());
    }
}
