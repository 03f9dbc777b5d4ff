/*
 * Adapts many per-fetcher row readers and Rx callbacks to the Guava Function and Rx Func1
 * interfaces through one class, choosing the branch from the kind given at construction and
 * casting the stored target to the type that branch expects. In apply, some kinds build attribute
 * values directly by reading columns named by the raw SQL of expressions the owning fetcher
 * projects, so projection and reader must build identical expressions; other kinds forward to the
 * target's invoke. callAction and call select among separate sets of kinds, and a target of the
 * wrong type for its kind surfaces only as a ClassCastException when the callback runs.
 */
package app.telderen.fetchers;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;

import appointments.ReassignFuxPresenter;
import app.mitavan.ConditionalFetchFunction;
import app.mitavan.CustomerGoalCacheEntry;
import app.mitavan.FirstEntryMapper;
import app.mitavan.CustomerGoalModel;
import app.mitavan.DataLoadingState;
import app.mitavan.IdleStateMapper;
import app.mitavan.FailedStateMapper;
import app.filters.DateTimeParameter;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.DealConsumptionAttributeData;
import app.filters.DealConsumptionRateAttributeData;
import app.filters.EnrollmentAttributeData;
import app.filters.HybridEntityValue;
import app.filters.ListAttributeData;
import app.filters.NextEmailAttributeData;
import app.filters.NextTaskAttributeData;
import app.filters.NumberParameter;
import app.filters.PipelineStageData;
import app.filters.VisitGeoverificationStatusAttribute;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import sql.WhereClauses;
import kotlin.jvm.functions.Function1;

// One class serving many mapping callbacks; kind selects which one runs.
public final class CursorMapper implements Function, rx.functions.Func1 {

    /**
     * The same number means a different branch in each method: apply treats any kind outside 0 to
     * 19 as the visit summary case, callAction only distinguishes 21, and call sends any kind
     * other than 22 and 24 to 28, such as 23, to ConditionalFetchFunction.
     */
    public final int kind;

    /**
     * Never reassigned; it is cast on every call to the type the current kind expects, so a
     * mismatched kind and target fails only when invoked.
     */
    public final Object target;

