/*
 * Builds a record filter on top of a feed's source query, choosing one of twelve query shapes by
 * the numeric queryType. Each call to buildQuery starts a new builder from src.query. It then adds
 * WHERE conditions, an IN subquery built from UNION ALL selects, or JOINs whose ON clauses carry
 * the filter. The queryType set at construction is the only state, so an instance always yields
 * the same shape. bounds supplies the record id. feedProjectionArgs decides, for the call,
 * conversation and appointment shapes, whether contact rows reached through membership or
 * association tables are added.
 */
package com.selratia.base.feeder.provider;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.content.sources.QuerySource.UriQuerySource;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SetOperation;
import sql.SqlQuery.SelectBuilder.UnionBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import app.types.DealType;
import app.types.InvitableEntityType;

/**
 * Builds the filter part of a feed query for one record. The queryType picks the query shape, and
 * any value outside 0 to 10 falls to the default branch, which filters Deal participation status
 * changes. The record is identified by bounds.getRemoteId(), or by bounds.getLocalId() in case 7.
 */
public final class FilterSource implements FeedRegistry.FeedQueryFactory {
    /**
     * Set once in the constructor and read on every buildQuery call. It is never range-checked, so
     * a value such as 42 or -1 silently produces the Deal participation filter of the default
     * branch.
     */
    public final int queryType;

    public FilterSource(int queryType) {
        this.queryType = queryType;
    }

