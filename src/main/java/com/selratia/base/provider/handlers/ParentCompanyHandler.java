/*
 * Registers four content routes for company hierarchy relations and builds the shared relations
 * query they read. Each route takes the next index from handlers.size(). Its path segments, joined
 * with "/", are added to uriMatcher under that index, and a Route holding its query, insert or
 * update handler is stored at the same index. Writes turn local contact ids into server ids,
 * either through idMapper or through the contacts table, because relation rows refer to companies
 * by server id. The joined query is assigned last in the constructor. CompanyRelationsQuery reads
 * it directly, and CompanyContactsQuery reads a copy.
 */
package com.selratia.base.provider.handlers;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.telderen.HybridId;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import conditions.ColumnConditions;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import cursors.ColumnReader;
import org.chalup.microorm.annotations.Column;
import provider.ChangeUriResolver;
import provider.ModelRegistry;
import app.content.sources.SwitchFunction;
import sql.SqlInsert;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;
import com.google.common.base.Joiner;

public final class ParentCompanyHandler extends BaseTableHandler {
    /**
     * Relations left-joined with their parent company contact and that contact's owning user.
     * Assigned at the end of the constructor and never changed afterwards.
     */
    public final SqlQuery query;

    public ParentCompanyHandler(SQLiteOpenHelper database, ContentResolver contentResolver, ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter) {
        super(database, contentResolver, autoNotificationUriSetter);

        // parent_company_relations
        var relationsPath = pathFor(CompanyHierarchyRelation.class);
        Uri[] relationsUris = new Uri[0];
        CompanyRelationsQuery relationsQuery = new CompanyRelationsQuery(this);
        // Reading handlers.size() before the put gives each route a fresh slot. The uriMatcher
        // code and the handlers key are therefore the same number, for example 0 here and 1 for
        // the next route when the map starts empty.
        int relationsIndex = handlers.size();
        String relationsPattern = Joiner.on("/").join((ArrayList) relationsPath.segments);
        uriMatcher.addURI(authority, relationsPattern, relationsIndex);
        // Only a query handler is set for this route; the other handler slots are null.
        handlers.put(relationsIndex, new BaseContentProvider.Route(this.changeUriResolver, relationsQuery, null, null, null, null, relationsUris));

        // contacts/#/parent_company_relations
        var contactRelationsPath = pathFor(Account2.class);
        contactRelationsPath.appendIdSegment();
        contactRelationsPath.appendEntity(CompanyHierarchyRelation.class);
        Uri[] contactRelationsUris = new Uri[0];
        CompanyContactsQuery contactsQuery = new CompanyContactsQuery(this);
        BaseContentProvider.InsertHandler relationInsert = new BaseContentProvider.InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // An explicit company_id in the values wins. Otherwise the contact id from the
                // URI, mapped to its server id, fills it in.
                boolean containsKey = values.containsKey("company_id");
                if (!containsKey) {
                    long contactId = ProviderContract.ContactUris.getContactId(uri);
                    values.put("company_id", Long.valueOf(idMapper.toServerId(contactId, "contacts")));
                }
                // putParentCompanyId turns a given parent_company_local_id into parent_company_id.
                putParentCompanyId(ParentCompanyHandler.this, values);
                ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.ParentCompanyRelationsContract.CONTENT_URI);
                insert.values.putAll(values);
                // The row is written by a second insert through the resolver at the relations
                // content URI. It therefore reaches whatever handler matches that URI, not the
                // database directly.
                Object result = insert.perform(contentResolver);
                return (Uri) result;
            }
        };
        int contactRelationsIndex = handlers.size();
        String contactRelationsPattern = Joiner.on("/").join((ArrayList) contactRelationsPath.segments);
        uriMatcher.addURI(authority, contactRelationsPattern, contactRelationsIndex);
        // This route carries both a query, the filtered copy, and an insert.
        handlers.put(contactRelationsIndex, new BaseContentProvider.Route(this.changeUriResolver, contactsQuery, relationInsert, null, null, null, contactRelationsUris));

        // parent_company_relations/#
        var relationPath = pathFor(CompanyHierarchyRelation.class);
        relationPath.appendIdSegment();
        Uri[] relationUris = new Uri[0];
        BaseContentProvider.UpdateHandler relationUpdate = new BaseContentProvider.UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // Only the relation id in the URI picks the row. The caller's selection and
                // selectionArgs are not used.
                putParentCompanyId(ParentCompanyHandler.this, values);
                ContentUpdate update = new ContentUpdate();
                update.table = "parent_company_relations";
                update.values(values);
                Uri contentUri = ProviderContract.ParentCompanyRelationsContract.CONTENT_URI;
                Uri baseUri = ProviderContract.BASE_CONTENT_URI;
                update.where("_id=?",
                        new Long[]{ProviderTables.modelRegistry.getId(uri, CompanyHierarchyRelation.class)});
                return update.execute(databaseHelper.getWritableDatabase());
            }
        };
        int relationIndex = handlers.size();
        String relationPattern = Joiner.on("/").join((ArrayList) relationPath.segments);
        uriMatcher.addURI(authority, relationPattern, relationIndex);
        // This route carries only an update handler.
        handlers.put(relationIndex, new BaseContentProvider.Route(this.changeUriResolver, null, null, relationUpdate, null, null, relationUris));

        // contacts/#/parent_company_relations/children
        var childrenPath = pathFor(Account2.class);
        childrenPath.appendIdSegment();
        childrenPath.appendEntity(CompanyHierarchyRelation.class);
        childrenPath.appendSegment("children");
        Uri[] childrenUris = new Uri[0];
        BaseContentProvider.InsertHandler childInsert = new BaseContentProvider.InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // The parent company is the contact in the URI, looked up by local _id. A null
                // result means no such contact.
                CompanyInfo parentCompany = findCompany(ProviderContract.ContactUris.getContactId(uri));
                // The child company comes from the values. A valid remote id is used as it is;
                // otherwise the local id is resolved through the contacts table to that contact's
                // remote id.
                HybridId childId = new HybridId(values.getAsLong("alias_company_local_id"),
                        values.getAsLong("alias_company_remote_id"));
                Long childRemoteId;
                if (childId.hasValidRemoteId()) {
                    childRemoteId = childId.getRemoteId();
                } else {
                    Long childLocalId = childId.getLocalId();
                    CompanyInfo childCompany = findCompany(childLocalId);
                    if (childCompany != null) {
                        childRemoteId = childCompany.getRemoteId();
                    } else {
                        childRemoteId = null;
                    }
                }
                // When the parent contact is missing or the child has no known remote id, nothing
                // is written and Uri.EMPTY is returned.
                if (parentCompany != null && childRemoteId != null) {
                    // Looks for an existing relation with the same child company_id and
                    // parent_company_id, and reuses the first one found.
                    SqlQuery.FromClause relationIds = EngageValueFunction.selectColumnFrom("_id", "parent_company_relations");
                    WhereClauses.Condition companyCondition = EngageValueFunction.condition("company_id", "==");
                    Long[] companyArgs = {childRemoteId};
                    SqlQuery.SelectBuilder relationQuery = ((SqlQuery.SelectFrom) relationIds).builder;
                    relationQuery.where(companyCondition, companyArgs);
                    relationQuery.where(EngageValueFunction.condition("parent_company_id", "=="), new Long[]{parentCompany.getRemoteId()});
                    FluentIterable ids = relationQuery.query(ParentCompanyHandler.this.databaseHelper.getReadableDatabase())
                            .toFluentIterable(new ColumnReader("_id", 2));
                    Long relationId = (Long) CollectionsKt.firstOrNull(ids);
                    SQLiteOpenHelper helper = ParentCompanyHandler.this.databaseHelper;
                    if (relationId != null) {
                        // An existing relation is revived. The parent's id and name are set again,
                        // modified_flag becomes 1 and deleted_flag becomes 0.
                        ContentUpdate update = new ContentUpdate();
                        update.table = "parent_company_relations";
                        update.set(parentCompany.getRemoteId(), "parent_company_id");
                        update.set(parentCompany.getName(), "parent_company_name");
                        update.set(1, "modified_flag");
                        update.set(0, "deleted_flag");
                        WhereClauses.Condition idCondition = WhereClauses.column("_id");
                        idCondition.appendOperator("==");
                        idCondition.appendPlaceholder();
                        Long[] idArgs = {relationId};
                        update.where(idCondition.selection(), idCondition.args(idArgs));
                        update.execute(helper.getWritableDatabase());
                    } else {
                        // A new relation stores the child's remote id as company_id, together with
                        // the parent's remote id and name.
                        SqlInsert.Builder insertBuilder = SqlInsert.builder();
                        insertBuilder.table = "parent_company_relations";
                        SqlInsert insert = insertBuilder.value(childRemoteId, "company_id");
                        Long parentRemoteId = parentCompany.getRemoteId();
                        ContentValues insertValues = insert.values;
                        ContentValuesHelper.put(insertValues, parentRemoteId, "parent_company_id");
                        ContentValuesHelper.put(insertValues, parentCompany.getName(), "parent_company_name");
                        relationId = insert.execute(helper.getWritableDatabase());
                    }
                    long longValue = relationId;
                    Uri contentUri = ProviderContract.ParentCompanyRelationsContract.CONTENT_URI;
                    // In both branches the caller gets a relation URI built from relationId, the
                    // matched _id or the insert's result.
                    Uri relationUri = (ProviderTables.modelRegistry.builderFor(CompanyHierarchyRelation.class))
                            .withId(longValue).build();
                    return relationUri;
                }
                return Uri.EMPTY;
            }

            // Reads the _id, id and name columns that MicroOrm lists for CompanyInfo from the
            // contacts row whose local _id equals contactId. mapOne turns that row into a
            // CompanyInfo.
            public final CompanyInfo findCompany(long contactId) {
                SqlQuery.SelectBuilder select = SqlQuery.select();
                MicroOrm mapper = com.selratia.base.util.ModelRegistry.adapters;
                String[] projection = mapper.getProjection(CompanyInfo.class);
                select.columns(Arrays.copyOf(projection, projection.length));
                SqlQuery.FromClause from = select.fromTable("contacts");
                WhereClauses.Condition idCondition = EngageValueFunction.condition("_id", "==");
                Long[] idArgs = {contactId};
                SqlQuery.SelectBuilder contactQuery = ((SqlQuery.SelectFrom) from).builder;
                contactQuery.where(idCondition, idArgs);
                return CursorMapper.mapOne(mapper, CompanyInfo.class,
                        contactQuery.query(ParentCompanyHandler.this.databaseHelper.getReadableDatabase()), null);
            }
        };
        int childrenIndex = handlers.size();
        String childrenPattern = Joiner.on("/").join((ArrayList) childrenPath.segments);
        uriMatcher.addURI(authority, childrenPattern, childrenIndex);
        handlers.put(childrenIndex, new BaseContentProvider.Route(this.changeUriResolver, null, childInsert, null, null, null, childrenUris));

        // Relations joined with their parent company and its owner
        SqlQuery.SelectBuilder select = SqlQuery.select();
        // alias_company_title prefers the joined contact's name. When the join finds no contact,
        // it falls back to the parent_company_name stored on the relation.
        select.expression(WhereClauses.coalesce(WhereClauses.qualifiedColumn("contacts", "name"),
                WhereClauses.qualifiedColumn("parent_company_relations", "parent_company_name")));
        select.as("alias_company_title");
        select.column("contacts", "_id");
        SwitchFunction.addPairs(select, "alias_company_local_id", "contacts", "city", "alias_company_city");
        select.column("contacts", "country");
        select.as("alias_company_country");
        select.column("users", "name");
        select.as("alias_company_owner_name");
        // Every parent_company_relations column is selected alongside the aliased columns defined
        // above.
        SqlQuery.SelectBuilder relationsBuilder = ((SqlQuery.SelectFrom) ((SqlQuery.SelectBuilder.AllColumns) select.allColumns())
                .of("parent_company_relations").fromTable("parent_company_relations")).builder;
        // Left joins keep relations whose parent_company_id matches no contact, and contacts that
        // have no user. Those rows carry NULL in the joined columns.
        relationsBuilder.left();
        SqlQuery.Join contactsJoin = relationsBuilder.join("contacts");
        // contacts.id holds the server id, which is what parent_company_id stores.
        WhereClauses.Condition contactsCondition = ColumnConditions.compare("contacts", "id", "==", "parent_company_relations", "parent_company_id");
        Object[] contactsArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinOn contactsOn = (SqlQuery.SelectBuilder.JoinOn) contactsJoin;
        contactsOn.on(contactsCondition, contactsArgs);
        SqlQuery.SelectBuilder contactsBuilder = contactsOn.builder;
        contactsBuilder.left();
        SqlQuery.Join usersJoin = contactsBuilder.join("users");
        WhereClauses.Condition usersCondition = WhereClauses.qualifiedColumn("contacts", "user_id");
        usersCondition.isEqualTo(WhereClauses.qualifiedColumn("users", "id"));
        Object[] usersArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinOn usersOn = (SqlQuery.SelectBuilder.JoinOn) usersJoin;
        usersOn.on(usersCondition, usersArgs);
        // Keeps a row when it joined a contact or when its parent_company_id is positive. A
        // relation with no contact match and a parent_company_id of 0, a negative value or NULL is
        // dropped, because NULL > 0 is not true in SQL.
        WhereClauses.Condition linkedCondition = WhereClauses.qualifiedColumn("contacts", "_id");
        linkedCondition.appendOperator("IS");
        linkedCondition.appendNot();
        linkedCondition.appendNull();
        linkedCondition.appendOperator("OR");
        linkedCondition.appendColumn("parent_company_relations", "parent_company_id");
        linkedCondition.appendOperator(">");
        Integer zero = 0;
        // The 0 is written into the SQL text itself, so this condition binds no arguments.
        linkedCondition.sql.append(zero.toString());
        Object[] linkedArgs = new Object[0];
        SqlQuery.SelectBuilder filtered = usersOn.builder;
        filtered.where(linkedCondition, linkedArgs);
        // Drops relations whose parent contact is flagged deleted. Rows with no joined contact
        // have a NULL deleted_flag and pass through the IS NULL branch.
        WhereClauses.Condition notDeletedCondition = WhereClauses.qualifiedColumn("contacts", "deleted_flag");
        notDeletedCondition.appendOperator("IS");
        notDeletedCondition.appendNull();
        notDeletedCondition.appendOperator("OR");
        notDeletedCondition.appendColumn("contacts", "deleted_flag");
        notDeletedCondition.appendOperator("==");
        notDeletedCondition.appendPlaceholder();
        // The single placeholder is bound to 0, so only deleted_flag values of NULL or 0 pass.
        // This where is added to the earlier one.
        filtered.where(notDeletedCondition, new Integer[]{0});
        query = filtered.build();
    }

    /**
     * Replaces parent_company_local_id with its remote id under parent_company_id, unless
     * parent_company_id is already set or no local id is given. It mutates values in place.
     */
    public static void putParentCompanyId(ParentCompanyHandler handler, ContentValues values) {
        // Example: values {parent_company_local_id=5} whose server id is 900 end up as
        // {parent_company_id=900}. If parent_company_id is already present, the local id stays in
        // values untouched.
        if (!values.containsKey("parent_company_id") && values.containsKey("parent_company_local_id")) {
            long parentLocalId = values.getAsLong("parent_company_local_id");
            long parentRemoteId = handler.idMapper.toServerId(parentLocalId, "contacts");

            values.remove("parent_company_local_id");
            values.put("parent_company_id", Long.valueOf(parentRemoteId));
        }
    }

    public static final class CompanyInfo {
        @Column("_id")
        private final long localId;
        @Column("id")
        private final long remoteId;
        @Column("name")
        private final String name;

        public CompanyInfo(long localId, long remoteId, String name) {
            this.localId = localId;
            this.remoteId = remoteId;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final long getRemoteId() {
            return remoteId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CompanyInfo)) {
                return false;
            }
            CompanyInfo other = (CompanyInfo) o;
            if (localId != other.localId) {
                return false;
            }
            if (remoteId != other.remoteId) {
                return false;
            }
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Computes ((hash(localId) * 31) + hash(remoteId)) * 31 + name.hashCode(). Unlike
            // equals, which uses Objects.equals, this needs a non-null name.
            int result = Long.hashCode(localId) * 31;
            result = (result + Long.hashCode(remoteId)) * 31;
            return name.hashCode() + result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("CompanyInfo(localId=").append(localId).append(", remoteId=").append(remoteId)
                    .append(", name=").append(name).append(')').toString();
        }
    }
}
