/*
 * Lists the deals linked to one conversation. The deals table is joined with
 * conversation_associations where the association names the deal by entity_id, the entity type is
 * the DEAL literal, and the deal isn't deleted. The rows are then restricted to the conversation
 * whose server id is mapped from the local id in the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;

import conditions.ColumnConditions;
import sql.Expressions;
import sql.SqlQuery;

public final class DealConversationsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final DealsContentHandler filterQueryBuilder;

    public DealConversationsQuery(DealsContentHandler builder) {
        builder.super();
        this.filterQueryBuilder = builder;
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        SqlQuery.JoinBuilder associationsJoin = ((SqlQuery.TableSelection) SqlQuery.select()
                .from("deals")).builder
                .join("conversation_associations");
        // All three conditions are chained into one expression with AND and applied as a single
        // join condition, so a deal linked only under another entity type, or deleted, is not
        // returned.
        Expressions.Expr condition =
                ColumnConditions.compareColumns("deals", "id", "==", "conversation_associations", "entity_id");
        condition.op("AND");
        condition.column("conversation_associations", "entity_type");
        condition.op("==");
        condition.stringLiteral(ProviderContract.ConversationAssociations.EntityType2.DEAL.typeLiteral);
        condition.op("AND");
        condition.column("deals", "deleted_flag");
        condition.op("==");
        Integer notDeleted = 0;
        condition.builder.append(notDeleted.toString());
        SqlQuery.SelectBuilder.JoinCondition joinCondition = (SqlQuery.SelectBuilder.JoinCondition) associationsJoin;
        joinCondition.on(condition);
        IdMapper idMapper = filterQueryBuilder.idMapper;
        Uri associationsUri = ProviderContract.ConversationAssociations.contentUri;
        Uri baseUri = ProviderContract.baseUri;
        // Associations store the conversation's server id, so the local id from the URI is
        // converted through the IdMapper for the conversations table before being bound as an
        // argument.
        final Long conversationId = idMapper.toServerId(ProviderTables.modelRegistry.getId(uri, Conversation.class), "conversations");
        SqlQuery.SelectBuilder select = joinCondition.select;
        select.whereRaw("conversation_associations.conversation_id=?", conversationId);
        return select;
    }
}
