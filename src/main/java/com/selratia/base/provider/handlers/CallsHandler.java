/*
 * Registers the provider routes for phone calls: the call collection, one call by local id, the
 * calls of a contact, lead or deal, the "all" and "unmatched" views, and one call's outcome. All
 * inserts go through one shared insert handler. It removes duplicates by checksum, upserts the
 * row, links voice-feed memberships and may refresh the callable's touch summary. Updates of one
 * call first convert local ids to server ids and compare the stored row with the new values before
 * handing off to the delegating handler. Every route gets its code from handlers.size() when it is
 * registered, so the order of the blocks in the constructor fixes the matcher codes.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.handlers.UriPath;

import app.relations.NoteEntityField;
import associations.AssociationResolver;
import app.relations.EntityKey;
import callables.CallableType;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.HasId;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.base.Joiner;
import optional.Optional;
import cursors.SafeCursor;
import cursors.CursorValues;
import org.chalup.microorm.MicroOrm;
import contentops.ContentValuesHelper;
import contentops.ContentInsertBuilder;
import query.ProjectionBuilder;
import contentops.ContentBuilderFactory;
import query.ResolverQuery;
import query.SelectionBuilder;
import app.touch.TouchSummary;
import sql.ContentUpdate;
import sql.Expressions;
import sql.SqlQuery;
import conditions.ColumnConditions;
import app.perf.log.Preconditions;
import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;
import provider.ModelRegistry;
import provider.ContentModel;
import provider.UriRequest;

import java.util.AbstractList;
import java.util.ArrayList;

public final class CallsHandler extends BaseTableHandler {

    /**
     * Supplies the current user's id, which markAsRead puts into its SQL so that only that user's
     * calls are changed.
     */
    public final HasId userIdProvider;

    public CallsHandler(SQLiteOpenHelper helper, ContentResolver resolver, DelegatingContentUriHandler delegatingContentUriHandler,
            ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, HasId userIdProvider) {
        // The superclass keeps helper and resolver, which every handler below reads through
        // CallsHandler.this.
        super(helper, resolver, changeUriResolver);
        this.userIdProvider = userIdProvider;
        // This insert path is reused by the contact and lead routes, so a change here affects all
        // three.
        final InsertHandler callsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // The checksum is derived from the timestamp and phone number only when the caller
                // did not supply one. It is the key used below to find an earlier copy of the same
                // call.
                if (!values.containsKey("checksum")) {
                    final String phoneNumber = values.getAsString("phone_number");
                    values.put("checksum", PhoneCall.computeChecksum(values.getAsLong("timestamp"), phoneNumber));
                }
                final CallsHandler handler = CallsHandler.this;
                final Long id;
                // A row with a server id is matched through idMapper. Without one, the code looks
                // for a non-deleted call with the same checksum, so inserting the same call twice,
                // with the same timestamp and number, returns the first row's _id instead of
                // adding a second row.
                if (values.containsKey("id")) {
                    id = handler.idMapper.toLocalId(values.getAsLong("id"), "calls");
                } else {
                    final SqlQuery.TableStep query = EngageValueFunction.selectColumnFrom("_id", "calls");
                    final String[] checksum = {values.getAsString("checksum")};
                    final SqlQuery.SelectBuilder builder = ((SqlQuery.TableStepImpl) query).builder;
                    builder.where("checksum= ?", checksum);
                    builder.where("deleted_flag <> 1");
                    // The lookup yields null when no row matches, and upsert then gets no existing
                    // id.
                    id = (Long) CursorValues.lookupValue("_id", builder.limit(1).perform(handler.helper.getReadableDatabase()), null);
                }
                final long localId = BaseContentProvider.upsert(values, handler.helper.getWritableDatabase(), id, "calls");
                // The returned URI is built from the local id that upsert reports, not from any id
                // passed in values.
                final Uri result = ContentUris.withAppendedId(ProviderContract.CallUris.CONTENT_URI, localId);
                final ModelRegistry<ProviderTables.ProviderTable> registry = ProviderTables.URIS;
                final ContentModel uriInsertedCall = registry.forUri(result);
                final AbstractList segments = NoteEntityField.fromUri(uri);
                // Voice-feed memberships are linked here only for Contact calls and only when the
                // request URI yields segments.
                if (!segments.isEmpty() && "Contact".equals(values.getAsString("callable_type"))) {
                    final ContentModel contactUris = registry.forModel(Account2.class);
                    final Long callableId = values.getAsLong("callable_id");
                    // callable_id holds a server id, so it is mapped back to the contact's local
                    // id to build the contact's entity URI.
                    final long contactLocalId = handler.idMapper.toLocalId(callableId, "contacts");
                    handler.insertCallResources(uriInsertedCall, ((ModelRegistry.EntityUriBuilder) contactUris).withId(contactLocalId), segments);
                }
                // The touch summary is refreshed only for synced, outgoing, logged calls that name
                // a callable. The Boolean values of is_incoming and logged are unboxed, so both
                // are expected in values here.
                if (UriQueryUtils.shouldSync(uri) && !values.getAsBoolean("is_incoming") && values.getAsBoolean("logged") && values.containsKey("callable_type") && values.containsKey("callable_id")) {
                    handler.updateLastTouch(values.getAsLong("timestamp"), new EntityKey(values.getAsLong("callable_id"), values.getAsString("callable_type")));
                }
                return result;
            }
        };
        final UriPath callsPath = pathFor(PhoneCall.class);
        final HandlerRegistrations callsBuilder = new HandlerRegistrations();
        // The plain calls collection reads from view_call_log and inserts through callsInsert.
        callsBuilder.view("view_call_log");
        callsBuilder.insert(callsInsert);
        register(callsPath, callsBuilder);

        // Route for a single call, addressed by its local id.
        final UriPath callPath = pathFor(PhoneCall.class);
        callPath.appendIdSegment();
        final Uri[] callUris = new Uri[0];
        final UpdateHandler callsUpdate = new UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                final Uri uri2 = ProviderContract.CallUris.CONTENT_URI;
                final String p_param_resolve_callable_id = uri.getQueryParameter("param_resolve_callable_id");
                final CallsHandler handler = CallsHandler.this;
                // With param_resolve_callable_id present, callable_id arrives as a local contact
                // or lead id and is replaced by that entity's server id. Any other callable_type
                // throws before the update runs.
                if (p_param_resolve_callable_id != null) {
                    final String callableType = values.getAsString("callable_type");
                    final Long resolvedId = values.getAsLong("callable_id");
                    final Uri resourceUri;
                    if (CallableType.CONTACT.getName().equals(callableType)) {
                        resourceUri = ProviderContract.ContactUris.forId(resolvedId);
                    } else if (CallableType.LEAD.getName().equals(callableType)) {
                        resourceUri = ProviderContract.LeadUris2.forId(resolvedId);
                    } else {
                        throw new IllegalArgumentException("callable_type not recognized: " + callableType);
                    }
                    final Long resourceId = handler.idMapper.getServerId(resourceUri);
                    values.put("callable_id", resourceId);
                }
                // In the same way, a local outcome_id is turned into the server id from
                // call_outcomes.
                if (uri.getQueryParameter("param_resolve_call_outcome_id") != null) {
                    values.put("outcome_id", handler.idMapper.toServerId(values.getAsLong("outcome_id"), "call_outcomes"));
                }

                // For synced updates that set logged, the current row is read first, so the old
                // logged state can be compared with the new one.
                if (UriQueryUtils.shouldSync(uri) && values.containsKey("logged")) {
                    final SelectionBuilder querySelection = new SelectionBuilder();
                    final ProjectionBuilder projection = new ProjectionBuilder();
                    final ContentResolver contentResolver = handler.resolver;
                    final CursorWrapper wrapper;
                    try {
                        // The builders are left empty, so the request URI is queried with no extra
                        // projection or selection.
                        final Cursor cursor = new ResolverQuery(1, contentResolver).query(uri, projection.toArray(), querySelection.getSelection(), querySelection.getSelectionArgs(), null);
                        wrapper = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    final MicroOrm orm = com.selratia.base.util.ModelRegistry.adapters;
                    final FluentIterable calls;
                    try {
                        final ArrayList list = new ArrayList<>();
                        // Rows are read from position 0 until moveToPosition fails. The finally
                        // block closes the cursor even if mapping a row throws.
                        for (int position = 0; wrapper.moveToPosition(position); position++) {
                            list.add(orm.fromCursor(wrapper, PhoneCall.class));
                        }
                        calls = FluentIterable.from(list);
                    } finally {
                        wrapper.close();
                    }
                    // Only the first row is used. An empty result leaves oldCall absent and skips
                    // the side effects below.
                    final Optional oldCall = Optional.fromNullable(calls.first().orNull());
                    if (oldCall.isPresent()
                            && !((PhoneCall) oldCall.get()).isIncoming
                            && ((PhoneCall) oldCall.get()).callableType != null
                            && ((PhoneCall) oldCall.get()).callableId != null) {

                        final PhoneCall call = (PhoneCall) oldCall.get();
                        // Setting logged to false runs the bookings handler for the call's
                        // callable. Logging a call that was not logged before, with a new
                        // timestamp, refreshes that callable's last touch instead.
                        if (!values.getAsBoolean("logged")) {
                            final EntityKey resourceRef = new EntityKey(call.callableId, call.callableType);
                            final SQLiteDatabase writableDatabase = handler.helper.getWritableDatabase();
                            new ResourceBookingsHandler(writableDatabase, resourceRef).bindResolver(contentResolver);
                        } else if (values.containsKey("timestamp") && !call.logged && call.callableType != null && call.callableId != null) {
                            handler.updateLastTouch(values.getAsLong("timestamp"), new EntityKey(call.callableId, call.callableType));
                        }
                    }
                }
                // After values have been rewritten, the real update goes to whichever handler the
                // delegating handler picks for this URI and the UPDATE action.
                return delegatingContentUriHandler.handlerFor(uri, provider.ContentUriHandler.Action.UPDATE, handler).update(uri, values, selection, selectionArgs);
            }
        };
        // The code is read before put, so codes run 0, 1, 2… in registration order. For example,
        // with three routes already stored this one gets 3, and the matcher entry and the route
        // share it.
        final int callCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) callPath.segments), callCode);
        // This route carries only an update handler: no query, no insert.
        handlers.put(callCode, new Route(this.resolver, null, null, callsUpdate, null, null, callUris));

        // Route for a contact's calls: contacts/<local id>/calls.
        final UriPath contactCallsPath = pathFor(Account2.class);
        contactCallsPath.appendIdSegment();
        contactCallsPath.appendEntity(PhoneCall.class);
        final Uri[] contactCallsUris = new Uri[0];
        final ContactCallsView contactCallsView = new ContactCallsView(this);
        final InsertHandler contactCallsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                final CallsHandler handler = CallsHandler.this;
                // The contact's local id from the URI becomes its server id, and the type is
                // forced to Contact whatever the caller sent.
                values.put("callable_id", handler.idMapper.toServerId(ProviderContract.ContactUris.idFromUri(uri), "contacts"));
                values.put("callable_type", CallableType.CONTACT.getName());
                // callsInsert is given the base calls URI, not the request URI. The contact's
                // memberships are then linked on the next line from the request URI's parent
                // resource.
                final Uri inserted = callsInsert.insert(ProviderContract.CallUris.CONTENT_URI, values);
                handler.insertCallResources(ProviderTables.URIS.forUri(inserted), ProviderTables.URIS.forUri(ProviderContract.parentResourceUri(uri)),
                        NoteEntityField.fromUri(uri));
                return inserted;
            }
        };
        final int contactCallsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) contactCallsPath.segments), contactCallsCode);
        handlers.put(contactCallsCode, new Route(this.resolver, contactCallsView, contactCallsInsert, null, null, null, contactCallsUris));

        final UriPath leadCallsPath = pathFor(Lead.class);
        leadCallsPath.appendIdSegment();
        leadCallsPath.appendEntity(PhoneCall.class);
        final Uri[] leadCallsUris = new Uri[0];
        final LeadCallsView leadCallsView = new LeadCallsView(this);
        final InsertHandler leadCallsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // A lead URI that already carries a server id is used as it is. Otherwise the
                // local lead id is mapped to its server id.
                values.put("callable_id",
                        UriQueryUtils.hasServerId(uri)
                                ? ProviderContract.LeadUris2.idFromUri(uri)
                                : CallsHandler.this.idMapper.toServerId(ProviderContract.LeadUris2.idFromUri(uri), "leads"));
                values.put("callable_type", CallableType.LEAD.getName());
                // The request URI is passed on, so callsInsert's sync and segment checks see its
                // parameters. Its Contact-only branch does not apply here.
                return callsInsert.insert(uri, values);
            }
        };
        final int leadCallsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) leadCallsPath.segments), leadCallsCode);
        handlers.put(leadCallsCode, new Route(this.resolver, leadCallsView, leadCallsInsert, null, null, null, leadCallsUris));

        final UriPath dealCallsPath = pathFor(Deal.class);
        dealCallsPath.appendIdSegment();
        dealCallsPath.appendEntity(PhoneCall.class);
        final Uri[] dealCallsUris = new Uri[0];
        final DealCallsView dealCallsView = new DealCallsView(this);
        // Deal calls are updated by membership: the update hits calls whose server id appears in
        // call_associations with entity_type Deal and entity_id equal to the deal's server id.
        final ContentUpdateHandler dealCallsUpdate = new ContentUpdateHandler() {
            @Override
            public final ContentUpdate createQuery(Uri uri) {
                final ContentUpdate update = new ContentUpdate();
                update.table = "calls";
                final Expressions.Builder idColumn = Expressions.column("id");
                final SqlQuery.TableStep associatedCalls = EngageValueFunction.selectColumnFrom("call_id", "call_associations");
                final Expressions.Builder entityType = ColumnConditions.columnCondition("call_associations", "entity_type", "==");
                final String[] dealType = {"Deal"};
                final SqlQuery.SelectBuilder builder = ((SqlQuery.TableStepImpl) associatedCalls).builder;
                builder.whereExpr(entityType, dealType);
                builder.whereExpr(ColumnConditions.columnCondition("call_associations", "entity_id", "=="),
                        new Long[]{CallsHandler.this.idMapper.toServerId(ProviderContract.DealUris.idFromUri(uri), "deals")});
                idColumn.in(builder);
                update.where(idColumn.build(), idColumn.arguments(new Object[0]));
                return update;
            }
        };
        final int dealCallsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) dealCallsPath.segments), dealCallsCode);
        // Deal calls can be queried and updated but not inserted through this route.
        handlers.put(dealCallsCode, new Route(this.resolver, dealCallsView, null, dealCallsUpdate, null, null, dealCallsUris));

        final UriPath allCallsPath = pathFor(PhoneCall.class);
        allCallsPath.appendSegment("all");
        final Uri[] allCallsUris = new Uri[0];
        final AllCallsView allCallsView = new AllCallsView(this);
        // The all-calls route declares its own directory MIME type.
        final ItemType allCallsType = new ItemType("vnd.android.cursor.dir/vnd.pipejump.calls");
        final int allCallsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) allCallsPath.segments), allCallsCode);
        handlers.put(allCallsCode, new Route(this.resolver, allCallsView, null, null, null, allCallsType, allCallsUris));

        final UriPath unmatchedCallsPath = pathFor(PhoneCall.class);
        unmatchedCallsPath.appendSegment("unmatched");
        final Uri[] unmatchedCallsUris = new Uri[0];
        final UnmatchedCallsView unmatchedCallsView = new UnmatchedCallsView(this);
        // The unmatched route shares the same MIME type as the all-calls route.
        final ItemType unmatchedCallsType = new ItemType("vnd.android.cursor.dir/vnd.pipejump.calls");
        final int unmatchedCallsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) unmatchedCallsPath.segments), unmatchedCallsCode);
        handlers.put(unmatchedCallsCode, new Route(this.resolver, unmatchedCallsView, null, null, null, unmatchedCallsType, unmatchedCallsUris));

        // The outcome of one call (calls/<local id>/call_outcome_info), which the call details and the recording read.
        final UriPath outcomeInfoPath = pathFor(PhoneCall.class);
        outcomeInfoPath.appendIdSegment();
        outcomeInfoPath.appendSegment("call_outcome_info");
        final int outcomeInfoCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) outcomeInfoPath.segments), outcomeInfoCode);
        // The lambda ignores projection, selection and sort order. Path segment 1 is the local
        // call id, because the path is calls/<id>/call_outcome_info. The inner join gives an empty
        // cursor when the call has no outcome.
        handlers.put(outcomeInfoCode, new Route(this.resolver, (uri, projection, selection, selectionArgs, sortOrder) -> helper.getReadableDatabase().rawQuery(
                "SELECT call_outcomes.* FROM call_outcomes JOIN calls ON calls.outcome_id = call_outcomes.id WHERE calls._id = ?",
                new String[]{uri.getPathSegments().get(1)}), null, null, null, null, new Uri[0]));
    }

    // Marks the current user's actionable calls listed in the given view as seen.
    public static void markAsRead(CallsHandler callsHandler, String uriVal) {
        // Every matching row gets seen_at set to the current time in milliseconds, actionable set
        // to 0 and modified_flag set to 1.
        final ContentValues values = new ContentValues();
        values.put("seen_at", System.currentTimeMillis());
        values.put("actionable", 0);
        final Integer modified = 1;
        values.put("modified_flag", modified);
        final ContentUpdate updateQuery = new ContentUpdate();
        updateQuery.table = "calls";
        final Expressions.Builder actionable = Expressions.column("actionable");
        // The same Integer 1 serves as the modified_flag value and as the actionable literal, so
        // only rows with actionable = 1 are changed.
        actionable.eq(Expressions.literal(modified));
        updateQuery.where(actionable.build(), actionable.arguments(new Object[0]));
        final Expressions.Builder userId = Expressions.column("user_id");
        userId.op("==");
        final Long currentUserId = callsHandler.userIdProvider.getId();
        // The user id is appended straight into the SQL text instead of being bound as an
        // argument.
        userId.sql.append(currentUserId.toString());
        updateQuery.where(userId.build(), userId.arguments(new Object[0]));
        final Expressions.Builder localId = Expressions.column("_id");
        final SqlQuery.SelectBuilder ids = SqlQuery.select();
        ids.column("_id");
        // The _id IN (SELECT _id FROM view) clause limits the update to rows listed by the given
        // view. For example, "view_calls_unmatched" touches only unmatched calls.
        localId.in(ids.from(uriVal));
        updateQuery.where(localId.build(), localId.arguments(new Object[0]));
        updateQuery.values(values);
        // Observers of the calls URI are notified only when at least one row changed, and
        // notifyChange is called with syncToNetwork false.
        if (updateQuery.perform(callsHandler.helper.getWritableDatabase()) > 0) {
            final Uri uriToNotify = ProviderContract.CallUris.CONTENT_URI;
            callsHandler.resolver.notifyChange(uriToNotify, null, false);
        }
    }

    /**
     * For each entity key that AssociationResolver returns for the segments and the callable, one
     * VoiceFeedMembership row is inserted under the new call's URI, holding resource_id and
     * resource_type. An empty set inserts nothing.
     */
    public final void insertCallResources(ContentModel insertedCallUris, ContentModel callableUri, AbstractList spacesList) {
        final ContentResolver contentResolver = resolver;
        for (EntityKey entityVoiceFeed : (ImmutableSet<EntityKey>) new AssociationResolver(contentResolver).resolve(spacesList, callableUri)) {
            // A new insert builder is made in each pass, so values from one key never carry over
            // to the next.
            final ContentInsertBuilder insert = ContentBuilderFactory.insert(((ProviderTables.URIS.forModel(VoiceFeedMembership.class))
                    .under(insertedCallUris)).toUri());
            final Long resourceId = entityVoiceFeed.entityId;
            final ContentValues values = insert.values;
            ContentValuesHelper.put(values, resourceId, "resource_id");
            ContentValuesHelper.put(values, entityVoiceFeed.entityType, "resource_type");
            insert.perform(contentResolver);
        }
    }

    public final void updateLastTouch(long lastTouched, EntityKey resourceRef) {
        final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // The stored touch summary for the resource, if there is one, seeds the writer's values.
        // The same timestamp is then set under both last_touch_at and last_outgoing_call_at before
        // the chain binds the resolver.
        final Optional<TouchSummary> touchSummaryOpt = SmartAttributesTables.loadSmartAttributes(writableDatabase, resourceRef);
        (touchSummaryOpt.isPresent()
                ? new TouchRecordWriter(writableDatabase, resourceRef, com.selratia.base.util.ModelRegistry.adapters.toContentValues(touchSummaryOpt.get()))
                : new Preconditions())
                .withTypeAndName(lastTouched, "last_touch_at").copy().withId(lastTouched)
                .withTypeAndName(lastTouched, "last_outgoing_call_at").reset().bindResolver(resolver);
    }
}
