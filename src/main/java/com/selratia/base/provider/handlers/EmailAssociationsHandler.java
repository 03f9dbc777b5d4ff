/*
 * Routes inserts and deletes for emails, email metadata and email associations to a delegating
 * handler, and wraps each one with a hook that clears cached smart-attribute rows for the
 * resources those associations point to. registerHandler adds each path to the shared UriMatcher
 * and handler map. Insert hooks run after the delegate has inserted and receive the URI it
 * returned. Delete hooks run before the delegate deletes, so the rows they query still exist.
 * refreshResourceNotifications is the shared last step: it reads the matching associations,
 * deletes each linked resource's smart-attribute row, and notifies that table's URI.
 */
package com.selratia.base.provider.handlers;

import optional.Optional;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import touchupdates.NoTouchUpdate;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAssociation;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import cursors.SafeCursor;
import app.email.EmailStatus;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import app.relations.EntityKey;
import sql.ContentDelete;
import sql.SqlQuery;
import sql.WhereClauses;
import app.touch.TouchSummary;

public final class EmailAssociationsHandler extends BaseTableHandler {
    /**
     * Performs the real insert and delete for every route registered here; this class only adds
     * work before or after it.
     */
    public final DelegatingContentUriHandler delegate;

    public EmailAssociationsHandler(SQLiteOpenHelper database, ContentResolver resolver, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, DelegatingContentUriHandler delegatingContentUriHandler) {
        super(database, resolver, changeUriResolver);
        this.delegate = delegatingContentUriHandler;
        // Email deletes have no insert hook; the delete hook finds the associations of the emails
        // that are about to be removed.
        registerHandler(pathFor(Email.class), null, new Function3<Uri, String, String[], Unit>() {
            @Override
            public final Unit invoke(Uri uri, String selection, String[] selectionArgs) {
                Intrinsics.checkNotNullParameter(uri, "<anonymous parameter 0>");
                SqlQuery.FromClause associations = SqlQuery.builder().from("email_associations");
                WhereClauses.Condition column = WhereClauses.column("email_id");
                SqlQuery.FromClause emails = EngageValueFunction.selectColumnFrom("id", "emails");
                // Null selection arguments become an empty array, because Arrays.copyOf would
                // throw on null.
                if (selectionArgs == null) {
                    selectionArgs = new String[0];
                }
                Object[] args = Arrays.copyOf(selectionArgs, selectionArgs.length);
                SqlQuery.SelectBuilder emailsQuery = ((SqlQuery.FromClauseImpl) emails).builder;
                emailsQuery.selection(selection, args);
                // This builds email_id IN (SELECT id FROM emails WHERE <delete selection>), so the
                // hook targets the same emails the delete will remove.
                column.inCompiled(emailsQuery.build());
                SqlQuery.SelectBuilder associationsQuery = ((SqlQuery.FromClauseImpl) associations).builder;
                associationsQuery.where(column, new Object[0]);
                EmailAssociationsHandler.refreshResourceNotifications(EmailAssociationsHandler.this, associationsQuery);
                return Unit.INSTANCE;
            }
        });
        registerHandler(pathFor(EmailMetadata.class), new Function3<Uri, ContentValues, Uri, Unit>() {
            @Override
            public final Unit invoke(Uri uri, ContentValues values, Uri returnUri) {
                Intrinsics.checkNotNullParameter(uri, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(returnUri, "returnUri");
                // Only a metadata insert with the FAILED delivery status triggers a refresh; any
                // other status leaves smart attributes untouched.
                if (Intrinsics.areEqual(EmailStatus.FAILED.status, values.getAsString("delivery_status"))) {
                    SqlQuery.FromClause associations = SqlQuery.builder().from("email_associations");
                    WhereClauses.Condition column = WhereClauses.column("email_id");
                    SqlQuery.FromClause metadata = EngageValueFunction.selectColumnFrom("email_id", "email_metadata");
                    WhereClauses.Condition idCondition = EngageValueFunction.condition("_id", "==");
                    Uri metadataContentUri = ProviderContract.EmailMetadata.CONTENT_URI;
                    Uri rootUri = ProviderContract.rootUri;
                    // The local id of the metadata row just inserted, taken from the URI the
                    // delegate returned; the associations are then found through that row's
                    // email_id.
                    Long[] ids = {ProviderTables.modelRegistry.getId(returnUri, EmailMetadata.class)};
                    SqlQuery.SelectBuilder metadataQuery = ((SqlQuery.FromClauseImpl) metadata).builder;
                    metadataQuery.where(idCondition, ids);
                    column.inCompiled(metadataQuery.build());
                    SqlQuery.SelectBuilder associationsQuery = ((SqlQuery.FromClauseImpl) associations).builder;
                    associationsQuery.where(column, new Object[0]);
                    EmailAssociationsHandler.refreshResourceNotifications(EmailAssociationsHandler.this, associationsQuery);
                }
                return Unit.INSTANCE;
            }
        }, null);
        registerHandler(pathFor(EmailAssociation.class), new Function3<Uri, ContentValues, Uri, Unit>() {
            @Override
            public final Unit invoke(Uri uri, ContentValues values, Uri returnUri) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(returnUri, "<anonymous parameter 2>");
                // The touch update runs only when shouldSync accepts the URI and the inserted row
                // has both resource_id and resource_type; otherwise the insert stands alone.
                if (UriQueryUtils.shouldSync(uri)) {
                    Long asLong = values.getAsLong("resource_id");
                    String asString = values.getAsString("resource_type");
                    if (asLong != null && asString != null) {
                        EntityKey entityKey = new EntityKey(asLong.longValue(), asString);
                        EmailAssociationsHandler handler = EmailAssociationsHandler.this;
                        SQLiteDatabase writableDatabase = handler.database.getWritableDatabase();
                        // When stored smart attributes exist they seed the updater; otherwise a
                        // NoTouchUpdate takes the same calls and writes nothing.
                        Optional smartAttributes = SmartAttributesTables.loadSmartAttributes(writableDatabase, entityKey);
                        (smartAttributes.isPresent() ? new ResourceTouchUpdater(writableDatabase, entityKey, ModelRegistry.adapters.toContentValues((TouchSummary) smartAttributes.get())) : new NoTouchUpdate()).withColumn("last_touch_at").withTouch().withFirstColumn("first_incoming_touch_after_last_outgoing_touch_at").withColumn("last_outgoing_email_at").withColumn("number_of_outgoing_emails_after_last_incoming_touch").withColumn("number_of_link_clicks_of_last_outgoing_email").withColumn("number_of_views_of_last_outgoing_email").bindResolver(handler.resolver);
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function3<Uri, String, String[], Unit>() {
            @Override
            public final Unit invoke(Uri uri, String selection, String[] selectionArgs) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                // This runs before the delegate's delete, with the same selection, so it sees the
                // associations that are about to be removed.
                if (UriQueryUtils.shouldSync(uri)) {
                    SqlQuery.FromClause associations = SqlQuery.builder().from("email_associations");
                    if (selectionArgs == null) {
                        selectionArgs = new String[0];
                    }
                    Object[] args = Arrays.copyOf(selectionArgs, selectionArgs.length);
                    SqlQuery.SelectBuilder associationsQuery = ((SqlQuery.FromClauseImpl) associations).builder;
                    associationsQuery.selection(selection, args);
                    EmailAssociationsHandler.refreshResourceNotifications(EmailAssociationsHandler.this, associationsQuery);
                }
                return Unit.INSTANCE;
            }
        });
    }

    // Deletes the smart attributes of every resource referenced by the matching associations and notifies their URIs.
    public static final void refreshResourceNotifications(EmailAssociationsHandler handler, SqlQuery.Queryable query) {
        // Both resource_id and resource_type must be non-null, which is why the checkNotNull calls
        // below cannot fail on rows returned by this query.
        WhereClauses.Condition resourceIdCondition = WhereClauses.column("resource_id");
        resourceIdCondition.compare("IS NOT");
        resourceIdCondition.nullable();
        resourceIdCondition.finish();
        SqlQuery.ConditionChain chain = query.where(resourceIdCondition);
        WhereClauses.Condition resourceTypeCondition = WhereClauses.column("resource_type");
        resourceTypeCondition.compare("IS NOT");
        resourceTypeCondition.nullable();
        resourceTypeCondition.finish();
        SqlQuery.Queryable filtered = chain.where(resourceTypeCondition);
        SQLiteOpenHelper database = handler.database;
        // Every row is copied into a list before the finally block closes the cursor, so the
        // iterable never touches a closed cursor.
        SafeCursor cursor = filtered.run(database.getReadableDatabase());
        Iterable iterable;
        try {
            ArrayList<Object> rows = new ArrayList<>();
            // The loop ends when moveToPosition returns false past the last row; an empty result
            // gives an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                rows.add(ModelRegistry.adapters.fromCursor(cursor, EmailAssociation.class));
            }
            iterable = com.google.common.collect.FluentIterable.from(rows);
        } finally {
            cursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        // This is only a capacity hint; a FluentIterable is not a Collection, so the default of 10
        // is used.
        int sizeHint = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList<EntityKey> entityKeys = new ArrayList<>(sizeHint);
        for (EmailAssociation emailAssociation : (Iterable<EmailAssociation>) iterable) {
            Long resourceId = emailAssociation.getResourceId();
            Intrinsics.checkNotNull(resourceId);
            long longValue = resourceId;
            String resourceType = emailAssociation.getResourceType();
            Intrinsics.checkNotNull(resourceType);
            entityKeys.add(new EntityKey(longValue, resourceType));
        }
        // A resource linked by several associations appears once for each of them, so its delete
        // and notification repeat.
        for (EntityKey entityKey : entityKeys) {
            SQLiteDatabase writableDatabase = database.getWritableDatabase();
            Long entityId = entityKey.entityId;
            ContentDelete delete = new ContentDelete();
            String entityType = entityKey.entityType;
            // The smart-attributes table, and the URI notified below, are chosen by the
            // association's resource type.
            delete.table = SmartAttributesTables.smartAttributesTable(entityType);
            WhereClauses.Condition idCondition = WhereClauses.column("resource_id");
            idCondition.eq(WhereClauses.value(entityId));
            Object[] noArgs = new Object[0];
            delete.where(idCondition.selection(), idCondition.selectionArgs(noArgs));
            delete.execute(writableDatabase);
            Uri contentUri = SmartAttributesTables.smartAttributesUri(entityType);
            // The last argument, false, asks the resolver not to request a network sync for this
            // change.
            handler.resolver.notifyChange(contentUri, null, false);
        }
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        boolean supports;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(action, "action");
        // Only inserts and deletes are delegated to the base check; queries, updates and any other
        // action are reported as unsupported.
        switch (action) {
            case INSERT:
                supports = super.supports(uri, action);
                break;
            case DELETE:
                supports = super.supports(uri, action);
                break;
            default:
                supports = false;
                break;
        }
        return supports;
    }

    /**
     * A null hook leaves that action without a handler on the route, so the route serves only the
     * other action.
     */
    public final void registerHandler(com.selratia.base.provider.handlers.UriPath uriPath, final Function3<? super Uri, ? super ContentValues, ? super Uri, Unit> onInsert, final Function3<? super Uri, ? super String, ? super String[], Unit> onDelete) {
        Uri[] notificationUris = new Uri[0];
        BaseContentProvider.InsertHandler insertHandler = onInsert != null ? new BaseContentProvider.InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(values, "values");
                EmailAssociationsHandler handler = EmailAssociationsHandler.this;
                // The delegate chooses the handler that does the insert; checkNotNull throws if it
                // returns null, and in that case the hook never runs.
                Uri insertedUri = handler.delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, handler).insert(uri, values);
                Intrinsics.checkNotNull(insertedUri);
                onInsert.invoke(uri, values, insertedUri);
                return insertedUri;
            }
        } : null;
        BaseContentProvider.DeleteHandler deleteHandler = onDelete != null ? new BaseContentProvider.DeleteHandler() {
            @Override
            public final int delete(Uri uri, String selection, String[] selectionArgs) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                // The hook runs first, and the delegate's delete count is what the caller
                // receives.
                onDelete.invoke(uri, selection, selectionArgs);
                EmailAssociationsHandler handler = EmailAssociationsHandler.this;
                return handler.delegate.handlerFor(uri, ContentUriHandler.Action.DELETE, handler).delete(uri, selection, selectionArgs);
            }
        } : null;
        HashMap handlers = this.handlers;
        // The route code is the current size of the map, so each registration takes the next
        // integer and the matcher code stays equal to the map key; for example, the third
        // registration gets code 2.
        int size = handlers.size();
        UriMatcher matcher = uriMatcher;
        // Path segments are joined with slashes to form the matcher pattern under the shared
        // authority.
        String path = com.google.common.base.Joiner.on("/").join((ArrayList) uriPath.segments);
        matcher.addURI(authority, path, size);
        // The route holds only the insert and delete handlers, with no extra notification URIs.
        handlers.put(size, new BaseContentProvider.Route(this.resolver, null, insertHandler, null, deleteHandler, null, notificationUris));
    }
}