    public CursorMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor;
        switch (this.kind) {
            case 0:
                cursor = (Cursor) obj;
                ContactQuery contactQuery = (ContactQuery) this.target;
                // Both columns come from ContactQuery's person-only projection; a null id becomes
                // a null HybridId while the name is passed through as read.
                Long nullableLong = CursorHelpers.getNullableLong(cursor, ContactQuery.contactColumn("_id").toRawSql());
                String nullableString = CursorHelpers.getNullableString(cursor, ContactQuery.contactColumn("name").toRawSql());
                // This only dereferences the target, so a null target throws a
                // NullPointerException here.
                contactQuery.getClass();
                return new HybridEntityValue(nullableLong != null ? new HybridId(nullableLong, null) : null, nullableString);
            case 1:
                CustomFieldBundleExtractor customFieldBundleExtractor = (CustomFieldBundleExtractor) this.target;
                // Kotlin's parameter check makes a null target fail immediately, under the given
                // name, instead of inside invoke.
                Intrinsics.checkNotNullParameter(customFieldBundleExtractor, "$tmp0");
                return customFieldBundleExtractor.invoke((Cursor) obj);
            case 2:
                cursor = (Cursor) obj;
                DaysSinceLastCommunicationFetcher daysSinceLastCommunicationFetcher = (DaysSinceLastCommunicationFetcher) this.target;
                Intrinsics.checkNotNullParameter(daysSinceLastCommunicationFetcher, "this$0");
                // A null cursor or a row without a last touch maps to null instead of throwing.
                if (cursor != null) {
                    // This first timestamp gates the whole result: when it is null, no other
                    // column is read and null is returned.
                    Long readLong = DaysSinceLastCommunicationFetcher.readLong(cursor, daysSinceLastCommunicationFetcher.touchedOrderCondition);
                    if (readLong != null) {
                        long longValue = readLong.longValue();
                        WhereClauses.Condition condition = daysSinceLastCommunicationFetcher.lastIncomingCallAt;
                        Intrinsics.checkNotNullExpressionValue(condition, "lastIncomingCallColumn");
                        Long readLong2 = DaysSinceLastCommunicationFetcher.readLong(cursor, condition);
                        WhereClauses.Condition condition2 = daysSinceLastCommunicationFetcher.lastIncomingEmailAt;
                        Intrinsics.checkNotNullExpressionValue(condition2, "lastIncomingEmailColumn");
                        Long readLong3 = DaysSinceLastCommunicationFetcher.readLong(cursor, condition2);
                        WhereClauses.Condition condition3 = daysSinceLastCommunicationFetcher.lastIncomingTextAt;
                        Intrinsics.checkNotNullExpressionValue(condition3, "lastIncomingTextColumn");
                        Long readLong4 = DaysSinceLastCommunicationFetcher.readLong(cursor, condition3);
                        WhereClauses.Condition condition4 = daysSinceLastCommunicationFetcher.lastOutgoingCallAt;
                        Intrinsics.checkNotNullExpressionValue(condition4, "lastOutgoingCallColumn");
                        Long readLong5 = DaysSinceLastCommunicationFetcher.readLong(cursor, condition4);
                        WhereClauses.Condition condition5 = daysSinceLastCommunicationFetcher.lastOutgoingEmailAt;
                        Intrinsics.checkNotNullExpressionValue(condition5, "lastOutgoingEmailColumn");
                        Long readLong6 = DaysSinceLastCommunicationFetcher.readLong(cursor, condition5);
                        WhereClauses.Condition condition6 = daysSinceLastCommunicationFetcher.lastOutgoingTextAt;
                        Intrinsics.checkNotNullExpressionValue(condition6, "lastOutgoingTextColumn");
                        // The six timestamps are passed in the order incoming call, email, text,
                        // then outgoing call, email, text; TouchTimes reads them by position.
                        TouchTimes filterSource = new TouchTimes(longValue, readLong2, readLong3, readLong4, readLong5, readLong6, DaysSinceLastCommunicationFetcher.readLong(cursor, condition6));
                        boolean isRecalculating = daysSinceLastCommunicationFetcher.isRecalculating(cursor);
                        String rawSql = daysSinceLastCommunicationFetcher.nullTouchCondition.toRawSql();
                        Intrinsics.checkNotNullExpressionValue(rawSql, "toRawSql(...)");
                        Boolean nullableBoolean = CursorHelpers.getNullableBoolean(cursor, rawSql);
                        // Unlike kind 14, a null in the null-touch column is not defaulted; this
                        // check throws.
                        Intrinsics.checkNotNull(nullableBoolean);
                        // The gating timestamp is taken as epoch milliseconds by Joda's
                        // DateTime(long); for example, 86400000 gives one day after
                        // 1970-01-01T00:00Z, shown in the default zone.
                        return new DaysSinceLastCommunicationData(isRecalculating, nullableBoolean.booleanValue(), new DateTime(longValue), filterSource.getMedium(), filterSource.getDirection());
                    }
                }
                return null;
            case 3:
                cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter((DealConsumptionFetcher) this.target, "this$0");
                org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
                // SQLite's TOTAL returns 0.0 rather than NULL when the group has no non-null
                // values, so a deal without matching orders is still expected to read a value; a
                // null would make the check below throw.
                String rawSql2 = WhereClauses.raw("TOTAL(DealConsumptionFetcher_external_orders.value)").toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql2, "toRawSql(...)");
                Object total = microOrm.getColumn(rawSql2).as(BigDecimal.class).apply(cursor);
                Intrinsics.checkNotNull(total);
                BigDecimal bigDecimal = (BigDecimal) total;
                Intrinsics.checkNotNull(cursor);
                String rawSql3 = WhereClauses.column("deals", "currency").toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql3, "toRawSql(...)");
                String nullableString2 = CursorHelpers.getNullableString(cursor, rawSql3);
                // A deal row with a null currency makes this check throw.
                Intrinsics.checkNotNull(nullableString2);
                // Unlike the total and the currency, the pipeline category gets no null check.
                return new DealConsumptionAttributeData(bigDecimal, nullableString2, microOrm.getColumn(WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category").toRawSql()).as(ProviderContract.PipelineCategory.class).apply(cursor));
            case 4:
                cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter((DealConsumptionRateFetcher) this.target, "this$0");
                Intrinsics.checkNotNull(cursor);
                // The total is divided as a double by deals.scope, scaled to a percentage and
                // rounded: a total of 45 with scope 60 gives ROUND(45.0 / 60 * 100) = 75. A scope
                // of 0 makes SQLite's division NULL, read as a null rate. The text names
                // DealConsumptionFetcher's join aliases, so the cursor must carry a column with
                // exactly this SQL.
                String rawSql4 = WhereClauses.raw("ROUND(CAST(TOTAL(DealConsumptionFetcher_external_orders.value) AS DOUBLE) / deals.scope * 100)").toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql4, "toRawSql(...)");
                Integer nullableInt = CursorHelpers.getNullableInt(cursor, rawSql4);
                org.chalup.microorm.MicroOrm microOrm2 = ModelRegistry.adapters;
                return new DealConsumptionRateAttributeData(nullableInt, microOrm2.getColumn(WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category").toRawSql()).as(ProviderContract.PipelineCategory.class).apply(cursor));
            case 5:
                cursor = (Cursor) obj;
                DealStageFetcher dealStageFetcher = (DealStageFetcher) this.target;
                // All five stage fields are read as nullable with no checks, each by the raw SQL
                // of the matching field expression on the fetcher.
                return new PipelineStageData(CursorHelpers.getNullableInt(cursor, dealStageFetcher.positionField.toRawSql()), CursorHelpers.getNullableLong(cursor, dealStageFetcher.idField.toRawSql()), CursorHelpers.getNullableString(cursor, dealStageFetcher.nameField.toRawSql()), CursorHelpers.getNullableString(cursor, dealStageFetcher.categoryField.toRawSql()), CursorHelpers.getNullableLong(cursor, dealStageFetcher.pipelineIdField.toRawSql()));
            case 6:
                // Kinds 6 to 11 only forward the row to the target's invoke and cast the result; a
                // result of another type throws ClassCastException at the cast.
                ActiveEnrollmentsAttribute.EnrollmentIdReader enrollmentIdReader = (ActiveEnrollmentsAttribute.EnrollmentIdReader) this.target;
                Intrinsics.checkNotNullParameter(enrollmentIdReader, "$tmp0");
                return (Long) enrollmentIdReader.invoke(obj);
            case 7:
                ActiveEnrollmentsAttribute.EnrollmentReader enrollmentReader = (ActiveEnrollmentsAttribute.EnrollmentReader) this.target;
                Intrinsics.checkNotNullParameter(enrollmentReader, "$tmp0");
                return (EnrollmentAttributeData) enrollmentReader.invoke(obj);
            case 8:
                NextEmailIdReader nextEmailIdReader = (NextEmailIdReader) this.target;
                Intrinsics.checkNotNullParameter(nextEmailIdReader, "$tmp0");
                return (Long) nextEmailIdReader.invoke(obj);
            case 9:
                NextEmailRowMapper nextEmailRowMapper = (NextEmailRowMapper) this.target;
                Intrinsics.checkNotNullParameter(nextEmailRowMapper, "$tmp0");
                return (NextEmailAttributeData) nextEmailRowMapper.invoke(obj);
            case 10:
                NextTaskIdReader nextTaskIdReader = (NextTaskIdReader) this.target;
                Intrinsics.checkNotNullParameter(nextTaskIdReader, "$tmp0");
                return (Long) nextTaskIdReader.invoke(obj);
            case 11:
                NextTaskRowMapper nextTaskRowMapper = (NextTaskRowMapper) this.target;
                Intrinsics.checkNotNullParameter(nextTaskRowMapper, "$tmp0");
                return (NextTaskAttributeData) nextTaskRowMapper.invoke(obj);
            case 12:
                cursor = (Cursor) obj;
                SmartAttributeStateFetcher smartAttributeStateFetcher = (ResourceFetcher) this.target;
                Intrinsics.checkNotNullParameter(smartAttributeStateFetcher, "this$0");
                boolean isRecalculating2 = smartAttributeStateFetcher.isRecalculating(cursor);
                String rawSql5 = smartAttributeStateFetcher.buildStateCondition().toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql5, "toRawSql(...)");
                // The state value is treated as epoch milliseconds. A null state gives a
                // DateTimeParameter with a null time that still carries the recalculating flag.
                Long nullableLong2 = CursorHelpers.getNullableLong(cursor, rawSql5);
                return new DateTimeParameter(nullableLong2 != null ? new DateTime(nullableLong2.longValue()) : null, isRecalculating2);
            case 13:
                cursor = (Cursor) obj;
                SmartAttributeStateFetcher smartAttributeStateFetcher2 = (SecondaryResourceFetcher) this.target;
                Intrinsics.checkNotNullParameter(smartAttributeStateFetcher2, "this$0");
                Intrinsics.checkNotNull(cursor);
                boolean isRecalculating3 = smartAttributeStateFetcher2.isRecalculating(cursor);
                String rawSql6 = smartAttributeStateFetcher2.buildStateCondition().toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql6, "toRawSql(...)");
                // Reads the same state column as kind 12, but as a nullable Integer instead of a
                // timestamp.
                return new NumberParameter(isRecalculating3, CursorHelpers.getNullableInt(cursor, rawSql6));
            case 14:
                cursor = (Cursor) obj;
                LastTouchAttribute lastTouchAttribute = (LastTouchAttribute) this.target;
                Intrinsics.checkNotNullParameter(lastTouchAttribute, "this$0");
                Intrinsics.checkNotNull(cursor);
                boolean isRecalculating4 = lastTouchAttribute.isRecalculating(cursor);
                String rawSql7 = lastTouchAttribute.buildStateCondition().toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql7, "toRawSql(...)");
                Long nullableLong3 = CursorHelpers.getNullableLong(cursor, rawSql7);
                DateTime dateTime = nullableLong3 != null ? new DateTime(nullableLong3.longValue()) : null;
                String rawSql8 = lastTouchAttribute.nullTouchCondition.toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql8, "toRawSql(...)");
                Boolean nullableBoolean2 = CursorHelpers.getNullableBoolean(cursor, rawSql8);
                // A null null-touch flag is read as false here, where kind 2 would throw.
                return new ListAttributeData(isRecalculating4, dateTime, nullableBoolean2 != null ? nullableBoolean2.booleanValue() : false);
            case 15:
                // Kinds 15 to 19 forward to the target's invoke. Kinds 17 to 19 cast the argument
                // to Cursor first, so a non-Cursor argument throws.
                IdColumnReader idColumnReader = (IdColumnReader) this.target;
                Intrinsics.checkNotNullParameter(idColumnReader, "$tmp0");
                return (Long) idColumnReader.invoke(obj);
            case 16:
                VerificationStatusReader verificationStatusReader = (VerificationStatusReader) this.target;
                Intrinsics.checkNotNullParameter(verificationStatusReader, "$tmp0");
                return (VisitGeoverificationStatusAttribute) verificationStatusReader.invoke(obj);
            case 17:
                VisitOwnerIdMapper visitOwnerIdMapper = (VisitOwnerIdMapper) this.target;
                Intrinsics.checkNotNullParameter(visitOwnerIdMapper, "$tmp0");
                return visitOwnerIdMapper.invoke((Cursor) obj);
            case 18:
                VisitOwnerRowMapper visitOwnerRowMapper = (VisitOwnerRowMapper) this.target;
                Intrinsics.checkNotNullParameter(visitOwnerRowMapper, "$tmp0");
                return visitOwnerRowMapper.invoke((Cursor) obj);
            case 19:
                VisitIdExtractor visitIdExtractor = (VisitIdExtractor) this.target;
                Intrinsics.checkNotNullParameter(visitIdExtractor, "$tmp0");
                return visitIdExtractor.invoke((Cursor) obj);
            default:
                // Reached by kind 20 and by any kind apply does not list, including 21 to 28,
                // which callAction and call handle. Those kinds throw ClassCastException here
                // unless the target is a VisitSummaryExtractor.
                VisitSummaryExtractor visitSummaryExtractor = (VisitSummaryExtractor) this.target;
                Intrinsics.checkNotNullParameter(visitSummaryExtractor, "$tmp0");
                return visitSummaryExtractor.invoke((Cursor) obj);
        }
    }

    /**
     * Only kind 21 is special; every other kind treats the target as a Function1.
     */
    public final void callAction(Object obj) {
        switch (this.kind) {
            case 21:
                // The Void cast fails for any non-null value, so this branch accepts only null.
                Void unused = (Void) obj;
                ReassignFuxPresenter reassignFuxPresenter = (ReassignFuxPresenter) this.target;
                // The flag is set before showFuxIfEligible runs, so that call already sees the
                // presenter as attached.
                reassignFuxPresenter.attached = true;
                reassignFuxPresenter.showFuxIfEligible();
                return;
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public final Object call(Object obj) {
        switch (this.kind) {
            case 22:
                // Kinds 22, 26 and 28 each invoke a Function1 target and differ only in the result
                // cast.
                return (CustomerGoalModel) ((Function1) this.target).invoke(obj);
            default:
                // Reached by kind 23 and by every unlisted kind. Although it is written before
                // case 24, it still runs only when no case matches.
                return (rx.Observable) ((ConditionalFetchFunction) this.target).invoke(obj);
            case 24:
                IdleStateMapper idleStateMapper = (IdleStateMapper) this.target;
                Intrinsics.checkNotNullParameter(idleStateMapper, "$tmp0");
                return (DataLoadingState) idleStateMapper.invoke(obj);
            case 25:
                FailedStateMapper failedStateMapper = (FailedStateMapper) this.target;
                Intrinsics.checkNotNullParameter(failedStateMapper, "$tmp0");
                return (DataLoadingState) failedStateMapper.invoke(obj);
            case 26:
                return (DataLoadingState) ((Function1) this.target).invoke(obj);
            case 27:
                FirstEntryMapper firstEntryMapper = (FirstEntryMapper) this.target;
                Intrinsics.checkNotNullParameter(firstEntryMapper, "$tmp0");
                return (CustomerGoalCacheEntry) firstEntryMapper.invoke(obj);
            case 28:
                return (rx.Observable) ((Function1) this.target).invoke(obj);
        }
    }
}
