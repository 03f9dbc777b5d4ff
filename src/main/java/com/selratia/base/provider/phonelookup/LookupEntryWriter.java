/*
 * Keeps the phone_number_lookup table in step with one source row. rebuildLookup deletes that
 * source's existing entries for the local id, compiles the insert statement and loads the row's
 * phone number; normalizeAndInsert then normalizes it and writes one entry through
 * LookupEntryStatement. A number that fails normalization is reported through the
 * GatheringReporter instead of thrown, so that row ends up with no entry. The statement is closed
 * and lookup observers are notified even when loading or inserting throws.
 */
package com.selratia.base.provider.phonelookup;

import android.content.ContentResolver;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

import com.google.common.base.Joiner;
import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import sql.ContentDelete;
import sql.WhereClauses;
import app.agenda.Builders;

public final class LookupEntryWriter {

    /**
     * Wraps one compiled insert: statement must be assigned before insert is called, as
     * rebuildLookup does, and the caller closes it.
     */
    public static final class LookupEntryStatement {

        public SQLiteStatement statement;

        /**
         * Five placeholders in column order, source_type, source_local_id, national_phone_number,
         * country_code and extension, matching bind indexes 1 to 5 in insert.
         */
        public static final String INSERT_SQL;

        public final void insert(String sourceType, long sourceLocalId, long nationalNumber,
                    Integer countryCode, String extension) {

            SQLiteStatement statement = this.statement;

            statement.bindString(1, sourceType);
            statement.bindLong(2, sourceLocalId);
            statement.bindLong(3, nationalNumber);

            // Country code and extension are optional in a NormalizedNumber, so a null one is
            // bound as SQL NULL and every placeholder gets a value on each run.
            if (countryCode != null) {
                statement.bindLong(4, countryCode.intValue());
            } else {
                statement.bindNull(4);
            }

            if (extension != null) {
                statement.bindString(5, extension);
            } else {
                statement.bindNull(5);
            }

            long rowId = statement.executeInsert();
            // Clearing the bindings after each run leaves the compiled statement ready for another
            // row, with no values carried over.
            statement.clearBindings();

            // executeInsert returns -1 when no row was inserted, and that case becomes an
            // SQLException.
            if (rowId < 1L) {
                throw new SQLException("Couldn't insert phone lookup entry");
            }
        }

        static {
            INSERT_SQL = Builders.concat(
                    new StringBuilder("INSERT INTO phone_number_lookup ("),
                    Joiner.on(",").join(
                            "source_type",
                            "source_local_id",
                            "national_phone_number",
                            "country_code",
                            "extension"
                        ),
                    ") VALUES (?, ?, ?, ?, ?);"
                );
        }
    }

    public final GatheringReporter errorReporter;

    public LookupEntryWriter(GatheringReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    /**
     * Only NumberNormalizationException is caught here; an SQLException from insert reaches the
     * caller.
     */
    public final void normalizeAndInsert(PhoneNumberNormalizer normalizer,
                                   LookupEntryStatement writer,
                                   String sourceType,
                                   ContactPhoneNumber pn) {
        try {
            PhoneNumberNormalizer.NormalizedNumber nn = normalizer.normalize(pn.getNumber());
            Objects.toString(nn);

            writer.insert(
                    sourceType,
                    pn.getSourceLocalId(),
                    nn.getNationalNumber(),
                    nn.getCountryCode(),
                    nn.getExtension()
                );
        } catch (NumberNormalizationException e) {
            // The report carries the raw number under phone_number, together with the cause.
            ErrorReport report = new ErrorReport(
                    ErrorReport.EventType.PHONE_NORMALIZATION_ERROR,
                    ImmutableMap.of("phone_number", pn.getNumber()),
                    e
                );

            errorReporter.buildIssueReport(report);
        }
    }

    public final void rebuildLookup(ContentResolver resolver,
                       PhoneNumberNormalizer normalizer,
                       SQLiteDatabase db,
                       LookupSource source,
                       long localId) {
        Objects.toString(source);

        // drops the previous entries of this source before inserting the new one
        ContentDelete builder = new ContentDelete();
        builder.table = "phone_number_lookup";

        WhereClauses.Condition sourceTypeCondition = EngageValueFunction.condition("source_type", "==");

        String[] sourceTypes = {source.sourceType()};
        builder.where(sourceTypeCondition.getSelection(), sourceTypeCondition.toSelectionArgs(sourceTypes));

        WhereClauses.Condition localIdCondition = WhereClauses.column("source_local_id");
        localIdCondition.setOperator("==");
        localIdCondition.finish();

        Long[] localIds = {localId};
        builder.where(localIdCondition.getSelection(), localIdCondition.toSelectionArgs(localIds));

        // The delete runs first, so after a call this source and id hold at most the one entry
        // written below.
        builder.execute(db);

        LookupEntryStatement writer = new LookupEntryStatement();

        writer.statement = db.compileStatement(LookupEntryStatement.INSERT_SQL);

        try {
            ContactPhoneNumber pn = source.loadContact(localId, db);

            // A null result from loadContact skips the insert and leaves no entry for this id.
            if (pn != null) {
                normalizeAndInsert(normalizer, writer, source.sourceType(), pn);
            }
        } finally {
            // The finally block closes the statement and calls notifyChange with syncToNetwork
            // false, whether or not an entry was written.
            writer.statement.close();
            resolver.notifyChange(ProviderContract.LookupUris.CONTENT_URI, null, false);
        }
    }

}
