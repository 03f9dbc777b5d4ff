/*
 * Models a phone number tied to a device id, with counts of calls and text messages, an ignored
 * flag, and a normalized form that toContentValues derives from phoneNumber before the row is
 * written. GsmPhoneNumberQuery finds modified rows in two steps. First it reads the ids of all
 * rows under GsmPhoneNumbersContract. Then it asks the modified query for rows that are ignored or
 * whose id is among those ids, maps each row to a model, and drops entries held in the backoff
 * set.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mapping.CursorMappers;
import sync.BackoffTableSync.BackoffTableEntry;
import com.google.common.base.Joiner;
import microorm.CursorMapper;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.QueryBuilder;
import query.SelectionBuilder;
import com.google.gson.annotations.SerializedName;

public class GsmPhoneNumber extends BaseModel {

    /**
     * One normalizer instance shared by every GsmPhoneNumber.
     */
    public static final PhoneNumberNormalizerImpl NORMALIZER = PhoneNumberNormalizerImpl.INSTANCE;

    @SerializedName("phone_number")
    @Column("phone_number")
    public String phoneNumber;

    @SerializedName("device_id")
    @Column("device_id")
    public String deviceId;

    @SerializedName("ignored")
    @Column("ignored")
    public boolean ignored;

    @Column(value = "text_messages_count",treatNullAsDefault = true)
    public Integer textMessagesCount;

    @Column(value = "calls_count",treatNullAsDefault = true)
    public Integer callsCount;

    /**
     * Embedded columns are filled in from phoneNumber by toContentValues when they are absent.
     */
    @Embedded
    public PhoneNumberNormalizer.NormalizedNumber normalizedNumber;

    @SuppressWarnings("unused")
    public static final class GsmPhoneNumberQuery extends AbstractResourceSync<GsmPhoneNumber> {

        public GsmPhoneNumberQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<GsmPhoneNumber> getModelClass() {
            return GsmPhoneNumber.class;
        }

        @Override
        public final String getTableName() {
            return "gsm_phone_number";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "gsm_phone_numbers";
        }

        @Override
        public final List<GsmPhoneNumber> queryModified(int chunkSize, Set<BackoffTableEntry> backoffTableEntries) throws RemoteException {
            // With no modified uri there is nothing to read, so an empty list is returned.
            if (getModifiedUri() != null) {
                // An empty SelectionBuilder adds no filter, so every row under the contract's
                // content uri is read.
                final SelectionBuilder selectionBuilder = new SelectionBuilder();

                final Cursor ids = new QueryExecutor(0, resolver).query(
                        ProviderContract.GsmPhoneNumbersContract.CONTENT_URI,
                        new ProjectionBuilder().build(),
                        selectionBuilder.selectionClause(),
                        selectionBuilder.selectionArgs(),
                        null);
                final com.google.common.collect.ImmutableList idsList = new SafeCursor(ids)
                        .mapRows(new SortOrder("gsm_phone_number_id", 2))
                        .toList();
                final QueryBuilder queryBuilder = createModifiedQuery(chunkSize);

                // The id list is joined into the clause text, so ids 4 and 7 give "ignored=1 OR id
                // IN (4,7)"; ignored rows pass whatever their id.
                queryBuilder.selection
                        .where("ignored=1 OR id IN (" + Joiner.on(",").join(idsList) + ")", new Object[0]);

                final SafeCursor cursor = queryBuilder.execute(resolver);
                final CursorMapper mapper = CursorMappers.mapperFor(ModelRegistry.adapters, GsmPhoneNumber.class, cursor);

                try {
                    final List changedItems = new ArrayList<>();
                    // Steps through positions until moveToPosition fails, filling a fresh instance
                    // for each row.
                    for (int position = 0; cursor.moveToPosition(position); position++) {
                        changedItems.add(mapper.fill(cursor, mapper.newInstance()));
                    }
                    // filterExcluded removes entries matching the backoff set before the result is
                    // copied into an immutable list.
                    return com.google.common.collect.ImmutableList.copyOf(AbstractResourceSync.filterExcluded(com.google.common.collect.FluentIterable.from(changedItems), backoffTableEntries));
                } finally {
                    cursor.close();
                }
            }
            return com.google.common.collect.ImmutableList.of();
        }
    }

    @Override
    public final ContentValues toContentValues() {
        // Normalizes at most once, because the result is kept on the object and later calls reuse
        // it. If phoneNumber cannot be normalized, the exception is swallowed, normalizedNumber
        // stays null and the values are built without it.
        if (normalizedNumber == null) {
            try {
                normalizedNumber = NORMALIZER.normalize(phoneNumber);
            } catch (NumberNormalizationException e) {
                // ignore
            }
        }
        return ModelRegistry.adapters.toContentValues(this);
    }

}
