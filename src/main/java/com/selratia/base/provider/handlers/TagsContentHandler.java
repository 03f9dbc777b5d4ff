/*
 * Registers the provider's tag routes in its URI matcher and holds the tag logic they share. The
 * constructor builds each path from an entity path plus id, tag and wildcard segments, binds it to
 * the next route code, and stores a Route with either a query handler or an insert and update
 * pair. Query routes use the standalone handler classes or an inline contact query. Insert and
 * update routes read the owner's server id and the tag value from the URI and call insertTagging
 * or updateTagging. Both look up the tag with findTagId and then refresh recent_tags through
 * updateRecentTag.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Objects;

import com.selratia.base.provider.handlers.UriPath;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.Tag;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;
import conditions.ColumnConditions;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ResolverQuery;
import query.SelectionBuilder;
import cursors.SafeCursor;
import cursors.CursorValues;
import conditions.ColumnConditions;
import dagger.Lazy;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import sql.SqlQuery;
import sql.WhereClauses;
import com.google.common.base.Joiner;

public final class TagsContentHandler extends BaseTableHandler {

    /**
     * Maps local row ids to server ids for the leads, deals and notes tables. The lead, deal and
     * note query handlers read it through their tagsContentHandler field.
     */
    public final IdMapper idMapper;

    public TagsContentHandler(final SQLiteOpenHelper helper, final ContentResolver resolver, final provider.ChangeUriResolver<ProviderTables.ProviderTable> tables) {
        super(helper, resolver, tables);
        // It is set before any route is built, and it uses the same database helper as this
        // handler.
        idMapper = new IdMapper(helper);

        // Path for one account's tags: the account entity path, an id segment, then the tag
        // entity.
        UriPath tagQueryBuilder = pathFor(Account2.class);
        tagQueryBuilder.appendIdSegment();
        tagQueryBuilder.appendEntity(Tag.class);
        // Inline query for contact tags. The contact row it reads decides both the taggable id and
        // which app id the tags must have.
        BaseContentProvider.QueryHandler contactTagsQueryHandler = new BaseContentProvider.QueryHandler() {

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                TagsContentHandler handler = TagsContentHandler.this;
                final Account2 account = findModel(handler, uri);
                // When no contacts row matches the id in the URI, the caller gets an empty
                // SafeCursor instead of null.
                if(account == null) {
                    return new SafeCursor(null);
                }

                // The account's isSalesAccount flag picks the app type. Its app id filters
                // tags.app_id further down.
                final Tag.TagAppId appType = account.isSalesAccount
                        ? Tag.TagAppId.SALES_ACCOUNTS
                        : Tag.TagAppId.CONTACTS;

                SqlQuery.JoinBuilder join = ((SqlQuery.SelectQuery) SqlQuery.select().from("tagging")).builder.join("tags");
                WhereClauses.Condition tagJoin = ColumnConditions.compareColumns("tagging", "tag_id", "==", "tags", "id");
                SqlQuery.SelectBuilder.JoinQuery query = (SqlQuery.SelectBuilder.JoinQuery) join;
                query.where(tagJoin, new Object[0]);
                WhereClauses.Condition taggableIdCondition = WhereClauses.column("tagging", "taggable_id");
                taggableIdCondition.operator("==");
                Long accountId = account.getId();
                // This filter uses the value from account.getId(), written into the SQL as a
                // literal. The contact insert and update routes use account.serverId as the
                // taggable id.
                taggableIdCondition.sql.append(accountId.toString());
                query.where(taggableIdCondition);
                // Contacts and sales accounts both keep their taggings under taggable_type
                // "Contact", so the app_id filter below is what separates the two.
                query.where(ColumnConditions.compare("tagging", "taggable_type", "==", "Contact"));
                WhereClauses.Condition deletedFlagCondition = WhereClauses.column("tagging", "deleted_flag");
                deletedFlagCondition.operator("==");
                Integer notDeleted = 0;
                deletedFlagCondition.sql.append(notDeleted.toString());
                query.where(deletedFlagCondition);
                WhereClauses.Condition appIdCondition = WhereClauses.column("tags", "app_id");
                appIdCondition.operator("==");
                Integer appId = appType.getAppId();
                appIdCondition.sql.append(appId.toString());
                query.where(appIdCondition);
                SqlQuery.SelectBuilder builder = query.builder;
                // The caller's selection and its arguments are added on top of the fixed filters.
                // The caller's sortOrder becomes the ordering of the prepared query.
                builder.selection(selection, selectionArgs);
                builder.prepare();
                builder.orderBy = sortOrder;
                return handler.runQuery(builder);
            }
        };
        // The route code is the map's current size. Each registration puts one new entry, so each
        // route below gets the next integer.
        int contactTagsCode = handlers.size();
        // The path segments are joined with "/" into the matcher pattern under the provider
        // authority, and the pattern is bound to the code that keys the Route.
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) tagQueryBuilder.segments), contactTagsCode);
        // This Route fills only its query slot. The insert and update slots and the two after them
        // stay null for this path.
        handlers.put(contactTagsCode, new BaseContentProvider.Route(this.resolver, contactTagsQueryHandler, null, null, null, null, new Uri[0]));

        UriPath leadTagsQueryBuilder = pathFor(Lead2.class);
        leadTagsQueryBuilder.appendIdSegment();
        leadTagsQueryBuilder.appendEntity(Tag.class);
        // Lead, deal and note tag queries get this instance as their enclosing handler, which
        // gives them idMapper for the id conversion.
        LeadTagsQueryHandler leadTagsQueryHandler = new LeadTagsQueryHandler(this);
        int leadTagsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) leadTagsQueryBuilder.segments), leadTagsCode);
        handlers.put(leadTagsCode, new BaseContentProvider.Route(this.resolver, leadTagsQueryHandler, null, null, null, null, new Uri[0]));

        UriPath dealTagsQueryBuilder = pathFor(Deal.class);
        dealTagsQueryBuilder.appendIdSegment();
        dealTagsQueryBuilder.appendEntity(Tag.class);
        DealTagsQueryHandler dealTagsQueryHandler = new DealTagsQueryHandler(this);
        int dealTagsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) dealTagsQueryBuilder.segments), dealTagsCode);
        handlers.put(dealTagsCode, new BaseContentProvider.Route(this.resolver, dealTagsQueryHandler, null, null, null, null, new Uri[0]));

        // Tags for many notes at once: the tagging entity path plus one fixed segment. The note
        // ids travel in the taggable_ids query parameter, not in the path.
        UriPath noteTagsByIdsQueryBuilder = pathFor(Tagging.class);
        noteTagsByIdsQueryBuilder.appendSegment("taggable_ids_path");
        NoteTagsByIdsQueryHandler noteTagsByIdsQueryHandler = new NoteTagsByIdsQueryHandler(this);
        int noteTagsByIdsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) noteTagsByIdsQueryBuilder.segments), noteTagsByIdsCode);
        handlers.put(noteTagsByIdsCode, new BaseContentProvider.Route(this.resolver, noteTagsByIdsQueryHandler, null, null, null, null, new Uri[0]));

        UriPath noteTagsQueryBuilder = pathFor(Note2.class);
        noteTagsQueryBuilder.appendIdSegment();
        noteTagsQueryBuilder.appendEntity(Tag.class);
        NoteTagsQueryHandler noteTagsQueryHandler = new NoteTagsQueryHandler(this);
        int noteTagsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) noteTagsQueryBuilder.segments), noteTagsCode);
        handlers.put(noteTagsCode, new BaseContentProvider.Route(this.resolver, noteTagsQueryHandler, null, null, null, null, new Uri[0]));

        // Same prefix as the contact tag query, plus a wildcard segment. That segment carries the
        // tag value, which the handlers read back with getLastPathSegment.
        UriPath tagInsertQueryBuilder = pathFor(Account2.class);
        tagInsertQueryBuilder.appendIdSegment();
        tagInsertQueryBuilder.appendEntity(Tag.class);
        tagInsertQueryBuilder.appendWildcardSegment();
        BaseContentProvider.UpdateHandler contactTagUpdateHandler = new BaseContentProvider.UpdateHandler() {

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                final Account2 account = findModel(TagsContentHandler.this, uri);
                // When no contact matches, nothing is updated and 0 rows are reported.
                if(account == null) {
                    return 0;
                }
                final Tag.TagAppId appType = account.isSalesAccount
                        ? Tag.TagAppId.SALES_ACCOUNTS
                        : Tag.TagAppId.CONTACTS;
                // Contact taggings use the account's serverId as taggable_id. The app id follows
                // the sales-account flag.
                return updateTagging(TagsContentHandler.this, appType, account.serverId, "Contact", uri.getLastPathSegment(), values, selection, selectionArgs);
            }
        };
        BaseContentProvider.InsertHandler contactTagInsertHandler = new BaseContentProvider.InsertHandler() {

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                final Account2 account = findModel(TagsContentHandler.this, uri);
                if(account == null) {
                    // When no contact matches, nothing is written and Uri.EMPTY is returned in
                    // place of a row URI.
                    return Uri.EMPTY;
                }
                final Tag.TagAppId appType = account.isSalesAccount
                        ? Tag.TagAppId.SALES_ACCOUNTS
                        : Tag.TagAppId.CONTACTS;
                return insertTagging(TagsContentHandler.this, appType, account.serverId, "Contact", uri.getLastPathSegment(), values);
            }
        };
        int contactTagInsertCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) tagInsertQueryBuilder.segments), contactTagInsertCode);
        handlers.put(contactTagInsertCode, new BaseContentProvider.Route(this.resolver, null, contactTagInsertHandler, contactTagUpdateHandler, null, null, new Uri[0]));

        UriPath leadTagInsertQueryBuilder = pathFor(Lead2.class);
        leadTagInsertQueryBuilder.appendIdSegment();
        leadTagInsertQueryBuilder.appendEntity(Tag.class);
        leadTagInsertQueryBuilder.appendWildcardSegment();
        BaseContentProvider.UpdateHandler leadTagUpdateHandler = new BaseContentProvider.UpdateHandler() {

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // The lead id in the URI becomes a server id before it is matched against
                // taggable_id. Taggings use the LEADS app id and type "Lead".
                return updateTagging(TagsContentHandler.this, Tag.TagAppId.LEADS, idMapper.toServerId(ProviderContract.LeadUris2.getLeadId(uri), "leads"), "Lead", uri.getLastPathSegment(), values, selection, selectionArgs);
            }
        };
        BaseContentProvider.InsertHandler leadTagInsertHandler = new BaseContentProvider.InsertHandler() {

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return insertTagging(TagsContentHandler.this, Tag.TagAppId.LEADS, idMapper.toServerId(ProviderContract.LeadUris2.getLeadId(uri), "leads"), "Lead", uri.getLastPathSegment(), values);
            }
        };
        int leadTagInsertCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) leadTagInsertQueryBuilder.segments), leadTagInsertCode);
        handlers.put(leadTagInsertCode, new BaseContentProvider.Route(this.resolver, null, leadTagInsertHandler, leadTagUpdateHandler, null, null, new Uri[0]));

        UriPath dealTagInsertQueryBuilder = pathFor(Deal.class);
        dealTagInsertQueryBuilder.appendIdSegment();
        dealTagInsertQueryBuilder.appendEntity(Tag.class);
        dealTagInsertQueryBuilder.appendWildcardSegment();
        BaseContentProvider.UpdateHandler dealTagUpdateHandler = new BaseContentProvider.UpdateHandler() {

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // Deals follow the lead pattern: the DEALS app id, type "Deal", and the deal id
                // mapped to a server id.
                return updateTagging(TagsContentHandler.this, Tag.TagAppId.DEALS, idMapper.toServerId(ProviderContract.BookingInsertUri.getDealId(uri), "deals"), "Deal", uri.getLastPathSegment(), values, selection, selectionArgs);
            }
        };
        BaseContentProvider.InsertHandler dealTagInsertHandler = new BaseContentProvider.InsertHandler() {

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return insertTagging(TagsContentHandler.this, Tag.TagAppId.DEALS, idMapper.toServerId(ProviderContract.BookingInsertUri.getDealId(uri), "deals"), "Deal", uri.getLastPathSegment(), values);
            }
        };
        int dealTagInsertCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) dealTagInsertQueryBuilder.segments), dealTagInsertCode);
        handlers.put(dealTagInsertCode, new BaseContentProvider.Route(this.resolver, null, dealTagInsertHandler, dealTagUpdateHandler, null, null, new Uri[0]));

        UriPath noteTagInsertQueryBuilder = pathFor(Note2.class);
        noteTagInsertQueryBuilder.appendIdSegment();
        noteTagInsertQueryBuilder.appendEntity(Tag.class);
        noteTagInsertQueryBuilder.appendWildcardSegment();
        BaseContentProvider.UpdateHandler noteTagUpdateHandler = new BaseContentProvider.UpdateHandler() {

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // Note taggings use the ACTIVITIES app id and type "Note", and the note id is
                // mapped to a server id.
                return updateTagging(TagsContentHandler.this, Tag.TagAppId.ACTIVITIES, idMapper.toServerId(ProviderContract.NoteColumns.getNoteId(uri), "notes"), "Note", uri.getLastPathSegment(), values, selection, selectionArgs);
            }
        };
        BaseContentProvider.InsertHandler noteTagInsertHandler = new BaseContentProvider.InsertHandler() {

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return insertTagging(TagsContentHandler.this, Tag.TagAppId.ACTIVITIES, idMapper.toServerId(ProviderContract.NoteColumns.getNoteId(uri), "notes"), "Note", uri.getLastPathSegment(), values);
            }
        };
        int noteTagInsertCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) noteTagInsertQueryBuilder.segments), noteTagInsertCode);
        handlers.put(noteTagInsertCode, new BaseContentProvider.Route(this.resolver, null, noteTagInsertHandler, noteTagUpdateHandler, null, null, new Uri[0]));

        UriPath taggingQueryBuilder = pathFor(Tagging.class);
        // Raw tagging insert, reached by insertTagging through the tagging content URI. It stores
        // the values as they are and then notifies the owner's list.
        BaseContentProvider.InsertHandler taggingInsertHandler = new BaseContentProvider.InsertHandler() {
                @Override
                public Uri insert(Uri uri, ContentValues values) {
                    TagsContentHandler handler = TagsContentHandler.this;
                    // The row is written straight into the tagging table on the writable database.
                    // The caller's values, including tag_id and taggable fields, go in as given.
                    final long taggingId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "tagging");
                    final String taggableType = values.getAsString("taggable_type");
                    final Uri notifyUri;
                    // Only the four known owner types map to a URI to notify. Any other
                    // taggable_type still inserts the row but sends no notification.
                    switch (taggableType) {
                        case "Contact": notifyUri = ProviderContract.ContactUris.CONTENT_URI; break;
                        case "Lead": notifyUri = ProviderContract.LeadUris2.CONTENT_URI; break;
                        case "Deal": notifyUri = ProviderContract.BookingInsertUri.CONTENT_URI; break;
                        case "Note": notifyUri = ProviderContract.NoteColumns.CONTENT_URI; break;
                        default: notifyUri = null;
                    }
                    if(notifyUri != null) {
                        // The third argument false asks for no network sync with the change
                        // notification.
                        handler.resolver.notifyChange(notifyUri, null, false);
                    }

                    // The new row id is appended to the request URI. For example, tagging row 7
                    // inserted through the tagging path comes back as that path ending in /7.
                    return ContentUris.withAppendedId(uri, taggingId);
                }
        };
        int taggingInsertCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) taggingQueryBuilder.segments), taggingInsertCode);
        handlers.put(taggingInsertCode, new BaseContentProvider.Route(this.resolver, null, taggingInsertHandler, null, null, null, new Uri[0]));

        // Plain tags path, served by the grouped tags query.
        UriPath tagsQueryBuilder = pathFor(Tag.class);
        GroupedTagsQueryHandler groupedTagsQueryHandler = new GroupedTagsQueryHandler(this);
        int tagsCode = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) tagsQueryBuilder.segments), tagsCode);
        handlers.put(tagsCode, new BaseContentProvider.Route(this.resolver, groupedTagsQueryHandler, null, null, null, null, new Uri[0]));
    }

    /**
     * Loads the contacts row whose local _id matches the contact id in the URI and maps it to an
     * Account2 with the registered MicroOrm adapters. Returns null when there is no such row.
     */
    public static Account2 findModel(TagsContentHandler handler, Uri uri) {
        SqlQuery.FromClause from = SqlQuery.select().from("contacts");
        Long[] contactIdArgs = {ProviderContract.ContactUris.getContactId(uri)};
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
        builder.selection("_id=?", contactIdArgs);
        SafeCursor cursor = builder.query(handler.databaseHelper.getReadableDatabase());
        MicroOrm microOrm = ModelRegistry.adapters;
        // Only the first row is mapped. An empty cursor gives the null default.
        return cursor.firstOrDefault(new CursorMapper<>(microOrm, Account2.class), null);
    }

    /**
     * Links one owner to a tag, identified by its value within the app type, and creates the tag
     * first if it does not exist. Returns the URI produced by the tagging insert, which goes
     * through the content resolver and so through the raw tagging insert route.
     */
    public static Uri insertTagging(TagsContentHandler handler, Tag.TagAppId appType, long taggableId, String taggableType, String value, ContentValues values) {
        Long tagId = handler.findTagId(appType, value);
        ContentResolver resolver = handler.resolver;
        if(tagId == null) {
            // The missing tag is inserted through the note tags content URI with only value and
            // app_id set. For example, a returned row id of 42 makes tagId -42.
            ContentInsertBuilder tagInsert = ContentBuilderFactory.forInsert(ProviderContract.NoteTagsUri.CONTENT_URI);
            ContentValues tag = tagInsert.values;
            ContentValuesHelper.put(tag, value, "value");
            ContentValuesHelper.put(tag, appType.getAppId(), "app_id");
            // The new tag is referenced by its negated row id.
            tagId = -ContentUris.parseId(tagInsert.execute(resolver));
        }
        // updateRecentTag needs a tags row whose id column equals tagId. If there is none, it
        // throws a NullPointerException before any tagging is written.
        handler.updateRecentTag(tagId, appType.getAppId());

        ContentInsertBuilder taggingInsert = ContentBuilderFactory.forInsert(ProviderContract.TaggingUris.CONTENT_URI);
        ContentValues taggingValues = taggingInsert.values;
        // The caller's values are copied first. The three puts after them overwrite any tag_id,
        // taggable_id or taggable_type keys the caller supplied.
        taggingValues.putAll(values);
        ContentValuesHelper.put(taggingValues, tagId, "tag_id");
        ContentValuesHelper.put(taggingValues, taggableId, "taggable_id");
        ContentValuesHelper.put(taggingValues, taggableType, "taggable_type");

        return taggingInsert.execute(resolver);
    }

    /**
     * Updates the taggings that link one owner to an existing tag, identified by value within the
     * app type, using the caller's values. Returns the number of rows the resolver reports as
     * updated.
     */
    public static int updateTagging(TagsContentHandler handler, Tag.TagAppId appType, long taggableId, String taggableType, String value, ContentValues values, String where, String[] whereArgs) {
        Long tagId = handler.findTagId(appType, value);
        // A tag value with no matching tag updates nothing. Neither tagging nor recent_tags is
        // touched, and 0 is returned.
        if (tagId == null) {
            return 0;
        }
        handler.updateRecentTag(tagId, appType.getAppId());
        Uri taggingUri = ProviderContract.TaggingUris.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ContentValues updateValues = new ContentValues();
        // The tag, owner id and owner type conditions are combined with the caller's where clause
        // and arguments in one selection. The caller can narrow the update but cannot widen it
        // past this owner and tag.
        selection.add("tag_id=?", new Long[]{tagId});
        selection.add("taggable_id=?", new Long[]{taggableId});
        selection.add("taggable_type=?", new String[]{taggableType});
        selection.add(where, whereArgs);
        updateValues.putAll(values);
        ContentResolver resolver = handler.resolver;
        try {
            return new ResolverQuery(1, resolver).update(taggingUri, updateValues, selection.selection(), selection.selectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * Looks up the id column, not the local _id, of the tags row whose value and app_id both
     * match. Returns null when no row matches.
     */
    public final Long findTagId(Tag.TagAppId appType, String name) {
        SqlQuery.FromClause from = EngageValueFunction.selectColumnFrom("id", "tags");
        WhereClauses.Condition valueCondition = EngageValueFunction.condition("value", "==");
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
        builder.where(valueCondition, new String[]{name});
        builder.where(EngageValueFunction.condition("app_id", "=="), new Integer[]{appType.getAppId()});
        // The null default covers an empty result. When several rows match, the value comes from
        // the cursor lookup without any added ordering.
        Long tagId = (Long) CursorValues.lookupValue("id", builder.query(databaseHelper.getReadableDatabase()), null);
        return tagId;
    }

    /**
     * Marks a tag as recently used for an app. The recent_tags row, keyed by the tag's local _id,
     * is created with the current time or has its date refreshed.
     */
    public final void updateRecentTag(long tagId, long appId) {
        Long[] localTagIdArgs = new Long[1];
        SqlQuery.FromClause tagFrom = EngageValueFunction.selectColumnFrom("_id", "tags");
        WhereClauses.Condition idCondition = EngageValueFunction.condition("id", "==");
        SqlQuery.SelectBuilder tagBuilder = ((SqlQuery.SelectQuery) tagFrom).builder;
        tagBuilder.where(idCondition, new Long[]{tagId});
        // The tags row is found by its id column, and its local _id is what recent_tags.tag_id
        // stores.
        Long localTagId = (Long) CursorValues.lookupValue("_id", tagBuilder.query(databaseHelper.getReadableDatabase()), null);
        localTagIdArgs[0] = localTagId;
        // Fails with a NullPointerException when no tags row has this id, before recent_tags is
        // read or written.
        Objects.requireNonNull(localTagId);
        SqlQuery.SelectBuilder recentTagsSelect = SqlQuery.select();
        recentTagsSelect.column("_id");
        SqlQuery.FromClause recentTagsFrom = recentTagsSelect.from("recent_tags");
        WhereClauses.Condition tagIdCondition = EngageValueFunction.condition("tag_id", "==");
        SqlQuery.SelectBuilder recentTagsBuilder = ((SqlQuery.SelectQuery) recentTagsFrom).builder;
        recentTagsBuilder.where(tagIdCondition, localTagIdArgs);
        // Null means this tag has no recent_tags row yet.
        Long recentTagId = (Long) CursorValues.lookupValue("_id", recentTagsBuilder.query(databaseHelper.getReadableDatabase()), null);

        // No recent tag entry yet: add one, otherwise refresh the date of the existing one.
        if(recentTagId == null) {
            ContentInsertBuilder recentTagInsert = ContentBuilderFactory.forInsert(ProviderContract.RecentTagsUri.CONTENT_URI);
            ContentValues values = recentTagInsert.values;
            ContentValuesHelper.put(values, localTagId, "tag_id");
            ContentValuesHelper.put(values, appId, "app_id");
            // The date is the current wall-clock time in milliseconds.
            ContentValuesHelper.put(values, System.currentTimeMillis(), "date");
            recentTagInsert.execute(resolver);
        } else {
            Uri recentTagsUri = ProviderContract.RecentTagsUri.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ContentValues values = new ContentValues();
            selection.add("_id=?", new Long[]{recentTagId});
            // Only the date column changes. The existing row keeps its tag_id and app_id, even
            // when appId differs.
            ContentValuesHelper.put(values, System.currentTimeMillis(), "date");
            try {
                new ResolverQuery(1, resolver).update(recentTagsUri, values, selection.selection(), selection.selectionArgs());
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
        }
    }
}
