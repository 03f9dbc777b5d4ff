/*
 * Converts values for several callers through one class. The int kind picks a branch of apply.
 * Most branches read one cursor row into a filter attribute value. The others turn numbers,
 * intervals or strings into durations or SQL text, or fold a list of id-carrying items into per-id
 * and total counts. Any kind without its own case falls to the branch that reads a last-visit
 * date. The three call overloads ignore kind and only pass their arguments on. Static helpers add
 * a Uri path segment or build SQL conditions and select clauses, and each is also reachable under
 * a second name.
 */
package agenda;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.helpers.ArrayUtils;

import app.adapters.DispatchFunction;

import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.User;
import com.selratia.base.filtering.model.tasks.ActionBarFilterByRelation;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.sql.BaseLatLng;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Multiset;
import com.google.common.collect.HashMultiset;

import app.gallazo.GallaZoData;

import app.filters.BooleanPairAttributeData;
import app.filters.DateFilterValue;
import app.filters.DealStatusAttributeData;
import filters.LocationAttributeData;
import app.filters.HybridEntityValue;
import app.filters.NameAndCompanyFlag;
import app.filters.ParentCompanyAttribute;
import app.filters.ProductInfoCollectionJsonFormatter;
import app.filters.ScopeCurrencyAttributeData;
import app.filters.StatusAttributeData;
import app.filters.UserAttributeData;

import app.syrifen.RangeIdsConstructor;

import app.today.AskForReviewScreen;
import app.today.RaldeVioItemsCount;
import app.today.RaldeVioItemsCountConstructor;

import app.leads.CountKey;
import app.leads.LeadsCounts;

import app.telderen.fetchers.CollaboratorsAttribute;
import app.telderen.fetchers.CompanyFetcher;
import app.telderen.fetchers.CompanyNameFetcher;
import app.telderen.fetchers.ContactCompanyFetcher;
import app.telderen.fetchers.ContactFetcher;
import app.telderen.fetchers.CustomerStatusFetcher;
import app.telderen.fetchers.DealScopeFetcher;
import app.telderen.fetchers.GeolocationDataFetcher;
import app.telderen.fetchers.LastVisitDateFetcher;
import app.telderen.fetchers.OwnerFetcher;
import app.telderen.fetchers.ParentCompanyNameFetcher;
import app.telderen.fetchers.DealProductsFetcher;
import app.telderen.fetchers.ProspectStatusColumn;

import kotlin.jvm.internal.Intrinsics;


import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;

import app.appointments.ui.SwitchFunction;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.hybrid2.ApiResponse;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.ActionableItems;
import app.hybrid2.RequestListConverter;
import app.hybrid2.SourcedData;

import app.engage.LoadedData;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import com.google.common.primitives.Ints;

import kotlin.Pair;

import app.map.bounds.GeoMath;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import org.joda.time.Interval;

