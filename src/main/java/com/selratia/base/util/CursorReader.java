/*
 * Static helpers for Android cursors, SQLite writes, intents, bundles, fragments and Guava ranges,
 * plus instance methods that implement PipelineProvider, RangeSource and Guava's Function. The
 * instance methods hold no state of their own. They read and change the shared
 * NetworkQualityMonitor.Holder.instance or the CachedValues holder, so every CursorReader behaves
 * the same. The bandwidth methods getStart, reset and setRange lock the monitor object while they
 * read or write its estimator and quality fields. setRange feeds new samples into that shared
 * state, and getStart and getSelection read it back.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import network.quality.BandwidthEstimator;
import network.quality.NetworkQualityMonitor;
import network.quality.QualityLevel;

import kotlin.collections.CollectionsKt;

import com.selratia.base.files.DocumentShareService;
import com.google.common.base.Function;
import com.google.common.collect.BoundType;

import app.crashreport.CrashConsumingReporter;

import cursors.SortOrder;
import cursors.SafeCursor;

import app.api.ComposeEmailSection;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

import optional.Absent;
import optional.Optional;
import com.google.common.base.Strings;

import org.chalup.microorm.MicroOrm;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import rx.Observable;

import mapping.CursorMapper;


import app.database2.DispatchAdapter;
import app.agenda.Builders;
import app.appointments.ui.SwitchFunction;

public final class CursorReader implements PipelineProvider, RangeSource, Function {
    public static final int ZERO = 0;
    /**
     * Both instances share all state through the static holders, so either one can be passed where
     * a PipelineProvider, RangeSource or Function is needed.
     */
    public static final CursorReader INSTANCE = new CursorReader();
    public static final CursorReader SECOND_INSTANCE = new CursorReader();

    @Override // com.selratia.base.util.PipelineProvider
    public final Observable getPipelines() {
        // Delegates to the shared CachedValues holder, so every instance exposes the same
        // pipelines source.
        return CachedValues.pipelines.observe();
    }

    /**
     * Uses getColumnIndex, which returns -1 for an unknown column. A missing column therefore
     * yields null here, while readString and getNullableString use getColumnIndexOrThrow and throw
     * instead.
     */
    public static final String getStringOrNull(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    @Override // com.selratia.base.util.RangeSource
    public final QualityLevel getSelection() {
        // Reads the quality without taking the monitor lock that getStart, reset and setRange
        // hold.
        QualityLevel quality = NetworkQualityMonitor.Holder.instance.getQuality();
        Intrinsics.checkNotNullExpressionValue(quality, "getCurrentBandwidthQuality(...)");
        return quality;
    }

    public static final boolean hasPackageFeature(Context context, String feature) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getPackageManager().hasSystemFeature(feature);
    }

    /**
     * A null id inserts a row, and insertOrThrow returns the new row id or throws SQLException. A
     * non-null id updates the row whose _id matches and returns that same id; the count of changed
     * rows is not checked. For example, id 42 returns 42 whether or not a row 42 existed.
     */
    public static final long upsert(ContentValues values, SQLiteDatabase database, Long id, String table) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Intrinsics.checkNotNullParameter(values, "values");
        if (id == null) {
            return database.insertOrThrow(table, null, values);
        }
        database.update(table, values, "_id=?", new String[]{id.toString()});
        return id.longValue();
    }

    public static boolean isInPresetSet(ComposeEmailSection feature) {
        return CachedValues.enabledFeatures.get().contains(feature);
    }

    public static final boolean isPickIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intrinsics.areEqual tolerates a null action, so an intent without an action gives false.
        return Intrinsics.areEqual(intent.getAction(), "intent.action.PICK_MULTIPLE") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.PICK");
    }

    /**
     * Two null bundles count as equal, and exactly one null does not. Sizes must match, and the
     * first bundle must contain every key of the second, so the key sets are identical. For
     * example, {a:1,b:2} against {a:1,c:2} has equal sizes but fails containsAll and gives false.
     */
    public static final boolean bundlesEqual(Bundle first, Bundle second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        Set<String> keySet = first.keySet();
        Set<String> otherKeySet = second.keySet();
        Intrinsics.checkNotNullExpressionValue(otherKeySet, "keySet(...)");
        if (!keySet.containsAll(otherKeySet)) {
            return false;
        }
        Iterator<String> iterator = first.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = first.get(key);
            Object otherValue = second.get(key);
            // Recursion happens only when both values are Bundles. If only one side is a Bundle,
            // the check falls through to plain equality, which then fails.
            if ((value instanceof Bundle) && (otherValue instanceof Bundle)) {
                if (!bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                    return false;
                }
            } else if (!Intrinsics.areEqual(value, otherValue)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean canResolveIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (intent != null) {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept CATEGORY_DEFAULT, the
            // set that startActivity can launch for an implicit intent. A null intent skips the
            // lookup and gives false.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
            if (!((Collection) activities).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isColumnNull(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so this
        // never reports an unknown column as null.
        return cursor.isNull(cursor.getColumnIndexOrThrow(columnName));
    }

    public static final void markModified(ContentUpdate contentUpdate) {
        // Only adds the flag to the pending values. Nothing is written until the ContentUpdate
        // itself runs.
        ContentValuesHelper.put(contentUpdate.values, Boolean.TRUE, "modified_flag");
    }

    public static void setComponentsEnabled(Context context, boolean enabled, Class... componentClasses) {
        // Each class becomes a ComponentName in the context's own package. DONT_KILL_APP keeps the
        // app process running after the change. With an empty varargs array nothing is changed.
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        for (Class cls : componentClasses) {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, (Class<?>) cls), state, PackageManager.DONT_KILL_APP);
        }
    }

    public static final void showToast(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The application context is passed so the toast does not hold a reference to the caller's
        // context.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Folds the list starting from BigDecimal.ZERO, so an empty list returns ZERO. For example,
     * [1.5, 2.25] gives 3.75. A null element makes add throw NullPointerException.
     */
    public static final BigDecimal sumDecimals(ArrayList list) {
        BigDecimal sum = BigDecimal.ZERO;
        Iterator<BigDecimal> iterator = ((ArrayList<BigDecimal>) list).iterator();
        while (iterator.hasNext()) {
            BigDecimal next = iterator.next();
            Intrinsics.checkNotNull(sum);
            sum = sum.add(next);
            Intrinsics.checkNotNullExpressionValue(sum, "add(...)");
        }
        Intrinsics.checkNotNullExpressionValue(sum, "fold(...)");
        return sum;
    }

    public static final void performFragmentTransaction(FragmentManager manager, Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // The block only configures the transaction. If it throws, commit is never reached and
        // nothing is scheduled.
        block.invoke(transaction);
        transaction.commit();
    }

    public static final void runInTransaction(SQLiteDatabase database, Function1 block) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        // A non-exclusive transaction still lets other connections read while this one writes,
        // when write-ahead logging is on.
        database.beginTransactionNonExclusive();
        try {
            block.invoke(database);
            // Reached only if the block returns normally. endTransaction in the finally then
            // commits. If the block throws, the same call rolls back and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Maps each present endpoint through the function and keeps its bound type. For example,
     * [1..5) mapped by x*10 becomes [10..50). The function must keep the order of the endpoints,
     * or Range.range throws IllegalArgumentException when the mapped lower endpoint exceeds the
     * upper one.
     */
    public static com.google.common.collect.Range transformRange(com.google.common.collect.Range range, Function function) {
        range.getClass();
        if (range.hasLowerBound() && range.hasUpperBound()) {
            Comparable lowerEndpoint = (Comparable) function.apply(range.lowerEndpoint());
            BoundType lowerType = range.lowerBoundType();
            Comparable upperEndpoint = (Comparable) function.apply(range.upperEndpoint());
            BoundType upperType = range.upperBoundType();
            lowerType.getClass();
            upperType.getClass();
            return com.google.common.collect.Range.range(lowerEndpoint, lowerType, upperEndpoint, upperType);
        }
        if (range.hasLowerBound()) {
            Comparable endpoint = (Comparable) function.apply(range.lowerEndpoint());
            BoundType boundType = range.lowerBoundType();
            // A one-sided lower bound is rebuilt from its type. For example, (3..+inf) mapped by
            // x*10 gives greaterThan(30), and [3..+inf) gives atLeast(30).
            switch (boundType) {
                case OPEN:
                    return com.google.common.collect.Range.greaterThan(endpoint);
                case CLOSED:
                    return com.google.common.collect.Range.atLeast(endpoint);
                default:
                    throw new AssertionError();
            }
        }
        if (range.hasUpperBound()) {
            Comparable endpoint = (Comparable) function.apply(range.upperEndpoint());
            BoundType boundType = range.upperBoundType();
            switch (boundType) {
                case OPEN:
                    return com.google.common.collect.Range.lessThan(endpoint);
                case CLOSED:
                    return com.google.common.collect.Range.atMost(endpoint);
                default:
                    throw new AssertionError();
            }
        }
        // Only a range with neither bound, such as Range.all(), reaches this point.
        throw new IllegalArgumentException();
    }

    public static final Uri buildMailtoUri(String to) {
        Intrinsics.checkNotNullParameter(to, "to");
        StringBuilder builder = new StringBuilder("mailto:");
        // The "mailto:" prefix is 7 characters long, so substring(7) removes it and it is not
        // doubled in the result.
        if (MailTo.isMailTo(to)) {
            to = to.substring(7);
            Intrinsics.checkNotNullExpressionValue(to, "substring(...)");
        }
        builder.append(Uri.encode(to));
        Uri uri = Uri.parse(builder.toString());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return uri;
    }

    public static final void deleteWhereNotIn(DeleteBuilder deleteBuilder, String column, ArrayList values) {
        // Builds "column NOT IN (v1, v2)" by joining the values' string forms with ", ". The limit
        // of -1 means the list is never cut short, so the "..." marker is not used. The values are
        // written into the SQL text itself, which is why the argument array is empty.
        String sql = Builders.appendClosing(DispatchAdapter.builderOfPair(column, " NOT IN ("), CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null), ')');
        Object[] args = new Object[0];
        deleteBuilder.selection.where(sql, args);
    }

    public static final void updateArguments(Fragment fragment, Function1 action) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            // Bundle.EMPTY serves only as the copy source. The action always edits the new Bundle,
            // never the fragment's current arguments or the shared empty instance.
            arguments = Bundle.EMPTY;
        }
        Bundle bundle = new Bundle(arguments);
        action.invoke(bundle);
        fragment.setArguments(bundle);
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Copies the incoming list into a new mutable list, so the caller's list is never changed
        // by later edits to the copy.
        return CollectionsKt.toMutableList((Collection) (List) obj);
    }

    /**
     * Depth-first walk that keeps first-visit order in the LinkedHashSet. If add returns false the
     * item was already visited, so the walk stops there and cycles end. For example, items [A]
     * with A->[B] and B->[A,C] gives A, B, C.
     */
    public static void collectTransitive(LinkedHashSet result, Collection items, Map dependencies) {
        for (Object item : items) {
            if (result.add(item)) {
                Collection dependents = (Collection) dependencies.get(item);
                if (dependents != null) {
                    collectTransitive(result, dependents, dependencies);
                }
            }
        }
    }

    public static final String blankToNull(String input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        // Whitespace-only text becomes null. Other text is returned as given, untrimmed, so " x "
        // stays " x ".
        if (kotlin.text.StringsKt.isBlank(input)) {
            return null;
        }
        return input;
    }

    public static void closeCursor(Cursor cursor) {
        // Tolerates null and cursors that are already closed, so it can run in finally blocks such
        // as the one in readFirst.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void useCrashConsumingHandler() {
        // Looper.myLooper() is null on threads without a looper, and such threads pass this check.
        // Only the main thread is refused.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            throw new IllegalStateException("Crash consuming exception reporter should not be used from the main thread");
        }
        Thread.currentThread().setUncaughtExceptionHandler(new CrashConsumingReporter());
    }

    public static final String emptyToNull(String input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        // Only zero-length text becomes null. Unlike blankToNull, " " is returned unchanged.
        return input.length() == 0 ? null : input;
    }

    public static Object queryObject(ContentResolver resolver, Class type, Uri uri) {
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm mapper = ModelRegistry.adapters;
        // The MicroOrm adapter supplies the column list for the requested type, so the projection
        // matches what CursorMapper reads back.
        String[] columns = mapper.getProjection(type);
        Collections.addAll(projection.columns, columns);
        // Rows whose deleted_flag is set are excluded from the lookup.
        selection.where("deleted_flag=?", new Integer[]{0});
        SafeCursor safeCursor;
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, resolver).query(uri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            // Any RemoteException from the query is rethrown as an unchecked RuntimeException that
            // keeps the original cause.
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // With a null default, a query that finds no row makes the getClass call below throw
        // NullPointerException, so callers need the row to exist.
        Object result = safeCursor.firstOr(new CursorMapper(mapper, type), null);
        result.getClass();
        return result;
    }

    public static final String getReferrerHost(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Uri referrer = activity.getReferrer();
        // When there is no referrer or no host, String.valueOf turns the null into the text
        // "null", so callers always receive a non-null string.
        return String.valueOf(referrer != null ? referrer.getHost() : null);
    }

    public static final Boolean readBoolean(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // Only the stored value 1 maps to true. Any other integer, such as 0 or 2, gives false,
        // and SQL NULL gives null. getBooleanOrNull below reads the value the same way.
        return cursor.isNull(columnIndex) ? null : Boolean.valueOf(cursor.getInt(columnIndex) == 1);
    }

    public static final Boolean getBooleanOrNull(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Boolean.valueOf(cursor.getInt(columnIndex) == 1);
    }

    public static final Integer readInteger(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // A missing column throws, while a NULL value gives null, so callers can tell the two
        // cases apart. The getIntOrNull, readLong and getLongOrNull variants below follow the same
        // rule.
        return cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
    }

    public static final Integer getIntOrNull(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
    }

    public static final Long readLong(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
    }

    public static final Long getLongOrNull(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
    }

    public static Optional readFirst(Cursor cursor, SortOrder column) {
        try {
            // A null cursor or one with no rows yields Absent. Only the first row is mapped.
            if (cursor != null && cursor.moveToFirst()) {
                return Optional.ofNullable(column.apply(cursor));
            }
            return Absent.INSTANCE;
        } finally {
            // The cursor is closed on every path, including when the mapping throws, so callers
            // must not use it afterward.
            closeCursor(cursor);
        }
    }

    public static int count(ContentResolver resolver, QueryBuilder queryBuilder) {
        // Asks the builder for a single COUNT column aliased _CNT. The SortOrder below reads that
        // alias, and 0 is returned when no row comes back.
        queryBuilder.select("COUNT (*) AS _CNT");
        return queryBuilder.query(resolver).firstOr(new SortOrder("_CNT", 1), 0);
    }

    public static int countInContext(Context context, QueryBuilder queryBuilder) {
        // Same count as above, but the query runs through a Context instead of a ContentResolver.
        queryBuilder.select("COUNT (*) AS _CNT");
        return queryBuilder.queryInContext(context).firstOr(new SortOrder("_CNT", 1), 0);
    }

    public static Intent buildSkypeCallIntent(String address) {
        if (Strings.isNullOrEmpty(address)) {
            return null;
        }
        // Appends "?call" and adds the "skype:" scheme only when it is missing. For example,
        // "user1" becomes "skype:user1?call", and "skype:user1" becomes "skype:user1?call". Null
        // or empty input returns null before any Uri is built.
        return new Intent("android.intent.action.VIEW",
                Uri.parse(address.startsWith("skype:") ? address.concat("?call") : SwitchFunction.concat("skype:", address, "?call")));
    }

    public static final String readString(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    public static String queryColumnString(DocumentShareService service, Uri uri, String column) {
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {column};
        // The projection holds only the requested column. Unlike queryObject, no selection is
        // added, so deleted rows are not filtered out.
        Collections.addAll(projection.columns, columns);
        ContentResolver contentResolver = service.getContentResolver();
        SafeCursor safeCursor;
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Reads the requested column from the first row of the result.
        return (String) safeCursor.first(new SortOrder(column, 0));
    }

    public static final String getNullableString(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Override // com.selratia.base.util.RangeSource
    public final Long getStart() {
        double bandwidth;
        NetworkQualityMonitor networkQualityMonitor = NetworkQualityMonitor.Holder.instance;
        // The lock keeps this read in step with reset and setRange, which change the estimator
        // under the same monitor.
        synchronized (networkQualityMonitor) {
            BandwidthEstimator bandwidthEstimator = networkQualityMonitor.estimator;
            bandwidth = bandwidthEstimator == null ? -1.0d : bandwidthEstimator.bandwidth;
        }
        // -1 is the value that reset stores and that stands in for a missing estimator, and it
        // means no estimate yet, so null is returned. Otherwise the value is rounded, so 1234.6
        // gives 1235.
        if (bandwidth == -1.0d) {
            return null;
        }
        return Long.valueOf(Math.round(bandwidth));
    }

    @Override // com.selratia.base.util.RangeSource
    public final void reset() {
        NetworkQualityMonitor networkQualityMonitor = NetworkQualityMonitor.Holder.instance;
        // Clears the bandwidth, the sample count and the published quality together under the
        // lock, so getStart never sees a half-cleared estimator.
        synchronized (networkQualityMonitor) {
            BandwidthEstimator bandwidthEstimator = networkQualityMonitor.estimator;
            if (bandwidthEstimator != null) {
                bandwidthEstimator.bandwidth = -1.0d;
                bandwidthEstimator.sampleCount = 0;
            }
            networkQualityMonitor.currentQuality.set(QualityLevel.UNKNOWN);
        }
    }

    @Override // com.selratia.base.util.RangeSource
    public final void setRange(long bytes, long duration) {
        NetworkQualityMonitor networkQualityMonitor = NetworkQualityMonitor.Holder.instance;
        synchronized (networkQualityMonitor) {
            // A zero duration is ignored before dividing, so no infinite or NaN sample reaches the
            // estimator.
            if (duration == 0) {
                return;
            }
            // The sample is the byte count per unit of duration times 8. For example, 5000 over
            // 100 gives 400. Samples below 10 are dropped, so 1 over 1, which gives 8, is ignored.
            double ratio = (bytes * 1.0d) / duration;
            double sample = ratio * 8.0d;
            if (sample < 10.0d) {
                return;
            }
            networkQualityMonitor.estimator.addSample(sample);
            // Once a new quality differs from the published one, it becomes a candidate held in
            // lastQuality. Each further sample increments retryCount. If the computed quality
            // drifts from the candidate, tracking stops and the count drops back to 1.
            if (networkQualityMonitor.initialized) {
                networkQualityMonitor.retryCount++;
                if (networkQualityMonitor.getQuality() != networkQualityMonitor.lastQuality.get()) {
                    networkQualityMonitor.initialized = false;
                    networkQualityMonitor.retryCount = 1;
                }
                // retryCount is not reset when a candidate is first recorded, so it continues from
                // its earlier value, which is 1 after either reset in this method. Starting from
                // 1, four agreeing samples bring it to 5, and the candidate is then published.
                if (networkQualityMonitor.retryCount >= 5.0d) {
                    networkQualityMonitor.initialized = false;
                    networkQualityMonitor.retryCount = 1;
                    networkQualityMonitor.currentQuality.set(networkQualityMonitor.lastQuality.get());
                    // Listeners run while the monitor lock is still held, and onQualityChanged
                    // gets no argument. The list size is read once before the loop starts.
                    ArrayList<NetworkQualityMonitor.Listener> listeners = networkQualityMonitor.listeners;
                    int size = listeners.size();
                    for (int index = 0; index < size; index++) {
                        NetworkQualityMonitor.Listener listener = listeners.get(index);
                        networkQualityMonitor.currentQuality.get();
                        listener.onQualityChanged();
                    }
                }
            } else if (networkQualityMonitor.currentQuality.get() != networkQualityMonitor.getQuality()) {
                networkQualityMonitor.initialized = true;
                networkQualityMonitor.lastQuality = new AtomicReference<>(networkQualityMonitor.getQuality());
            }
        }
    }

    /**
     * Lets a crash on the calling worker thread reach the app's crash handler (the default one that
     * AppInitializer installs).
     */
    public final void installUncaughtExceptionHandler() {
        // Only the calling thread's handler changes. This replaces any handler set earlier on this
        // thread, such as the CrashConsumingReporter that useCrashConsumingHandler installs.
        Thread.currentThread().setUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
    }
}