    /**
     * Each branch returns its builder directly as the SqlCompiledQuery, and nothing is cached, so
     * two calls produce two independent builders. bounds is read in every branch except case 2.
     * feedProjectionArgs is read only in cases 3, 6 and 8, so a null there throws
     * NullPointerException and the other shapes ignore it.
     */
    @Override
    public final SqlCompiledQuery buildQuery(UriQuerySource src, HybridId bounds, ActivityPropagationFilterSettings feedProjectionArgs) {
        switch (this.queryType) {
            // Contact participation changes. The id condition is written by hand on the qualified
            // column and given its value through value(). The type test comes from the
            // CursorRowMapper helper, and both where calls are added to the same builder.
            case 0: {
                SelectBuilder contactParticipationStatus = SqlQuery.builder().fromSource(src.query);
                Condition resourceIdMatch = WhereClauses.column("participation_status_changes", "resource_id");
                resourceIdMatch.operator("==");
                resourceIdMatch.value(bounds.getRemoteId());
                contactParticipationStatus.where(resourceIdMatch);
                contactParticipationStatus.where(CursorRowMapper.condition("participation_status_changes", "resource_type", "==", "Contact"));
                return contactParticipationStatus;
            }
            // Identical to case 0 except for the "Lead" type string. Cases 0, 1 and default share
            // this shape, so a change to one usually belongs in all three.
            case 1: {
                SelectBuilder leadParticipationStatus = SqlQuery.builder().fromSource(src.query);
                Condition resourceIdMatch = WhereClauses.column("participation_status_changes", "resource_id");
                resourceIdMatch.operator("==");
                resourceIdMatch.value(bounds.getRemoteId());
                leadParticipationStatus.where(resourceIdMatch);
                leadParticipationStatus.where(CursorRowMapper.condition("participation_status_changes", "resource_type", "==", "Lead"));
                return leadParticipationStatus;
            }
            // Uses neither bounds nor feedProjectionArgs. The column is unqualified, so it
            // resolves against whatever the source query exposes. The test uses IS with a null
            // value rather than ==, because an SQL equality comparison with NULL is never true.
            case 2: {
                SelectBuilder withoutLocalEntity = SqlQuery.builder().fromSource(src.query);
                Condition localEntityIdIsNull = WhereClauses.unqualifiedColumn("local_entity_id");
                localEntityIdIsNull.operator("IS");
                localEntityIdIsNull.nullValue();
                withoutLocalEntity.where(localEntityIdIsNull);
                return withoutLocalEntity;
            }
            case 3: {
                SelectBuilder contactCalls;
                // With contacts included, calls are matched through an IN subquery, so calls
                // linked to the contact in call_feed_memberships count alongside calls whose
                // callable is the contact. Otherwise only the direct callable match is applied.
                if (feedProjectionArgs.getIncludeContacts()) {
                    contactCalls = SqlQuery.builder().fromSource(src.query);
                    Condition callIdInSubquery = WhereClauses.column("calls", "id");
                    FromClause callFeedMembershipCallId = EngageValueFunction.selectFrom("call_id", "call_feed_memberships");
                    Condition membershipResourceIdMatch = WhereClauses.column("call_feed_memberships", "resource_id");
                    membershipResourceIdMatch.operator("==");
                    membershipResourceIdMatch.value(bounds.getRemoteId());
                    // An empty argument array: the resource id was already supplied through
                    // value(), so this where call passes no extra arguments.
                    Object[] objArr = new Object[0];
                    SelectBuilder membershipSelect = ((SelectQuery) callFeedMembershipCallId).selectBuilder;
                    membershipSelect.where(membershipResourceIdMatch, objArr);
                    membershipSelect.where(CursorRowMapper.condition("call_feed_memberships", "resource_type", "==", "Contact"));
                    // memberships UNION ALL calls made directly to the contact
                    SetOperation callsUnionAll = (SetOperation) membershipSelect.union();
                    // The keyword is replaced with UNION ALL, which keeps duplicates and skips the
                    // duplicate removal of a plain UNION. A call present both in memberships and
                    // directly on the contact yields its id twice, and that does not change the
                    // result of the IN test.
                    callsUnionAll.keyword = "UNION ALL";
                    SelectBuilder callIdSelect = ((UnionBuilder) callsUnionAll).nextSelect();
                    // The second arm selects a single column, just as the first arm selects only
                    // call_id, because both arms of a union must return the same number of
                    // columns.
                    callIdSelect.selectColumn("id");
                    FromClause callsFrom = callIdSelect.from("calls");
                    Condition callableIdMatch = WhereClauses.column("calls", "callable_id");
                    callableIdMatch.operator("==");
                    callableIdMatch.value(bounds.getRemoteId());
                    Object[] objArr2 = new Object[0];
                    SelectBuilder callableSelect = ((SelectQuery) callsFrom).selectBuilder;
                    callableSelect.where(callableIdMatch, objArr2);
                    callableSelect.where(CursorRowMapper.condition("calls", "callable_type", "==", "Contact"));
                    // The IN condition takes the builder reached from the calls FROM clause of the
                    // second arm, and the finished condition then goes onto the outer query.
                    callIdInSubquery.in(callableSelect);
                    contactCalls.where(callIdInSubquery);
                } else {
                    // Without contacts, the same callable_id and callable_type match used in the
                    // second union arm is applied directly to the outer query.
                    contactCalls = SqlQuery.builder().fromSource(src.query);
                    Condition contactCallableIdEquals = WhereClauses.column("calls", "callable_id");
                    contactCallableIdEquals.operator("==");
                    contactCallableIdEquals.value(bounds.getRemoteId());
                    contactCalls.where(contactCallableIdEquals);
                    contactCalls.where(CursorRowMapper.condition("calls", "callable_type", "==", "Contact"));
                }
                return contactCalls;
            }
            case 4: {
                // Deal conversations. The deal id and type are added as ON conditions of the
                // conversation_associations join, not as WHERE conditions, so the returned object
                // is the join builder itself.
                JoinRef conversationAssociationsJoin = SqlQuery.builder().fromSource(src.query).join("conversation_associations");
                Condition conversationIdMatch = DispatchFunction.columnsCondition("conversations", "id", "==", "conversation_associations",
                        "conversation_id");
                Object[] objArr = new Object[0];
                JoinBuilder dealConversations = (JoinBuilder) conversationAssociationsJoin;
                dealConversations.on(conversationIdMatch, objArr);
                Condition conversationAssociationsEntityId = WhereClauses.column("conversation_associations", "entity_id");
                conversationAssociationsEntityId.operator("==");
                conversationAssociationsEntityId.value(bounds.getRemoteId());
                dealConversations.on(conversationAssociationsEntityId);
                Condition conversationAssociationsEntityType = WhereClauses.column("conversation_associations", "entity_type");
                conversationAssociationsEntityType.operator("==");
                // The type comes from the ProviderContract entity type literal through literal(),
                // not from a plain string passed to the CursorRowMapper helper as in cases 0, 1
                // and default.
                conversationAssociationsEntityType.literal(ProviderContract.EntityTypes.EntityType.DEAL.typeLiteral);
                dealConversations.on(conversationAssociationsEntityType);
                return dealConversations;
            }
            case 5: {
                JoinRef callAssociationsJoin = SqlQuery.builder().fromSource(src.query).join("call_associations");
                Condition joinCallsWithCallAssociations = WhereClauses.column("call_associations", "call_id");
                // Here the join equality is built with equalTo on two columns. Case 4 uses the
                // DispatchFunction.columnsCondition helper instead, and the column order is
                // reversed, which does not matter for ==.
                joinCallsWithCallAssociations.equalTo(WhereClauses.column("calls", "id"));
                Object[] objArr = new Object[0];
                JoinBuilder dealCalls = (JoinBuilder) callAssociationsJoin;
                dealCalls.on(joinCallsWithCallAssociations, objArr);
                Condition entityTypeEqualsDeal = WhereClauses.column("call_associations", "entity_type");
                entityTypeEqualsDeal.operator("==");
                // call_associations is compared with AssociationEntityType.DEAL.getValue(). The
                // conversation shapes in cases 4 and 7 use EntityTypes.EntityType.DEAL instead, so
                // each association table is checked against its own type value.
                entityTypeEqualsDeal.literal(ProviderContract.AssociationEntityType.DEAL.getValue());
                dealCalls.on(entityTypeEqualsDeal);
                Condition entityIdEqualsDealId = WhereClauses.column("call_associations", "entity_id");
                entityIdEqualsDealId.operator("==");
                entityIdEqualsDealId.value(bounds.getRemoteId());
                dealCalls.on(entityIdEqualsDealId);
                Condition deletedEqualsFalse = WhereClauses.column("call_associations", "deleted_flag");
                deletedEqualsFalse.operator("==");
                // The number 0 is appended as text to the condition's sql rather than set through
                // value(), so it is written into the statement itself. Only associations whose
                // deleted_flag equals 0 are joined.
                Integer num = 0;
                deletedEqualsFalse.sql.append(num.toString());
                dealCalls.on(deletedEqualsFalse);
                return dealCalls;
            }
            case 6: {
                SelectBuilder contactConversations;
                if (feedProjectionArgs.getIncludeContacts()) {
                    // Same structure as case 3, using conversation_feed_memberships for the first
                    // arm and conversations.entity_id and entity_type for the direct match.
                    contactConversations = SqlQuery.builder().fromSource(src.query);
                    Condition conversationIdInSubquery = WhereClauses.column("conversations", "id");
                    FromClause conversationFeedMembershipId = EngageValueFunction.selectFrom("conversation_id",
                            "conversation_feed_memberships");
                    Condition membershipResourceIdMatch = WhereClauses.column("conversation_feed_memberships", "resource_id");
                    membershipResourceIdMatch.operator("==");
                    membershipResourceIdMatch.value(bounds.getRemoteId());
                    Object[] objArr = new Object[0];
                    SelectBuilder membershipSelect = ((SelectQuery) conversationFeedMembershipId).selectBuilder;
                    membershipSelect.where(membershipResourceIdMatch, objArr);
                    membershipSelect.where(CursorRowMapper.condition("conversation_feed_memberships", "resource_type", "==", "Contact"));
                    // memberships UNION ALL conversations attached directly to the contact
                    SetOperation conversationsUnionAll = (SetOperation) membershipSelect.union();
                    conversationsUnionAll.keyword = "UNION ALL";
                    SelectBuilder conversationIdSelect = ((UnionBuilder) conversationsUnionAll).nextSelect();
                    // Unlike case 3, the second arm qualifies its single column as
                    // conversations.id. It still returns one column, to line up with
                    // conversation_id in the first arm.
                    conversationIdSelect.selectTableColumn("conversations", "id");
                    FromClause conversationsFrom = conversationIdSelect.from("conversations");
                    Condition conversationEntityIdMatch = WhereClauses.column("conversations", "entity_id");
                    conversationEntityIdMatch.operator("==");
                    conversationEntityIdMatch.value(bounds.getRemoteId());
                    Object[] objArr2 = new Object[0];
                    SelectBuilder conversationEntitySelect = ((SelectQuery) conversationsFrom).selectBuilder;
                    conversationEntitySelect.where(conversationEntityIdMatch, objArr2);
                    conversationEntitySelect.where(CursorRowMapper.condition("conversations", "entity_type", "==", "Contact"));
                    conversationIdInSubquery.in(conversationEntitySelect);
                    contactConversations.where(conversationIdInSubquery);
                } else {
                    contactConversations = SqlQuery.builder().fromSource(src.query);
                    Condition conversationEntityIdEquals = WhereClauses.column("conversations", "entity_id");
                    conversationEntityIdEquals.operator("==");
                    conversationEntityIdEquals.value(bounds.getRemoteId());
                    contactConversations.where(conversationEntityIdEquals);
                    contactConversations.where(CursorRowMapper.condition("conversations", "entity_type", "==", "Contact"));
                }
                return contactConversations;
            }
            case 7: {
                // Unlike case 4, the deal is found by its local row id. bounds.getLocalId() is bound as
                // an argument to deals._id, and the deal's server id is then matched against
                // entity_id. This lets the filter work from the local key of the deal row.
                JoinRef conversationAssociationsJoin = SqlQuery.builder().fromSource(src.query).join("conversation_associations");
                Condition joinConversationsWithConversationAssociations = DispatchFunction.columnsCondition("conversations", "id", "==",
                        "conversation_associations", "conversation_id");
                Object[] objArr = new Object[0];
                JoinBuilder conversationAssociations = (JoinBuilder) conversationAssociationsJoin;
                conversationAssociations.on(joinConversationsWithConversationAssociations, objArr);
                // The deals join is added through the parent of the first join, so both joins
                // belong to the same outer query. deals is joined after conversation_associations,
                // whose entity_id it is matched against below.
                JoinRef dealsJoin = conversationAssociations.parent.join("deals");
                Condition dealLocalIdMatch = DispatchFunction.argCondition("deals", "_id", "==");
                // Holds one element, bounds.getLocalId(), which is passed with the argCondition on
                // deals._id. Every other where or on call in this class passes either an empty
                // array or no array.
                Object[] objArr2 = {bounds.getLocalId()};
                JoinBuilder joinConversationAssociationsWithDeals = (JoinBuilder) dealsJoin;
                joinConversationAssociationsWithDeals.on(dealLocalIdMatch, objArr2);
                joinConversationAssociationsWithDeals.on(DispatchFunction.columnsCondition("conversation_associations", "entity_id", "==", "deals", "id"));
                Condition entityTypeEqualsDeal = WhereClauses.column("conversation_associations", "entity_type");
                entityTypeEqualsDeal.operator("==");
                entityTypeEqualsDeal.literal(ProviderContract.EntityTypes.EntityType.DEAL.typeLiteral);
                joinConversationAssociationsWithDeals.on(entityTypeEqualsDeal);
                return joinConversationAssociationsWithDeals;
            }
            case 8: {
                // The invitation select is built before the outer query because it becomes the IN
                // subquery, and with contacts included it also receives a UNION ALL arm.
                FromClause appointmentInvitationsWithAppointmentId = EngageValueFunction.selectFrom("appointment_id", "appointment_invitations");
                Condition invitableIdEqualsBound = WhereClauses.unqualifiedColumn("invitable_id");
                invitableIdEqualsBound.operator("==");
                invitableIdEqualsBound.value(bounds.getRemoteId());
                Object[] objArr = new Object[0];
                SelectBuilder invitableIdEqualsBoundSelect = ((SelectQuery) appointmentInvitationsWithAppointmentId).selectBuilder;
                invitableIdEqualsBoundSelect.where(invitableIdEqualsBound, objArr);
                Condition invitableTypeEqualsContact = WhereClauses.unqualifiedColumn("invitable_type");
                invitableTypeEqualsContact.operator("==");
                // The same CONTACT type name is used for invitable_type here and for resource_type
                // in the association arm.
                InvitableEntityType entityType2 = InvitableEntityType.CONTACT;
                invitableTypeEqualsContact.literal(entityType2.getTypeName());
                invitableIdEqualsBoundSelect.where(invitableTypeEqualsContact);
                if (feedProjectionArgs.getIncludeContacts()) {
                    // invitations UNION ALL appointments associated with the contact
                    SetOperation invitationsPlusAssociations = (SetOperation) invitableIdEqualsBoundSelect.union();
                    invitationsPlusAssociations.keyword = "UNION ALL";
                    SelectBuilder associationsSelect = ((UnionBuilder) invitationsPlusAssociations).nextSelect();
                    // A single appointment_id column, matching the one column selected by the
                    // invitation arm.
                    associationsSelect.selectColumn("appointment_id");
                    FromClause appointmentAssociationsFrom = associationsSelect.from("appointment_associations");
                    Condition resourceIdEqualsBound = WhereClauses.unqualifiedColumn("resource_id");
                    resourceIdEqualsBound.operator("==");
                    resourceIdEqualsBound.value(bounds.getRemoteId());
                    Object[] objArr2 = new Object[0];
                    SelectBuilder resourceIdEqualsBoundSelect = ((SelectQuery) appointmentAssociationsFrom).selectBuilder;
                    resourceIdEqualsBoundSelect.where(resourceIdEqualsBound, objArr2);
                    Condition resourceTypeEqualsContact = WhereClauses.unqualifiedColumn("resource_type");
                    resourceTypeEqualsContact.operator("==");
                    resourceTypeEqualsContact.literal(entityType2.getTypeName());
                    resourceIdEqualsBoundSelect.where(resourceTypeEqualsContact);
                }
                SelectBuilder appointmentsAdjustedTimeViewIdWithInvitations = SqlQuery.builder().fromSource(src.query);
                Condition appointmentsAdjustedTimeViewId = WhereClauses.column("view_appointments_adjusted_time", "id");
                // view_appointments_adjusted_time.id is tested against the invitation select.
                // Inside that subquery, the unqualified columns resolve to appointment_invitations
                // or appointment_associations.
                appointmentsAdjustedTimeViewId.in(invitableIdEqualsBoundSelect);
                appointmentsAdjustedTimeViewIdWithInvitations.where(appointmentsAdjustedTimeViewId);
                return appointmentsAdjustedTimeViewIdWithInvitations;
            }
            case 9: {
                // Lead appointments. appointment_invitations is joined under the alias lead_scope,
                // created through CursorRowMapper.aliasedColumn. The following conditions name
                // lead_scope, so the alias string must stay the same in every one of them.
                JoinBuilder appointmentScopedOnLead = (JoinBuilder) SqlQuery.builder().fromSource(src.query).join("appointment_invitations");
                Condition appointmentParticipantsFilterAlias = CursorRowMapper.aliasedColumn(appointmentScopedOnLead, "lead_scope", "lead_scope", "appointment_id", "==");
                // Completes the first ON condition as lead_scope.appointment_id ==
                // view_appointments_adjusted_time.id, which ties each invitation row to its
                // appointment.
                appointmentParticipantsFilterAlias.toColumn("view_appointments_adjusted_time", "id");
                appointmentScopedOnLead.on(appointmentParticipantsFilterAlias);
                Condition appointmentParticipantsFilterType = WhereClauses.column("lead_scope", "invitable_type");
                appointmentParticipantsFilterType.operator("==");
                // The type name comes from InvitableEntityType.LEAD, not from a string literal as in case
                // 1.
                appointmentParticipantsFilterType.literal(InvitableEntityType.LEAD.getTypeName());
                appointmentScopedOnLead.on(appointmentParticipantsFilterType);
                Condition appointmentParticipantsFilterId = WhereClauses.column("lead_scope", "invitable_id");
                appointmentParticipantsFilterId.operator("==");
                appointmentParticipantsFilterId.value(bounds.getRemoteId());
                appointmentScopedOnLead.on(appointmentParticipantsFilterId);
                return appointmentScopedOnLead;
            }
            case 10: {
                // Same shape as case 9, joining appointment_contexts under the alias deal_scope.
                // It tests contextable_type and contextable_id instead of the invitable columns,
                // and DealType supplies the type name.
                JoinBuilder appointmentScopedOnDeal = (JoinBuilder) SqlQuery.builder().fromSource(src.query).join("appointment_contexts");
                Condition appointmentContextsFilterAlias = CursorRowMapper.aliasedColumn(appointmentScopedOnDeal, "deal_scope", "deal_scope", "appointment_id", "==");
                appointmentContextsFilterAlias.toColumn("view_appointments_adjusted_time", "id");
                appointmentScopedOnDeal.on(appointmentContextsFilterAlias);
                Condition appointmentContextsFilterType = WhereClauses.column("deal_scope", "contextable_type");
                appointmentContextsFilterType.operator("==");
                appointmentContextsFilterType.literal(DealType.DEAL.getTypeName());
                appointmentScopedOnDeal.on(appointmentContextsFilterType);
                Condition appointmentContextsFilterId = WhereClauses.column("deal_scope", "contextable_id");
                appointmentContextsFilterId.operator("==");
                appointmentContextsFilterId.value(bounds.getRemoteId());
                appointmentScopedOnDeal.on(appointmentContextsFilterId);
                return appointmentScopedOnDeal;
            }
            default: {
                // Reached for 11 and above and for any negative queryType. It matches cases 0 and
                // 1 except that resource_type must equal "Deal".
                SelectBuilder dealParticipationStatus = SqlQuery.builder().fromSource(src.query);
                Condition resourceIdMatch = WhereClauses.column("participation_status_changes", "resource_id");
                resourceIdMatch.operator("==");
                resourceIdMatch.value(bounds.getRemoteId());
                dealParticipationStatus.where(resourceIdMatch);
                dealParticipationStatus.where(CursorRowMapper.condition("participation_status_changes", "resource_type", "==", "Deal"));
                return dealParticipationStatus;
            }
        }
    }
}
