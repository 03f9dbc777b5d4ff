/*
 * Maps an entity's content URI and an activity event type to the SQL that restricts that event's
 * local feed query to the one entity. queryFor reads the event type from the URI's last path
 * segment and gets the entity's MIME type from the ContentResolver. It then picks a
 * FeedQueryFactory from the feedsByTypeAndEvent table, or the unmatched-conversation factory, and
 * has it add WHERE or JOIN restrictions to the event's source query. Those restrictions use the
 * local or remote id from the HybridId and inclusion flags built from the URI. The table is filled
 * once in the static initializer, and every factory starts a fresh builder on each call.
 */
package com.selratia.base.feeder.provider;

import static app.content.sources.ActivityType.*;

import android.content.ContentResolver;
import android.net.Uri;

import app.content.sources.FeedQueries;
import app.content.sources.ActivityType;
import app.content.sources.QuerySource;
import app.content.sources.QuerySource.UriQuerySource;
import callables.CallableType;
import app.types.DealType;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableTable;

import app.email.AssociationMode;
import com.google.common.base.Objects;
import agenda.CursorRowMapper;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class FeedRegistry {

    // Conversation messages that are not matched to any entity.
    public static final FeedQueryFactory unmatchedFeed = new FeedQueryFactory() {
        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
            // The IS NULL operator takes no operand, so neither the HybridId nor the settings are
            // read here. queryFor picks this factory only for the notification event on the
            // conversations list type whose second path segment is unmatched.
            Condition condition = WhereClauses.column("local_entity_id");
            condition.op("IS NULL");
            builder.where(condition);

            return builder;

        }
    };

    /**
     * The row key is the MIME type the ContentResolver reports for the entity URI, and the column
     * key is the event type. A pair with no entry makes queryFor return the source query with no
     * entity filter. This field is assigned once, in the static initializer below.
     */
    public static final ImmutableTable<String , ActivityType , FeedQueryFactory> feedsByTypeAndEvent;

    /**
     * Contract for all feed strategies: start a new select from the UriQuerySource's query, add
     * the restrictions for one entity, and return the builder as the compiled query. The HybridId
     * supplies the entity's local or remote id, depending on the implementation. The settings
     * carry the include-contacts and include-deals flags, which several implementations never
     * read.
     */
    public interface FeedQueryFactory {

        SqlCompiledQuery buildQuery(UriQuerySource localSourceUri, HybridId projectionPaddingOverride,
                final ActivityPropagationFilterSettings filterSettings);

    }

    /**
     * Filters the source query on one named column equal to the entity's local id. The column is
     * fixed per instance, so one class serves _id, local_deal_id, local_lead_id, local_entity_id
     * and the other columns registered in the table.
     */
    public abstract static class AbstractColumnFilter implements FeedQueryFactory {

        public final String column;

        public AbstractColumnFilter(String column) {
            this.column = column;
        }

        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            // The builder is reached through the DefaultSelectQuery's builder field, so fromSource
            // must return that concrete type or the cast below throws ClassCastException.
            SqlQuery.SelectQuery selectQuery = SqlQuery.builder().fromSource(query.query);
            Condition condition = WhereClauses.column(column);
            condition.op("==");
            // getLocalId must not return null, since toString is called on it. The id's decimal
            // text is appended straight into the condition expression: for local id 42 the
            // condition holds the column, the == operator and the text 42.
            Long localId = projectionPaddingOverride.getLocalId();
            condition.expression.append(localId.toString());
            SqlQuery.SelectBuilder builder = ((SqlQuery.DefaultSelectQuery) selectQuery).builder;
            builder.whereWithArgs(condition);
            return builder;
        }

    }

    public static final class ColumnFilter extends AbstractColumnFilter {

        public ColumnFilter(String column) {
            super(column);
        }
    }

    /**
     * Notes on the feed of an entity whose associations have the subclass's label as resource
     * type. With both include flags off, it filters on note_associations columns directly.
     * Otherwise it joins note_associations under an alias and may narrow the result by Deal or
     * Contact associations.
     */
    public abstract static class NoteFeed implements FeedQueryFactory {

        public abstract String getLabel();

        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            // Plain mode, used when neither flag is set: only notes whose association has this
            // entity's remote id and the label as resource type. Neither is_primary nor the
            // deleted flag is consulted in this branch.
            if(!settings.getIncludeContacts() && !settings.getIncludeDeals()) {
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
                Condition resourceIdCondition = WhereClauses.qualifiedColumn("note_associations", "resource_id");
                resourceIdCondition.op("==");
                resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
                selectBuilder.where(resourceIdCondition);
                Condition resourceTypeCondition = WhereClauses.qualifiedColumn("note_associations", "resource_type");
                resourceTypeCondition.op("==");
                resourceTypeCondition.stringValue(getLabel());
                selectBuilder.where(resourceTypeCondition);
                return selectBuilder;
            } else {
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
                // Selects the joined association's is_primary as is_primary_alias, so the
                // narrowing below can test it as a plain column.
                selectBuilder.tableColumn("associations_table_alias","is_primary");
                selectBuilder.as("is_primary_alias");
                JoinBuilder builder = (JoinBuilder) selectBuilder.join("note_associations");
                // The join matches the alias's note_id to notes.id. The deleted, resource id and
                // resource type tests are added with on() rather than where(), so they belong to
                // the join condition instead of the WHERE clause.
                Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(builder, "associations_table_alias", "associations_table_alias", "note_id", "==");
                joinCondition.isColumn("notes", "id");
                builder.on(joinCondition);
                Condition deletedCondition = WhereClauses.qualifiedColumn("associations_table_alias", "deleted_flag");
                deletedCondition.op("==");
                // A deleted_flag of 0 keeps only live associations. The 0 is appended as literal
                // text, not bound.
                Integer notDeleted = 0;
                deletedCondition.expression.append(notDeleted.toString());
                builder.on(deletedCondition);
                Condition resourceIdCondition = WhereClauses.qualifiedColumn("associations_table_alias", "resource_id");
                resourceIdCondition.op("==");
                resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.on(resourceIdCondition);
                Condition resourceTypeCondition = WhereClauses.qualifiedColumn("associations_table_alias", "resource_type");
                resourceTypeCondition.op("==");
                resourceTypeCondition.stringValue(getLabel());
                builder.on(resourceTypeCondition);
                // Boolean.compare is non-zero only when exactly one flag is set, so with both
                // flags on no extra condition is added. Example: contactNoteFeed (label Contact)
                // with includeDeals true and includeContacts false picks Deal. Deal differs from
                // the label, so rows also need note_associations.resource_type Deal and
                // is_primary_alias 1.
                if(Boolean.compare(settings.getIncludeDeals(), settings.getIncludeContacts()) != 0) {
                    final String resourceType;
                    if(settings.getIncludeDeals()) {
                        resourceType = "Deal";
                    }

                    else {
                        resourceType = "Contact";
                    }

                    // This condition on resource_type goes into the WHERE clause through
                    // builder.where below, unlike the join tests added with on().
                    Condition condition =
                            CursorRowMapper.createSlotQuery("note_associations"  , "resource_type", "==", resourceType);
                    // Notes of another resource type count only through their primary association.
                    if(!resourceType.equals(getLabel())) {
                        Condition primaryCondition = WhereClauses.column("is_primary_alias");
                        primaryCondition.op("==");
                        Integer primary = 1;
                        primaryCondition.expression.append(primary.toString());
                        condition.and(primaryCondition);
                    }

                    builder.where(condition);
                }

                return builder;
            }
        }

    }

    /**
     * Same two-mode construction as NoteFeed, applied to visits and visit_associations. The label
     * decides which resource type this entity's associations must carry.
     */
    public abstract static class VisitFeed implements FeedQueryFactory {

        public abstract String getLabel();

        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            // Plain mode, used when neither flag is set: the visit needs an association row with
            // this entity's remote id and the label as resource type.
            if(!settings.getIncludeContacts() && !settings.getIncludeDeals()) {
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
                Condition resourceIdCondition = WhereClauses.qualifiedColumn("visit_associations", "resource_id");
                resourceIdCondition.op("==");
                resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
                selectBuilder.where(resourceIdCondition);
                Condition resourceTypeCondition = WhereClauses.qualifiedColumn("visit_associations", "resource_type");
                resourceTypeCondition.op("==");
                resourceTypeCondition.stringValue(getLabel());
                selectBuilder.where(resourceTypeCondition);
                return selectBuilder;
            }

            SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
            selectBuilder.tableColumn("associations_table_alias", "is_primary");
            selectBuilder.as("is_primary_alias");
            JoinBuilder builder = (JoinBuilder) selectBuilder.join("visit_associations");
            // Joins on visit_associations.visit_id equal to visits.id under the alias. The on()
            // calls that follow add the not-deleted flag, the remote id and the label to the join.
            Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(builder, "associations_table_alias", "associations_table_alias", "visit_id", "==");
            joinCondition.isColumn("visits", "id");
            builder.on(joinCondition);
            Condition deletedCondition = WhereClauses.qualifiedColumn("associations_table_alias", "deleted_flag");
            deletedCondition.op("==");
            Integer notDeleted = 0;
            deletedCondition.expression.append(notDeleted.toString());
            builder.on(deletedCondition);
            Condition resourceIdCondition = WhereClauses.qualifiedColumn("associations_table_alias", "resource_id");
            resourceIdCondition.op("==");
            resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
            builder.on(resourceIdCondition);
            Condition resourceTypeCondition = WhereClauses.qualifiedColumn("associations_table_alias", "resource_type");
            resourceTypeCondition.op("==");
            resourceTypeCondition.stringValue(getLabel());
            builder.on(resourceTypeCondition);
            // Runs only when exactly one include flag is on. Example: the contact visit feed
            // (label Contact) with includeContacts true and includeDeals false picks Contact. That
            // equals the label, so only the resource-type condition is added and is_primary is not
            // tested.
            if(Boolean.compare(settings.getIncludeDeals(), settings.getIncludeContacts()) != 0) {
                final String resourceType;
                if(settings.getIncludeDeals()) {
                    resourceType = "Deal";
                } else {
                    resourceType = "Contact";
                }

                Condition condition = CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", resourceType);
                // Visits of another resource type count only through their primary association.
                if(!resourceType.equals(getLabel())) {
                    Condition primaryCondition = WhereClauses.column("is_primary_alias");
                    primaryCondition.op("==");
                    Integer primary = 1;
                    primaryCondition.expression.append(primary.toString());
                    condition.and(primaryCondition);
                }

                builder.where(condition);
            }

            return builder;
        }

    }

    /**
     * Call feed for a lead: keeps rows whose callable_type equals the lead callable type name and
     * whose callable_local_id is the entity's local id. The settings are never read.
     */
    public abstract static class CallableLeadFeed implements FeedQueryFactory {
        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            SqlQuery.SelectQuery selectQuery  = SqlQuery.builder().fromSource(query.query);
            Condition callableTypeCondition = EngageValueFunction.condition("callable_type", "==");
            String[] callableTypes = {CallableType.LEAD.getName()};
            SqlQuery.SelectBuilder builder = ((SqlQuery.DefaultSelectQuery) selectQuery).builder;
            // The callable type name is passed as a bound argument through whereWithArgs, while
            // the local id below is appended as literal text.
            builder.whereWithArgs(callableTypeCondition, callableTypes);
            Condition localIdCondition = WhereClauses.column("callable_local_id");
            localIdCondition.op("==");
            Long localId = projectionPaddingOverride.getLocalId();
            localIdCondition.expression.append(localId.toString());
            builder.where(localIdCondition);
            return builder;
        }

    }

    /**
     * Task feed with the same two-mode structure as NoteFeed. Here the entity's own association
     * resource type is fixed to Contact instead of coming from a label. Its one instance,
     * taskFeed, is registered only under the contacts MIME type.
     */
    public abstract static class TaskFeed implements FeedQueryFactory {

        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            if(!settings.getIncludeContacts() && !settings.getIncludeDeals()) {
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
                Condition resourceIdCondition = WhereClauses.qualifiedColumn("task_associations", "resource_id");
                resourceIdCondition.op("==");
                resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
                selectBuilder.where(resourceIdCondition);
                // Plain mode: task associations with the entity's remote id and resource type
                // Contact.
                selectBuilder.where(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Contact"));
                return selectBuilder;
            }

            SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
            selectBuilder.tableColumn("associations_table_alias", "is_primary");
            selectBuilder.as("is_primary_alias");
            JoinBuilder builder = (JoinBuilder) selectBuilder.join("task_associations");
            Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(builder, "associations_table_alias", "associations_table_alias", "task_id", "==");
            joinCondition.isColumn("tasks", "id");
            builder.on(joinCondition);
            Condition deletedCondition = WhereClauses.qualifiedColumn("associations_table_alias", "deleted_flag");
            deletedCondition.op("==");
            Integer notDeleted = 0;
            deletedCondition.expression.append(notDeleted.toString());
            builder.on(deletedCondition);
            Condition resourceIdCondition = WhereClauses.qualifiedColumn("associations_table_alias", "resource_id");
            resourceIdCondition.op("==");
            resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
            builder.on(resourceIdCondition);
            // The resource-type test on the join is fixed to Contact, so only tasks associated
            // through a Contact association row are joined.
            builder.on(CursorRowMapper.createSlotQuery("associations_table_alias", "resource_type", "==", "Contact"));
            if(Boolean.compare(settings.getIncludeDeals(), settings.getIncludeContacts()) != 0) {
                final String resourceType;
                if(settings.getIncludeDeals()) {
                    resourceType = "Deal";
                } else {
                    resourceType = "Contact";
                }

                Condition condition = CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", resourceType);
                // Tasks of another resource type count only through their primary association.
                if(!resourceType.equals("Contact")) {
                    Condition primaryCondition = WhereClauses.column("is_primary_alias");
                    primaryCondition.op("==");
                    Integer primary = 1;
                    primaryCondition.expression.append(primary.toString());
                    condition.and(primaryCondition);
                }

                builder.where(condition);
            }

            return builder;
        }

    }

    /**
     * Adds nothing to CallableLeadFeed. The static block instantiates it anonymously as
     * callableLeadFeed for the lead call events.
     */
    public abstract static class CallFeed extends CallableLeadFeed {

    }

    /**
     * Builds the feed query for one event on one entity. The URI's last segment names the event.
     * Its truncated parent path, resolved through the ContentResolver, gives the MIME type used as
     * the table's row key.
     */
    public static SqlCompiledQuery queryFor(Uri uri , ContentResolver resolver , HybridId projectionPaddingOverride) {
        // parentPath serves twice: its type is resolved below, and its second segment is checked
        // against unmatched. That check only runs after the first two tests pass.
        final Uri parentPath = UriQueryUtils.truncatePath(2, uri);
        final Uri feedsUri = ProviderContract.Feeds.CONTENT_URI;
        // The last segment must be the exact name of an ActivityType constant; valueOf rejects any
        // other string.
        final ActivityType eventType = ActivityType.valueOf(uri.getLastPathSegment());
        final QuerySource source = FeedQueries.sourceOf(eventType);
        // Only a UriQuerySource carries the query that the factories start from. Any other source
        // kind throws IllegalStateException here, before the ContentResolver is asked for a type.
        if(!(source instanceof UriQuerySource)) {
            throw new IllegalStateException("Only local feeds are supported");
        } else {
            final UriQuerySource uriQuerySource = (UriQuerySource) source;
            // getType returns the MIME type for parentPath, such as the contacts item type, which
            // is then used as the row key for the lookup.
            final String resourceType = resolver.getType(parentPath);
            com.selratia.base.feeder.provider.FeedRegistry.FeedQueryFactory query;
            // The && chain short-circuits, so the path segment is read only for the notification
            // event on the conversations list type. Any other conversations list request finds no
            // table entry, since the table holds only the conversations item type, and falls back
            // to the unfiltered query.
            if(eventType == ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION &&
                    Objects.equal("vnd.android.cursor.dir/vnd.pipejump.conversations", resourceType) &&
                    String.class.cast(parentPath.getPathSegments().get(1)).equals("unmatched")) {
                query = unmatchedFeed;
            } else {
                // This is null when the (MIME type, event) pair was never registered, for example
                // the leads type with DEAL_CREATED.
                query = feedsByTypeAndEvent.get(resourceType, eventType);
            }

            // Without a factory, the source query is returned with no entity filter. Otherwise the
            // factory also receives inclusion settings built from the full URI.
            return query == null ? SqlQuery.builder().fromSource(uriQuerySource.query) : query.buildQuery(uriQuerySource , projectionPaddingOverride , ActivityPropagationFilterSettingsKt.fromUri(uri));
        }
    }

    static {
        // Each factory used by the table is created once here, and one instance often fills
        // several table cells. That sharing works because buildQuery builds a new query on each
        // call and keeps nothing between calls.
        final NoteFeed contactNoteFeed = new NoteFeed() {
            @Override
            public final String getLabel() {
                return "Contact";
            }
        };

        final NoteFeed dealNoteFeed = new NoteFeed() {
            @Override
            public final String getLabel() {
                return "Deal";
            }
        };
        final TaskFeed taskFeed = new TaskFeed() {
        };
        // Contact calls: callable_type is bound to the contact callable type name, and
        // contacts._id must equal the contact's local id, appended as literal text.
        final FeedQueryFactory contactCallQuery = new  FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectQuery selectQuery  = SqlQuery.builder().fromSource(query.query);
                SqlQuery.SelectBuilder builder = ((SqlQuery.DefaultSelectQuery) selectQuery).builder;
                builder.whereWithArgs(EngageValueFunction.condition("callable_type" , "=="), CallableType.CONTACT.getName());
                Condition localIdCondition = WhereClauses.qualifiedColumn("contacts", "_id");
                localIdCondition.op("==");
                localIdCondition.expression.append(projectionPaddingOverride.getLocalId().toString());
                builder.where(localIdCondition);
                return builder;
            }
        };

        // Contact messages: contacts.id must equal the contact's remote id; the settings are never
        // read.
        final FeedQueryFactory contactMessageQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource src , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(src.query);
                Condition condition = WhereClauses.qualifiedColumn("contacts" , "id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;

            }
        };
        final CallFeed callableLeadFeed = new CallFeed() {
        };

        // Deal messages: local_entity_id is compared with the HybridId's remote id through
        // numberValue. The same instance serves the contact and lead message events under the
        // deals type.
        final FeedQueryFactory dealMessageQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("local_entity_id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                // Adds a second restriction, to rows whose conversation's entity type is "deal"
                // (a conversation is a contact's or a lead's, so a deal's message feeds are empty).
                builder.where(CursorRowMapper.createSlotQuery("conversations", "entity_type", "=", "deal"));
                return builder;
            }
        };

        // The appointment feeds differ only in the column compared with the remote id: contact_id
        // here, and lead_id and deal_id in the two below. Each serves all four appointment events
        // of its MIME type.
        final FeedQueryFactory ContactAppointmentQuery = new  FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("contact_id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }
        };


        final FeedQueryFactory LeadAppointmentQuery = new  FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("lead_id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }
        };
        final FeedQueryFactory DealAppointmentQuery = new  FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("deal_id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }

        };

        // The participation feeds compare deals.id, contacts.id or leads.id with the remote id,
        // using the two-argument WhereClauses.column form.
        final FeedQueryFactory dealParticipationQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("deals", "id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }

        };

        final FeedQueryFactory contactParticipationQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("contacts", "id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }
        };

        final FeedQueryFactory leadParticipationQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectBuilder builder = SqlQuery.builder().fromSource(query.query);
                Condition condition = WhereClauses.column("leads", "id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getRemoteId());
                builder.where(condition);
                return builder;
            }
        };

        // Notification feed for a deal: deal_local_id must equal the deal's local id, passed
        // through numberValue rather than appended as text.
        final FeedQueryFactory dealNotificationQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectQuery selectQuery  = SqlQuery.builder().fromSource(query.query);
                SqlQuery.SelectBuilder builder = ((SqlQuery.DefaultSelectQuery) selectQuery).builder;
                Condition condition = WhereClauses.column("deal_local_id");
                condition.op("==");
                condition.numberValue(projectionPaddingOverride.getLocalId());
                builder.where(condition);
                return builder;
            }
        };

        // Deal calls: a_ctype is bound to the deal type name, and deals_alias.deal_local_id must
        // equal the local id, appended as literal text.
        final FeedQueryFactory dealCallQuery = new FeedQueryFactory() {
            @Override
            public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
                SqlQuery.SelectQuery selectQuery  = SqlQuery.builder().fromSource(query.query);
                SqlQuery.SelectBuilder builder = ((SqlQuery.DefaultSelectQuery) selectQuery).builder;
                builder.whereWithArgs(EngageValueFunction.condition("a_ctype" , "=="), DealType.DEAL.getTypeName());
                Condition localIdCondition = WhereClauses.qualifiedColumn("deals_alias", "deal_local_id");
                localIdCondition.op("==");
                localIdCondition.expression.append(projectionPaddingOverride.getLocalId().toString());
                builder.where(localIdCondition);
                return builder;
            }
        };

        // Guava's ImmutableTable builder rejects a repeated (row, column) pair when build() runs,
        // which would fail class initialization. Each MIME type and event pair may therefore be
        // put only once.
        ImmutableTable.Builder<String , ActivityType , FeedQueryFactory> builder = new ImmutableTable.Builder<>();

        // Rows are grouped by the contacts, deals, leads and conversations item MIME types, and
        // one event can map to a different factory per type; for example, CALL_MADE maps to
        // contactCallQuery, dealCallQuery or callableLeadFeed. NOTE_CREATED_FOR_DEAL under
        // contacts and NOTE_CREATED_FOR_CONTACT under deals each reuse the note feed of the row's
        // own type, so the label follows the entity rather than the event.
        feedsByTypeAndEvent = builder
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , CONTACT_CREATED , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , DEAL_CREATED , new ColumnFilter("local_account_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , NOTE_CREATED_FOR_CONTACT, contactNoteFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , NOTE_CREATED_FOR_DEAL, contactNoteFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , TASK_COMPLETED_FOR_CONTACT, taskFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , TASK_COMPLETED_FOR_DEAL, taskFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , DOCUMENT_ADDED_FOR_CONTACT, new ColumnFilter("local_contact_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , CALL_MADE, contactCallQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , CALL_RECEIVED, contactCallQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , INCOMING_EMAIL, new EmailFeed("Contact"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , OUTGOING_EMAIL, new EmailFeed("Contact"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , MY_APPOINTMENT_CREATED, ContactAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , MY_APPOINTMENT_TOOK_PLACE, ContactAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , OTHERS_APPOINTMENT_CREATED, ContactAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , OTHERS_APPOINTMENT_TOOK_PLACE, ContactAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , INCOMING_MESSAGE_FROM_CONTACT, contactMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , OUTGOING_MESSAGE_TO_CONTACT, contactMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , PARTICIPATION_ON_CONTACT, contactParticipationQuery)

            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DEAL_CREATED , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , NOTE_CREATED_FOR_DEAL, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , NOTE_CREATED_FOR_CONTACT, dealNoteFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , TASK_COMPLETED_FOR_DEAL, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DOCUMENT_ADDED_FOR_DEAL, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DEAL_STAGE_CHANGED, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DEAL_STAGE_CHANGED_WITH_LOSS_REASON, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON, new ColumnFilter("local_deal_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , CALL_MADE, dealCallQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , CALL_RECEIVED, dealCallQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , INCOMING_EMAIL, new EmailFeed("Deal"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , OUTGOING_EMAIL, new EmailFeed("Deal"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , MY_APPOINTMENT_CREATED, DealAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , MY_APPOINTMENT_TOOK_PLACE, DealAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , OTHERS_APPOINTMENT_CREATED, DealAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , OTHERS_APPOINTMENT_TOOK_PLACE, DealAppointmentQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , INCOMING_MESSAGE_FROM_CONTACT, dealMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , OUTGOING_MESSAGE_TO_CONTACT, dealMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , INCOMING_MESSAGE_FROM_LEAD, dealMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , OUTGOING_MESSAGE_TO_LEAD, dealMessageQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , PARTICIPATION_ON_DEAL, dealParticipationQuery)

            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_CREATED , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , NOTE_CREATED_FOR_LEAD , new ColumnFilter("local_lead_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , TASK_COMPLETED_FOR_LEAD , new ColumnFilter("local_lead_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , DOCUMENT_ADDED_FOR_LEAD , new ColumnFilter("local_lead_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_STATUS_CHANGED , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON_LOCAL, new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_STATUS_CHANGED_LOCAL, new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , CALL_MADE , callableLeadFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , CALL_RECEIVED , callableLeadFeed)
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , INCOMING_EMAIL, new EmailFeed("Lead") )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , OUTGOING_EMAIL, new EmailFeed("Lead") )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , MY_APPOINTMENT_CREATED, LeadAppointmentQuery )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , MY_APPOINTMENT_TOOK_PLACE, LeadAppointmentQuery )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , OTHERS_APPOINTMENT_CREATED, LeadAppointmentQuery )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , OTHERS_APPOINTMENT_TOOK_PLACE, LeadAppointmentQuery )
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , INCOMING_MESSAGE_FROM_LEAD , new ColumnFilter("local_entity_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , OUTGOING_MESSAGE_TO_LEAD , new ColumnFilter("local_entity_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , PARTICIPATION_ON_LEAD , leadParticipationQuery)

            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , INCOMING_MESSAGE_FOR_NOTIFICATION , new ColumnFilter("local_entity_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , INCOMING_MESSAGE_FOR_NOTIFICATION , new ColumnFilter("local_entity_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , INCOMING_MESSAGE_FOR_NOTIFICATION , dealNotificationQuery)
            .put("vnd.android.cursor.item/vnd.pipejump.conversations" , INCOMING_MESSAGE_FOR_NOTIFICATION , new ColumnFilter("_id"))
            .put("vnd.android.cursor.item/vnd.pipejump.contacts" , CONTACT_VISIT_LOG , new VisitFeed() {
                @Override
                public final String getLabel() {
                    return "Contact";
                }
            })
            .put("vnd.android.cursor.item/vnd.pipejump.leads" , LEAD_VISIT_LOG , new VisitFeed() {
                @Override
                public final String getLabel() {
                    return "Lead";
                }
            })
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , DEAL_VISIT_LOG , new VisitFeed() {
                @Override
                public final String getLabel() {
                    return "Deal";
                }
            })
            .put("vnd.android.cursor.item/vnd.pipejump.deals" , CONTACT_VISIT_LOG , new VisitFeed() {
                // Registered under the deals type for the contact visit event. With label Deal, it
                // matches visits associated with this deal's remote id under resource type Deal.
                @Override
                public final String getLabel() {
                    return "Deal";
                }
            })
            .build();
    }

    /**
     * Email feed for one resource type. It joins the feed's emails to a grouped subquery of
     * email_associations for this entity, and adds that subquery's privacy column to each row.
     */
    public static final class EmailFeed implements FeedQueryFactory {

        public final String resourceType;

        public EmailFeed(String resourceType) {
            this.resourceType = resourceType;
        }

        @Override
        public final SqlCompiledQuery buildQuery(UriQuerySource query , HybridId projectionPaddingOverride , ActivityPropagationFilterSettings settings) {
            // Emails associated with the resource, joined to the feed by email id.
            SqlQuery.SelectBuilder emailsBuilder = SqlQuery.builder();
            // The subquery selects privacy and email_id from associations whose resource_id is the
            // entity's remote id and whose resource_type is this feed's type.
            emailsBuilder.column("privacy");
            emailsBuilder.column("email_id");
            FromClause from = emailsBuilder.from("email_associations");
            Condition resourceIdCondition = WhereClauses.column("resource_id");
            resourceIdCondition.op("==");
            resourceIdCondition.numberValue(projectionPaddingOverride.getRemoteId());
            FromClause filtered = from.where(resourceIdCondition);
            Condition resourceTypeCondition = WhereClauses.column("resource_type");
            resourceTypeCondition.op("==");
            resourceTypeCondition.stringValue(resourceType);
            // Grouping by email_id gives one subquery row per email, so the join below does not
            // repeat an email that has several association rows for this resource.
            SqlCompiledQuery involvedEmails = filtered.where(resourceTypeCondition).groupBy(WhereClauses.column("email_id"));
            // With includeContacts off, only associations in DIRECT mode remain. This feed never
            // reads the includeDeals flag.
            if(!settings.getIncludeContacts()) {
                Condition directCondition = WhereClauses.qualifiedColumn("email_associations", "association_type");
                directCondition.op("==");
                directCondition.stringValue(AssociationMode.DIRECT.getValue());
                involvedEmails.where(directCondition);
            }

            SqlQuery.SelectBuilder selectBuilder = SqlQuery.builder().fromSource(query.query);
            selectBuilder.tableColumn("email_associations_scope", "privacy");
            selectBuilder.as("privacy");
            // Subquery rows are matched to the feed where email_associations_scope.email_id equals
            // emails.id. The selected privacy comes from that matched subquery row.
            JoinBuilder builder = (JoinBuilder) selectBuilder.joinSubquery(involvedEmails);
            Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(builder,
                    "email_associations_scope",
                    "email_associations_scope", "email_id", "==");
            joinCondition.isColumn("emails", "id");
            builder.on(joinCondition);
            return builder;
        }

    }

}
