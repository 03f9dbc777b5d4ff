/*
 * Registers three read-only query routes under the WorkingList path. custom/hybrid_ids turns a
 * JSON filter operation, optionally ANDed with a permission filter, into a sorted query that
 * returns the _id and id of matching rows. custom/data fetches values of a JSON list of attributes
 * for a given id list and merges them into one cursor that watches the sources' notification URIs.
 * summary returns the caller's projection plus concatenated actionable-item counts for filtered
 * rows. Each route gets handlers.size() as its matcher code and is then stored under that code, so
 * registration order fixes the codes.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.SystemClock;

import io.reactivex.Scheduler;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import checks.Preconditions;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.sql.AttributeNotFoundException;
import com.selratia.base.telderen.values.PermissionsMapValue;
import filters2.SmartFilterCodec;
import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;
import app.filters.FilterOperationVisitor;
import app.filters.FilterableModel;
import app.filters.MultiSourceCursor;
import app.filters.QueryDependencies;
import app.filters.SafeQueryFunction;
import filters.SortingQueryBuilder;
import filters.OperationsKt;
import provider.ChangeUriResolver;
import provider.ProviderCursor;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class SmartFilterUriHandler extends BaseTableHandler {

    public final SmartFilterCodec operationParser;

    /**
     * Passed to every SafeQueryFunction in the data route, and supplies the ContentResolver its
     * cursor registers with.
     */
    public final QueryDependencies attributeResolver;

    /**
     * Maps sort attributes to SQL when the hybrid_ids route applies its sorting.
     */
    public final AttributeConfigurationResolver sortMapper;

    /**
     * Turns filter operations into SQL via FilterOperationVisitor, and provides the data fetcher
     * for each attribute in the data route.
     */
    public final AttributeConfigurationResolver filterMapper;

    public final SmartFilterCodec summaryOperationParser;

    public SmartFilterUriHandler(SmartFilterCodec operationParser,
                                 SmartFilterCodec summaryOperationParser,
                                 QueryDependencies attributeResolver,
                                 AttributeConfigurationResolver sortMapper,
                                 AttributeConfigurationResolver filterMapper,
                                 ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter,
                                 SQLiteOpenHelper databaseHelper, ContentResolver contentResolver,
                                 Scheduler backgroundScheduler) {
        super(databaseHelper, contentResolver, autoNotificationUriSetter);
        this.operationParser = operationParser;
        this.summaryOperationParser = summaryOperationParser;
        this.attributeResolver = attributeResolver;
        this.sortMapper = sortMapper;
        this.filterMapper = filterMapper;

        com.selratia.base.provider.handlers.UriPath syriFenPath = pathFor(WorkingList.class);
        syriFenPath.appendSegment("custom");
        syriFenPath.appendSegment("hybrid_ids");
        Uri[] syriFenUris = new Uri[0];
        UriQueryHandler syriFenHandler = new UriQueryHandler() {
            @Override
            public final ProviderCursor resolve(Uri uri) {
                // The model is picked from the resource name in the URI and decides the table, the
                // permission attribute and the sort and filter mappings.
                FilterableModel model = FilterableModel.of(ProviderContract.Resources.getResourceName(uri));
                String operationJson = uri.getQueryParameter("query_param_filtering_operation");
                // A missing operation parameter makes checkNotNull throw with this message before
                // any parsing.
                Preconditions.checkNotNull(operationJson, "Uri " + uri + " does not contain filtering operation data");
                Operation operation = SmartFilterCodec.parseOperation(operationJson);
                // The permission parameter is optional; a present value must be an exact
                // PermissionAction constant name, or Enum.valueOf throws IllegalArgumentException.
                PermissionAction permissionAction = uri.getQueryParameter("query_param_permisisons") != null ?
                        PermissionAction.valueOf(uri.getQueryParameter("query_param_permisisons")) : null;
                Operation permissionFilter;
                if (permissionAction != null) {
                    Attribute permissionsAttribute;
                    // Only deals, leads and contacts can be filtered by permission; deals and
                    // leads share one permissions attribute, contacts use their own, and any other
                    // model throws only when a permission action was supplied.
                    switch (model) {
                        case DEAL:
                        case LEAD:
                            permissionsAttribute = new Attribute(Permissions.ATTRIBUTE, null, 2, null);
                            break;
                        case CONTACT:
                            permissionsAttribute = new Attribute(
                                    AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPermissionsAttribute
                                            .ATTRIBUTE, null, 2, null);
                            break;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    Set permissions = SetsKt.setOf(permissionAction);
                    permissionFilter = new Filter(permissionsAttribute,
                            new Equals(new PermissionsMapValue(permissions, null, 2, null)));
                } else {
                    // With no action a NoOp fills the second slot, so both cases build the same
                    // And and go through the same simplification.
                    permissionFilter = NoOp.INSTANCE;
                }
                Operation[] operations = {operation, permissionFilter};
                Operation simplified = OperationsKt.simplifyOperation(new And(operations));
                SQLiteDatabase db = SmartFilterUriHandler.this.databaseHelper.getReadableDatabase();

                // The visitor reads filterMapper and the database to build the SQL for the
                // simplified operation against the model's table.
                final SqlQuery sqlQuery =
                        simplified.accept(new FilterOperationVisitor(filterMapper, model, db));

                String sortingJson = uri.getQueryParameter("query_param_sorting");
                // Sorting is required as well: without it the route fails here even when the
                // filter is present.
                Preconditions.checkNotNull(sortingJson, "Uri " + uri + " does not contain sorting data");
                List sortings = SmartFilterCodec.parseSorting(sortingJson);

                SqlQuery.SelectQuery sorted = new SortingQueryBuilder(sortMapper, model).applySorting(sortings, sqlQuery);
                String table = model.getTable();
                // The cast assumes applySorting hands back a select builder, which is then given
                // the output columns.
                final SqlQuery.SelectBuilder result = (SqlQuery.SelectBuilder) sorted;
                // Selects both _id and id of the model's table, so each result row carries both
                // identifiers of a matching record.
                result.selectColumn(table, "_id");
                result.addColumn("_id");
                result.selectColumn(model.getTable(), "id");
                result.addColumn("id");
                return SmartFilterUriHandler.this.runQuery(result);
            }
        };
        HashMap handlers = this.handlers;
        // The code equals the number of routes already stored, so each route added this way gets
        // the next unused integer.
        int syriFenCode = handlers.size();
        UriMatcher matcher = uriMatcher;
        // Segments are joined with "/" into the matcher pattern; for example segments a, custom,
        // hybrid_ids become "a/custom/hybrid_ids".
        String syriFenPathString = Joiner.on("/").join((ArrayList) syriFenPath.segments);
        matcher.addURI(authority, syriFenPathString, syriFenCode);
        handlers.put(syriFenCode, new BaseContentProvider.Route(changeUriResolver, syriFenHandler,
                null, null, null, null, syriFenUris));

        com.selratia.base.provider.handlers.UriPath dataPath = pathFor(WorkingList.class);
        dataPath.appendSegment("custom");
        dataPath.appendSegment("data");
        Uri[] dataUris = new Uri[0];
        UriQueryHandler dataHandler = new UriQueryHandler() {
            @Override
            public final ProviderCursor resolve(Uri uri) {
                String resourceName = ProviderContract.Resources.getResourceName(uri);
                String idsString = uri.getQueryParameter("query_param_ids");
                Preconditions.checkNotNull(idsString, "Uri " + uri + " does not contain ids");
                Splitter splitter = Splitter.on(",");
                // The comma-separated list is split and each piece converted to a Long; "3,7,12"
                // yields three ids, kept in the given order.
                Long[] ids = (Long[]) com.google.common.collect.FluentIterable.from(splitter.split(idsString))
                        .transform(new EngageValueFunction(21)).toArray(Long.class);
                String projection = uri.getQueryParameter("query_param_projection");
                // The projection is a JSON list of attributes that decides which columns the
                // merged cursor delivers.
                Preconditions.checkNotNull(projection, "Uri " + uri + " does not contain projection data");
                return getProjectedData(resourceName, ids, projection);
            }

            private ProviderCursor getProjectedData(String rType, Long[] ids, String projectionString) {
                FilterableModel model = FilterableModel.of(rType);
                SQLiteDatabase db = SmartFilterUriHandler.this.databaseHelper.getReadableDatabase();

                AttributeJson[] projection = SmartFilterCodec.parseAttributes(projectionString);
                List<Attribute> parsed = new ArrayList<>(projection.length);
                for (AttributeJson p : projection) {
                    // Each JSON attribute is resolved against the model, keeping the order given
                    // in the URI.
                    parsed.add(SmartAttributesKt.attributeFromJson(p, model));
                }
                QueryDependencies dependencies = attributeResolver;
                ArrayList<FilterAttribute.QueryResult> queryResults = new ArrayList<>();
                for (Attribute attribute : parsed) {
                    // The attribute's configuration from filterMapper supplies the fetcher that
                    // produces a FilterAttribute for it.
                    FilterAttribute filterAttribute = filterMapper.configurationFor(attribute).dataFetcherProvider.invoke(attribute);
                    attribute.getName();
                    // A fresh query function per attribute, all sharing the same dependencies,
                    // model, ids and database.
                    SafeQueryFunction queryFunction = new SafeQueryFunction(dependencies, model, ids, db);
                    SystemClock.elapsedRealtime();
                    FilterAttribute.QueryResult queryResult;
                    try {
                        // invoke() declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (AttributeNotFoundException) null;
                        }
                        queryResult = (FilterAttribute.QueryResult) queryFunction.invoke(filterAttribute);
                    } catch (AttributeNotFoundException e) {
                        // An attribute that cannot be found yields no result and is skipped, so
                        // the cursor covers only attributes that resolved; any other exception
                        // propagates out of the route.
                        queryResult = null;
                    } finally {
                        SystemClock.elapsedRealtime();
                    }
                    if (queryResult != null) {
                        queryResults.add(queryResult);
                    }
                }
                List<Uri> notificationUris = new ArrayList<>();
                for (FilterAttribute.QueryResult qR : queryResults) {
                    CollectionsKt.addAll(notificationUris, qR.notificationUris);
                }

                // URIs reported by several attributes are merged into a set, so each is registered
                // only once.
                Set<Uri> uris = CollectionsKt.toSet(notificationUris);

                // Every source result is combined against the same ids array, lining up the
                // attribute values row by row.
                final ProviderCursor result = new ProviderCursor(new MultiSourceCursor(ids, queryResults));
                // Registers the cursor with every URI its sources reported, so a change in any of
                // them notifies it.
                result.register(dependencies.contentResolver, uris);
                return result;
            }
        };
        HashMap dataHandlers = this.handlers;
        int dataCode = dataHandlers.size();
        UriMatcher dataMatcher = uriMatcher;
        String dataPathString = Joiner.on("/").join((ArrayList) dataPath.segments);
        dataMatcher.addURI(authority, dataPathString, dataCode);
        dataHandlers.put(dataCode, new BaseContentProvider.Route(changeUriResolver, dataHandler,
                null, null, null, null, dataUris));

        com.selratia.base.provider.handlers.UriPath summaryPath = pathFor(WorkingList.class);
        // Unlike the other two routes, this path has no "custom" segment.
        summaryPath.appendSegment("summary");
        Uri[] summaryUris = new Uri[0];
        // A plain QueryHandler, because this route needs the caller's projection, which
        // UriQueryHandler forbids.
        BaseContentProvider.QueryHandler summaryHandler = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // A projection is mandatory, since the actionable-items column is appended to it.
                if (projection == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                final FilterableModel model = FilterableModel.of(ProviderContract.Resources.getResourceName(uri));

                String operationJson = uri.getQueryParameter("query_param_filtering_operation");
                Preconditions.checkNotNull(operationJson, "Uri " + uri + " does not contain filtering operation data");
                Operation operation = SmartFilterCodec.parseOperation(operationJson);
                SQLiteDatabase db = SmartFilterUriHandler.this.databaseHelper.getReadableDatabase();
                // No permission filter is added here; the parsed operation goes straight to the
                // visitor, and its query serves as the id subquery below.
                final SqlQuery ids = operation.accept(new FilterOperationVisitor(filterMapper, model, db));
                // Group_Concat joins each row's type:value pairs with commas and wraps them in
                // braces; pairs (a, 3) and (b, 1) give "{a:3,b:1}".
                String actionableItems = "'{' || Group_Concat((actionable_type || ':' || value)) || '}' as actionable_items";
                // copyOf makes a new array one slot longer, so the caller's projection is left as
                // it was and the extra column comes last.
                String[] projectionWithActionableItems = Arrays.copyOf(projection, projection.length + 1);
                projectionWithActionableItems[projectionWithActionableItems.length - 1] = actionableItems;

                SqlQuery.SelectBuilder columns = SqlQuery.select();
                columns.columns(projectionWithActionableItems);
                SqlQuery.SelectBuilder select = ((SqlQuery.FromImpl) columns.from(model.getTable())).builder;
                select.clearColumns();
                SqlQuery.Join join = select.join("actionable_items_counts");
                WhereClauses.Builder joinCondition = WhereClauses.qualifiedColumn(model.getTable(), "id");
                joinCondition.operator("==");
                // Counts are matched on the record's id, and the resource_type condition keeps
                // counts that belong to other resource kinds with the same id out of the join.
                joinCondition.columns("actionable_items_counts", "resource_id");
                WhereClauses.Builder resourceTypeCondition =
                        WhereClauses.qualifiedColumn("actionable_items_counts", "resource_type");
                resourceTypeCondition.operator("==");
                resourceTypeCondition.value(model.getResourceType());
                joinCondition.and(resourceTypeCondition);
                SqlQuery.SelectBuilder.JoinImpl joined = (SqlQuery.SelectBuilder.JoinImpl) join;
                joined.on(joinCondition, new Object[0]);

                WhereClauses.Builder idCondition = WhereClauses.qualifiedColumn(model.getTable(), "_id");
                // Limits rows to the _ids returned by the filter subquery.
                idCondition.in(ids);
                final SqlQuery.SelectBuilder result = joined.builder;
                result.andWhere(idCondition, new Object[0]);
                WhereClauses.Builder notDeleted = WhereClauses.qualifiedColumn(model.getTable(), "deleted_flag");
                notDeleted.operator("==");
                // Only rows whose flag is exactly 0 pass; a NULL flag fails the == test.
                notDeleted.sql.append(Integer.valueOf(0).toString());
                result.andWhere(notDeleted);

                // Grouping by _id gives one row per record, with all of its joined counts folded
                // into the concatenated column.
                return runQuery(result.groupBy(WhereClauses.qualifiedColumn(model.getTable(), "_id")));
            }
        };
        HashMap summaryHandlers = this.handlers;
        int summaryCode = summaryHandlers.size();
        UriMatcher summaryMatcher = uriMatcher;
        String summaryPathString = Joiner.on("/").join((ArrayList) summaryPath.segments);
        summaryMatcher.addURI(authority, summaryPathString, summaryCode);
        summaryHandlers.put(summaryCode, new BaseContentProvider.Route(changeUriResolver, summaryHandler,
                null, null, null, null, summaryUris));
    }

    /**
     * Serves routes driven entirely by URI query parameters: projection, selection, arguments and
     * sort order must all be null or checkArgument throws IllegalArgumentException, and only the
     * URI reaches resolve.
     */
    public abstract static class UriQueryHandler extends BaseContentProvider.QueryHandler {
        @Override
        public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s2) {
            Preconditions.checkArgument(strings == null);
            Preconditions.checkArgument(s == null);
            Preconditions.checkArgument(strings1 == null);
            Preconditions.checkArgument(s2 == null);
            return resolve(uri);
        }

        public abstract ProviderCursor resolve(Uri uri);
    }
}