import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Bundles several small mapping functions; {@link #kind} selects which one {@link #apply(Object)} runs.
 */
public final class CursorRowMapper implements Function, Func2, Func4, Func3 {

    /**
     * Set once at construction and never changed. Only the listed case values have their own
     * branch; every other value takes the default branch.
     */
    public final int kind;

    public CursorRowMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a new Uri from the given one with s added as one encoded path segment; the argument
     * Uri is left unchanged.
     */
    public static Uri appendPathToUri(final Uri uri, final String s) {
        return uri.buildUpon().appendPath(s).build();
    }

    /**
     * Starts a condition from s and s2, then attaches s3 as its argument and s4 as its expression,
     * all on the same object it returns.
     */
    public static WhereClauses.Condition createSlotQuery(final String s, final String s2, final String s3, final String s4) {
        final WhereClauses.Condition condition = WhereClauses.condition(s, s2);
        condition.withArgument(s3);
        condition.withExpression(s4);
        return condition;
    }

    /**
     * Names the joined table by the alias as a side effect before building the condition, so the
     * join builder is mutated even though only the condition is returned.
     */
    public static WhereClauses.Condition createSlotQueryWithFilter(final SqlQuery.SelectBuilder.JoinBuilder joinBuilder, final String s, final String s2, final String s3, final String s4) {
        joinBuilder.on(s);
        // Same shape as createSlotQuery without the expression: s2 and s3 start the condition and
        // s4 becomes its argument.
        final WhereClauses.Condition condition = WhereClauses.condition(s2, s3);
        condition.withArgument(s4);
        return condition;
    }

    /**
     * Adds column s under the alias s2, then the raw select text s3, to the same builder; from
     * then takes table s4 and produces the returned clause.
     */
    public static SqlQuery.FromClause buildSlotQuery(final SqlQuery.SelectBuilder selectBuilder, final String s, final String s2, final String s3, final String s4) {
        selectBuilder.selectAs(s, s2);
        selectBuilder.selectRaw(s3);
        return selectBuilder.from(s4);
    }

    /**
     * Writes the fragment's text followed by the separator into sb in place. A null fragment
     * throws NullPointerException from toString.
     */
    public static void appendWithSeparator(final Object fragment, final StringBuilder sb, final String s) {
        sb.append(fragment.toString());
        sb.append(s);
    }

    @Override
    public Object apply(final Object o) {
        // Each case casts o to the type it expects, so passing the wrong type for the chosen kind
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                // Joda's Duration takes milliseconds, so the integer is read as a millisecond
                // count: 900000 gives a 15-minute duration.
                return new Duration((long) ((Integer) o).intValue());
            }
            case 1: {
                final Interval availabilitySlot = (Interval) o;
                // Produces a half-open range in epoch milliseconds. An interval from 1000 to 2000
                // yields slot_from >= 1000 AND slot_from < 2000, so a slot starting exactly at the
                // end is excluded.
                return "slot_from >= " + availabilitySlot.getStart().getMillis() + " AND slot_from < " + availabilitySlot.getEnd().getMillis();
            }
            case 2: {
                // Wraps the string in parentheses, so a = 1 becomes (a = 1) and keeps its grouping
                // when joined with other clauses.
                return SwitchFunction.concatThree("(", (String) o, ")");
            }
            case 3: {
                // Each entry of the settings' appointment durations goes through DispatchFunction
                // with kind 27. The results are gathered into an immutable list in the same order.
                return FluentIterable.from(((CalendarSettings) o).appointmentDuration).transform(new DispatchFunction(27)).toList();
            }
            case 5: {
                final List list = (List) o;
                // A null list throws NullPointerException here before conversion; duplicate
                // entries collapse into one in the returned set.
                Intrinsics.checkNotNull(list);
                return CollectionsKt.toSet(list); // the ids loader's readers take a set
            }
            case 8: {
                final List list = (List) o;
                Iterable ids;
                // A null list counts as no ids: the counts then hold only a zero total, and the
                // summary stays null.
                if (list != null) {
                    final ArrayList<Long> idList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (DataWithActionableItems item : (Iterable<DataWithActionableItems>) list) {
                        // Each item's data must be a Number. It is widened to long, so Integer 5
                        // and Long 5 are counted as the same id.
                        idList.add(((Number) item.data).longValue());
                    }
                    ids = idList;
                } else {
                    ids = EmptyList.INSTANCE;
                }
                // Counts how often each id occurs, plus the total number of ids
                final int distinctElements = ids instanceof Multiset ? ((Multiset) ids).elementSet().size() : 11;
                // The capacity hint comes from a Multiset input only; for the lists built above it
                // is 11. It sizes the table and does not limit how many ids are counted.
                final HashMultiset idCounts = HashMultiset.create(distinctElements);
                ArrayUtils.addAllTo(ids, idCounts);
                final CountKey.TotalCountKey totalCountKey = CountKey.TotalCountKey.INSTANCE;
                // Multiset size counts every occurrence, not distinct ids. saturatedCast clamps it
                // to the int range before it is widened back to long.
                final Long total = (long) Ints.saturatedCast(idCounts.size());
                final Pair totalPair = new Pair<>(totalCountKey, total);
                final Set entrySet = idCounts.entrySet();
                final ArrayList idPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                // For ids 5, 5 and 7 this yields StatusIdKey 5 with count 2 and StatusIdKey 7 with
                // count 1, alongside a total of 3.
                for (Multiset.Entry entry : (Set<Multiset.Entry>) entrySet) {
                    final Object element = entry.getElement();
                    final long id = ((Number) element).longValue();
                    final CountKey.StatusIdKey idCountKey = new CountKey.StatusIdKey(id);
                    final Long count = (long) entry.getCount();
                    idPairs.add(new Pair<>(idCountKey, count));
                }
                final ApiResponse.UnknownApiResponse response = ApiResponse.UnknownApiResponse.INSTANCE;
                // The total pair is placed first, then one pair per distinct id in the multiset's
                // iteration order, and all of them are turned into one map.
                final Map counts = MapsKt.toMap(CollectionsKt.plus((Collection) CollectionsKt.listOf(totalPair), idPairs));
                final LeadsCounts leadsCounts = new LeadsCounts(counts);
                ActionableItems summary = null;
                // Collects every item's actionable items, keeping order and duplicates, and builds
                // one summary from them. An empty list still gets a summary, built from an empty
                // collection.
                if (list != null) {
                    final ArrayList dataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (DataWithActionableItems item : (Iterable<DataWithActionableItems>) list) {
                        dataList.add(item.actionableItems);
                    }
                    summary = RequestListConverter.buildSummary(CollectionsKt.toCollection(dataList, new ArrayList()));
                }
                // The response part is always the unknown marker, whatever the items held.
                return new SourcedData<>(response, leadsCounts, summary);
            }
            case 13: {
                return ((ActionBarFilterByRelation.TaskableType) o).getTaskableType();
            }
            case 15: {
                final Cursor cursor = (Cursor) o;
                // The user id goes into a primitive long, so the row must have a non-null user id;
                // name and avatar are passed on as read.
                final long userId = CursorHelpers.getLong(cursor, CollaboratorsAttribute.userIdColumn.toRawSql());
                final String userName = CursorHelpers.getString(cursor, CollaboratorsAttribute.userNameColumn.toRawSql());
                final String userAvatarUrl = CursorHelpers.getString(cursor, CollaboratorsAttribute.userAvatarUrlColumn.toRawSql());
                return new UserAttributeData(userId, userName, userAvatarUrl);
            }
            case 16: {
                final Cursor cursor = (Cursor) o;
                final Bundle bundle = new Bundle();
                // Copies the name and type columns into a fresh bundle under the fixed keys
                // extra_name and extra_type.
                bundle.putString("extra_name", CursorHelpers.getString(cursor, "name"));
                bundle.putString("extra_type", CursorHelpers.getString(cursor, "type"));
                return bundle;
            }
            case 17: {
                final Cursor cursor = (Cursor) o;
                HybridId hybridId = null;
                final Long id = CursorHelpers.getLong(cursor, ContactCompanyFetcher.idColumn.toRawSql());
                // The id is wrapped only when present. With a null id the value still carries the
                // name, but no HybridId.
                if (id != null) {
                    // Only the first part of the HybridId is filled; the second is left null.
                    hybridId = new HybridId(id, null);
                }
                return new HybridEntityValue(hybridId, CursorHelpers.getString(cursor, ContactCompanyFetcher.nameColumn.toRawSql()));
            }
            case 18: {
                final String customerStatus = CursorHelpers.getString((Cursor) o, CustomerStatusFetcher.customerStatusColumn.toRawSql());
                return new StatusAttributeData(customerStatus);
            }
            case 19: {
                final String prospectStatus = CursorHelpers.getString((Cursor) o, ProspectStatusColumn.PROSPECT_STATUS_COLUMN.toRawSql());
                return new DealStatusAttributeData(prospectStatus);
            }
            case 20: {
                final Cursor cursor = (Cursor) o;
                HybridId hybridId = null;
                final Long companyId = CursorHelpers.getLong(cursor, CompanyFetcher.companyIdColumn.toRawSql());
                // Same pattern as the contact-company case, reading the company id and name
                // columns instead.
                if (companyId != null) {
                    hybridId = new HybridId(companyId, null);
                }
                return new HybridEntityValue(hybridId, CursorHelpers.getString(cursor, CompanyFetcher.companyNameColumn.toRawSql()));
            }
            case 21: {
                final Cursor cursor = (Cursor) o;
                HybridId hybridId = null;
                final Long contactId = CursorHelpers.getLong(cursor, ContactFetcher.contactIdColumn.toRawSql());
                // Same pattern again, using the contact id and name columns.
                if (contactId != null) {
                    hybridId = new HybridId(contactId, null);
                }
                return new HybridEntityValue(hybridId, CursorHelpers.getString(cursor, ContactFetcher.contactNameColumn.toRawSql()));
            }
            case 22: {
                final Cursor cursor = (Cursor) o;
                // The scope is read through the registry's BigDecimal column adapter rather than
                // CursorHelpers, so the value arrives as a BigDecimal.
                final BigDecimal bigDecimal = ModelRegistry.adapters.getColumn(DealScopeFetcher.scopeColumn.toRawSql()).as(BigDecimal.class).apply(cursor);
                final String currencyIso = CursorHelpers.getString(cursor, DealScopeFetcher.currencyIsoColumn.toRawSql());
                // The constructor takes the currency first and the amount second.
                return new ScopeCurrencyAttributeData(currencyIso, bigDecimal);
            }
            case 23: {
                final Cursor cursor = (Cursor) o;
                final String companyName = CursorHelpers.getString(cursor, CompanyNameFetcher.companyNameColumn.toRawSql());
                // Passes the company name together with the query's flag that says whether the
                // last name is null.
                final Boolean lastNameIsNull = CursorHelpers.getBoolean(cursor, CompanyNameFetcher.lastNameIsNull.toRawSql());
                return new NameAndCompanyFlag(companyName, lastNameIsNull);
            }
            case 24: {
                final Cursor cursor = (Cursor) o;
                Intrinsics.checkNotNull(cursor);
                final Integer latitude = CursorHelpers.getInteger(cursor, GeolocationDataFetcher.LATITUDE_COLUMN.toRawSql());
                final Integer longitude = CursorHelpers.getInteger(cursor, GeolocationDataFetcher.LONGITUDE_COLUMN.toRawSql());
                // Both coordinates are needed; if either is null, no location attribute is built
                // and null is returned.
                if (latitude == null || longitude == null) {
                    return null;
                }
                // GeoMath converts the stored integers to degree values before they are wrapped in
                // a coordinate pair.
                return new LocationAttributeData(new BaseLatLng(GeoMath.toDegrees(latitude), GeoMath.toDegrees(longitude)));
            }
            case 25: {
                final Cursor cursor = (Cursor) o;
                // As in the collaborator case, the owner id is unboxed into a long and so must be
                // present.
                final long ownerId = CursorHelpers.getLong(cursor, OwnerFetcher.ownerIdColumn.toRawSql());
                final String ownerName = CursorHelpers.getString(cursor, OwnerFetcher.ownerNameColumn.toRawSql());
                final String ownerAvatarUrl = CursorHelpers.getString(cursor, OwnerFetcher.ownerAvatarUrlColumn.toRawSql());
                return new UserAttributeData(ownerId, ownerName, ownerAvatarUrl);
            }
            case 26: {
                final Cursor cursor = (Cursor) o;
                Intrinsics.checkNotNull(cursor);
                final WhereClauses.Expression parentCompanyIdColumn = ParentCompanyNameFetcher.parentCompanyIdColumn;
                // A null parent id means there is no parent company, so null is returned before
                // any value is read.
                if (CursorHelpers.isNull(cursor, parentCompanyIdColumn.toRawSql())) {
                    return null;
                }
                final Long parentCompanyId = CursorHelpers.getLong(cursor, parentCompanyIdColumn.toRawSql());
                // Once the id is present, the name must be present too. A null name throws
                // NullPointerException rather than building a partial value.
                Intrinsics.checkNotNull(parentCompanyId);
                final long longValue = parentCompanyId;
                final String parentCompanyName = CursorHelpers.getString(cursor, ParentCompanyNameFetcher.parentCompanyNameColumn.toRawSql());
                Intrinsics.checkNotNull(parentCompanyName);
                return new ParentCompanyAttribute(longValue, parentCompanyName);
            }
            case 27: {
                final Cursor cursor = (Cursor) o;
                Intrinsics.checkNotNull(cursor);
                final String name = CursorHelpers.getString(cursor, DealProductsFetcher.nameColumn.toRawSql());
                // The product name is required, but the booking value may be null and is passed on
                // as is.
                Intrinsics.checkNotNull(name);
                final Long booking = CursorHelpers.getLong(cursor, DealProductsFetcher.bookingColumn.toRawSql());
                return new ProductInfoCollectionJsonFormatter.ProductInfo(booking, name);
            }
            case 28: {
                final Cursor cursor = (Cursor) o;
                Intrinsics.checkNotNull(cursor);
                final Integer notSyncedCount = CursorHelpers.getInteger(cursor, "not_synced_objects_count");
                // Both aggregates must be non-null. The first flag is true when nothing is waiting
                // to sync, and the second when any error was counted. Count 0 with sum 0 gives
                // true and false; count 3 with sum 2 gives false and true.
                Intrinsics.checkNotNull(notSyncedCount);
                final int intValue = notSyncedCount;
                final Integer errorsSum = CursorHelpers.getInteger(cursor, "not_synced_objects_errors_sum");
                Intrinsics.checkNotNull(errorsSum);
                return new BooleanPairAttributeData(intValue == 0, errorsSum.intValue() > 0);
            }
            // Reached by every kind without its own case, including unlisted values such as 4 or
            // 29.
            default: {
                final Cursor cursor = (Cursor) o;
                Intrinsics.checkNotNull(cursor);
                // The column holds a millisecond timestamp; a null value yields null instead of a
                // date filter.
                final Number lastVisitDate = CursorHelpers.getLong(cursor, LastVisitDateFetcher.lastVisitDateColumn.toRawSql());
                if (lastVisitDate == null) {
                    return null;
                }
                return new DateFilterValue(new DateTime(lastVisitDate.longValue()));
            }
        }
    }

    @Override
    public Object call(final Object o, final Object o2) {
        // Ignores kind and forwards both arguments unchanged to RangeIdsConstructor's
        // constructorRef.
        return RangeIdsConstructor.constructorRef.invoke(o, o2);
    }

    @Override
    public Object call(final Object o, final Object o2, final Object o3, final Object o4) {
        // Ignores kind. Each argument is cast to its expected type in order, so a mismatch throws
        // ClassCastException before GallaZoData is built.
        final RaldeVioItemsCount raldeVioItemsCount = (RaldeVioItemsCount) o;
        final User user2 = (User) o2;
        final LoadedData loadedData = (LoadedData) o3;
        final AskForReviewScreen askForReviewScreen = (AskForReviewScreen) o4;
        return new GallaZoData(raldeVioItemsCount, user2, loadedData, askForReviewScreen);
    }

    @Override
    public Object call(final Object o, final Object o2, final Object o3) {
        // Ignores kind and forwards all three arguments to RaldeVioItemsCountConstructor.instance.
        return RaldeVioItemsCountConstructor.instance.invoke(o, o2, o3);
    }

    /**
     * The callers' name for createSlotQuery.
     */
    public static WhereClauses.Condition condition(final String s, final String s2, final String s3, final String s4) {
        return createSlotQuery(s, s2, s3, s4);
    }

    /**
     * The callers' name for createSlotQueryWithFilter.
     */
    public static WhereClauses.Condition aliasedColumn(final SqlQuery.SelectBuilder.JoinBuilder joinBuilder, final String s, final String s2, final String s3, final String s4) {
        return createSlotQueryWithFilter(joinBuilder, s, s2, s3, s4);
    }

    /**
     * The callers' name for buildSlotQuery.
     */
    public static SqlQuery.FromClause addPairFrom(final SqlQuery.SelectBuilder selectBuilder, final String s, final String s2, final String s3, final String s4) {
        return buildSlotQuery(selectBuilder, s, s2, s3, s4);
    }

    /**
     * The callers' name for appendPathToUri.
     */
    public static Uri appendPath(final Uri uri, final String s) {
        return appendPathToUri(uri, s);
    }
}
