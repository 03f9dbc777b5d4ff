/*
 * Builds, once at class load, two shared SQL select queries that list non-removed emails with
 * subject, attachment flag, date, a leading slice of the plain-text content, metadata, main
 * recipient, main sender and linked deal. A base association query gives each association row a
 * resolved name and local id from a linked contact or lead. Copies of it become grouped recipient
 * and sender subqueries, which are left-joined to emails along with a grouped deal subquery. That
 * combined query is copied twice: the incoming copy adds the seen flag and a score from
 * email_scores, and the outgoing copy adds delivery status, link click and view counts, each
 * filtered on the metadata type.
 */
package app.content.sources;

import app.email.EmailDirection;
import app.email.RecipientType;


import conditions.ColumnConditions;

import agenda.ViewQueryHelpers;

import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class EmailQueries {

    /**
     * Assigned once in the static initializer below, so callers get the finished query after class
     * initialization.
     */
    public static final SqlQuery incomingEmailsQuery;
    public static final SqlQuery outgoingEmailsQuery;

    static {
        // Email associations with the name and local id of the linked contact or lead.
        SelectBuilder associations = SqlQuery.select();
        // These three columns are staged, tied to email_associations through
        // columnSelection.table, and only then committed.
        associations.columns("email_id", "privacy", "email_address");
        associations.columnSelection.table = "email_associations";
        associations.commitColumns();
        Condition nameColumn = WhereClauses.column("name");
        Condition displayNameColumn = WhereClauses.tableColumn("email_associations", "display_name");
        // The name comes from the linked record when one joined, else the display name stored on
        // the association itself.
        associations.expr(WhereClauses.coalesce(nameColumn, FeedQueries.leadFullNameExpression, displayNameColumn));
        associations.alias("name");
        // The contacts join only matches rows whose resource_type is Contact and the leads join
        // only rows whose type is Lead, so at most one of the two ids is non-null; for a Deal
        // association both are null and local_id is null.
        associations.expr(WhereClauses.coalesce(WhereClauses.tableColumn("contacts", "_id"), WhereClauses.tableColumn("leads", "_id")));
        associations.alias("local_id");
        associations.column("email_associations", "resource_type");
        associations.alias("resource_type");
        SelectBuilder associationsFrom = ((SelectQuery) associations.from("email_associations")).builder;
        // A left join keeps associations whose contact is missing or deleted, with null contact
        // columns.
        associationsFrom.leftJoin();
        JoinRef contactsJoin = associationsFrom.join("contacts");
        // The resource type check sits in the ON clause rather than WHERE, so lead and deal rows
        // survive the join instead of being filtered out.
        Condition isContact = ColumnConditions.createSlotQuery("email_associations", "resource_type", "==", "Contact");
        Object[] contactArgs = new Object[0];
        JoinBuilder contactsOn = (JoinBuilder) contactsJoin;
        contactsOn.onWithArgs(isContact, contactArgs);
        contactsOn.on(ColumnConditions.columnsCompare("email_associations", "resource_id", "==", "contacts", "id"));
        // deleted_flag == 0 is written by appending the literal to the condition's SQL text; a
        // deleted contact fails the join, so its association falls back to the stored display
        // name.
        Condition contactNotDeleted = WhereClauses.tableColumn("contacts", "deleted_flag");
        contactNotDeleted.operator("==");
        Integer contactDeletedFlag = 0;
        contactNotDeleted.sql.append(contactDeletedFlag.toString());
        contactsOn.on(contactNotDeleted);
        SelectBuilder afterContacts = contactsOn.builder;
        afterContacts.leftJoin();
        JoinRef leadsJoin = afterContacts.join("leads");
        Condition isLead = ColumnConditions.createSlotQuery("email_associations", "resource_type", "==", "Lead");
        Object[] leadArgs = new Object[0];
        JoinBuilder leadsOn = (JoinBuilder) leadsJoin;
        leadsOn.onWithArgs(isLead, leadArgs);
        leadsOn.on(ColumnConditions.columnsCompare("email_associations", "resource_id", "==", "leads", "id"));
        Condition leadNotDeleted = WhereClauses.tableColumn("leads", "deleted_flag");
        leadNotDeleted.operator("==");
        Integer leadDeletedFlag = 0;
        leadNotDeleted.sql.append(leadDeletedFlag.toString());
        leadsOn.on(leadNotDeleted);
        // Has no WHERE or GROUP BY of its own; the recipient and sender subqueries below copy its
        // builder and add those.
        SqlQuery associationsQuery = leadsOn.builder.build();

        SelectBuilder emails = SqlQuery.select();
        emails.columns("id", "_id");
        emails.columnSelection.table = "emails";
        QueryHelpers.selectAs(emails, "email_content", "subject", "subject");
        emails.column("email_content", "has_attachments");
        // Each asThenColumnAs call takes the alias for the column added just before it, then a
        // table, column and alias for the next one, so each column/asThenColumnAs pair yields two
        // aliased columns.
        QueryHelpers.asThenColumnAs(emails, "has_attachments", "email_content", "date", "feed_date");
        // Raw SQL, so the slice length and start are passed to the database as written.
        emails.rawExpr("SUBSTR(email_content.content_plain, 0, 200)");
        emails.alias("content_plain");
        emails.column("email_metadata", "tab");
        QueryHelpers.asThenColumnAs(emails, "tab", "email_metadata", "type", "type");
        emails.column("email_metadata", "belongs_to_current_user");
        QueryHelpers.asThenColumnAs(emails, "email_owned_by_current_user", "alias_recipients", "name", "recipient_name");
        emails.column("alias_recipients", "local_id");
        QueryHelpers.asThenColumnAs(emails, "recipient_resource_local_id", "alias_recipients", "resource_type", "recipient_resource_type");
        emails.column("alias_recipients", "count");
        QueryHelpers.asThenColumnAs(emails, "recipient_count", "senders", "name", "sender_name");
        emails.column("senders", "local_id");
        QueryHelpers.asThenColumnAs(emails, "sender_resource_local_id", "senders", "resource_type", "sender_resource_type");
        emails.column("alias_deals", "name");
        QueryHelpers.asThenColumnAs(emails, "deal_name", "alias_deals", "local_id", "deal_local_id");
        // columnAsThenFrom adds alias_deals.count as deal_count and sets emails as the FROM table;
        // content and metadata are joined on their email_id.
        JoinRef contentJoin = ((SelectQuery) ViewQueryHelpers.columnAsThenFrom(emails, "alias_deals", "count", "deal_count", "emails")).builder.join("email_content");
        Condition contentCondition = ColumnConditions.columnsCompare("emails", "id", "==", "email_content", "email_id");
        Object[] contentArgs = new Object[0];
        JoinBuilder contentOn = (JoinBuilder) contentJoin;
        contentOn.onWithArgs(contentCondition, contentArgs);
        JoinRef metadataJoin = contentOn.builder.join("email_metadata");
        Condition metadataCondition = ColumnConditions.columnsCompare("emails", "id", "==", "email_metadata", "email_id");
        Object[] metadataArgs = new Object[0];
        JoinBuilder metadataOn = (JoinBuilder) metadataJoin;
        metadataOn.onWithArgs(metadataCondition, metadataArgs);

        // Main recipient and recipient count per email.
        SelectBuilder associationsBuilder = associationsQuery.builder;
        // Copied so the base association builder stays reusable for the sender subquery below.
        SelectBuilder recipients = associationsBuilder.copy();
        recipients.expr(WhereClauses.countAll());
        recipients.alias("count");
        recipients.expr(WhereClauses.max(WhereClauses.tableColumn("email_associations", "main")));
        Condition recipientKind = WhereClauses.tableColumn("email_associations", "kind");
        // Only TO, CC and BCC rows count; for an email with two TO, one CC and one FROM
        // association, count is 3.
        recipientKind.isIn(WhereClauses.valueList(new String[]{RecipientType.TO.getValue(), RecipientType.CC.getValue(), RecipientType.BCC.getValue()}));
        recipients.where(recipientKind);
        // Grouping by email_id gives one recipient row per email, which the join below matches
        // against emails.id.
        recipients.groupBy(WhereClauses.tableColumn("email_associations", "email_id"));
        // A left join keeps emails with no recipients, leaving the recipient columns null.
        metadataOn.builder.leftJoin();
        JoinBuilder recipientsOn = (JoinBuilder) metadataOn.builder.joinSubquery(recipients);
        // The subquery is aliased alias_recipients and joined where emails.id equals
        // alias_recipients.email_id; the next line supplies that right-hand column.
        Condition recipientsCondition = ViewQueryHelpers.aliasedComparison(recipientsOn, "alias_recipients", "emails", "id", "==");
        recipientsCondition.column("alias_recipients", "email_id");
        recipientsOn.on(recipientsCondition);
        SelectBuilder afterRecipients = recipientsOn.builder;
        afterRecipients.leftJoin();

        // Main sender per email.
        SelectBuilder senders = associationsBuilder.copy();
        senders.expr(WhereClauses.max(WhereClauses.tableColumn("email_associations", "main")));
        Condition senderKind = WhereClauses.tableColumn("email_associations", "kind");
        senderKind.operator("==");
        // Only FROM associations are considered, so senders never mix with the recipient kinds
        // above.
        senderKind.literal(RecipientType.FROM.getValue());
        senders.where(senderKind);
        senders.groupBy(WhereClauses.tableColumn("email_associations", "email_id"));
        JoinBuilder sendersOn = (JoinBuilder) afterRecipients.joinSubquery(senders);
        Condition sendersCondition = ViewQueryHelpers.aliasedComparison(sendersOn, "senders", "emails", "id", "==");
        sendersCondition.column("senders", "email_id");
        sendersOn.on(sendersCondition);
        SelectBuilder afterSenders = sendersOn.builder;
        afterSenders.leftJoin();

        // Linked deal and deal count per email.
        SelectBuilder deals = SqlQuery.select();
        deals.column("email_associations", "email_id");
        deals.expr(WhereClauses.countAll());
        deals.alias("count");
        deals.column("deals", "_id");
        deals.alias("local_id");
        SelectBuilder dealsFrom = ((SelectQuery) ViewQueryHelpers.columnAsThenFrom(deals, "deals", "name", "name", "email_associations")).builder;
        dealsFrom.leftJoin();
        JoinRef dealsJoin = dealsFrom.join("deals");
        Condition dealsCondition = ColumnConditions.columnsCompare("email_associations", "resource_id", "==", "deals", "id");
        Object[] dealsArgs = new Object[0];
        JoinBuilder dealsOn = (JoinBuilder) dealsJoin;
        dealsOn.onWithArgs(dealsCondition, dealsArgs);
        // Deleted deals fail the join, so for such rows name and local_id are null, though the row
        // still counts toward count.
        Condition dealNotDeleted = WhereClauses.tableColumn("deals", "deleted_flag");
        dealNotDeleted.operator("==");
        Integer dealDeletedFlag = 0;
        dealNotDeleted.sql.append(dealDeletedFlag.toString());
        dealsOn.on(dealNotDeleted);
        // This is a WHERE filter on the association itself, so only deal associations are grouped
        // and counted.
        Condition isDeal = WhereClauses.tableColumn("email_associations", "resource_type");
        isDeal.operator("==");
        isDeal.literal("Deal");
        Object[] isDealArgs = new Object[0];
        SelectBuilder dealsGrouped = dealsOn.builder;
        dealsGrouped.whereWithArgs(isDeal, isDealArgs);
        dealsGrouped.groupBy(WhereClauses.tableColumn("email_associations", "email_id"));
        JoinBuilder aliasDealsOn = (JoinBuilder) afterSenders.joinSubquery(dealsGrouped);
        Condition aliasDealsCondition = ViewQueryHelpers.aliasedComparison(aliasDealsOn, "alias_deals", "emails", "id", "==");
        aliasDealsCondition.column("alias_deals", "email_id");
        aliasDealsOn.on(aliasDealsCondition);
        // Applied to the combined query after all joins, so removed emails appear in neither
        // variant.
        Condition notRemoved = WhereClauses.tableColumn("emails", "removed");
        notRemoved.operator("==");
        Integer removedFlag = 0;
        notRemoved.sql.append(removedFlag.toString());
        Object[] notRemovedArgs = new Object[0];
        SelectBuilder emailsFiltered = aliasDealsOn.builder;
        emailsFiltered.whereWithArgs(notRemoved, notRemovedArgs);
        // Shared base for both variants; each copies its builder before adding columns and
        // filters.
        SqlQuery emailsQuery = emailsFiltered.build();

        SelectBuilder incoming = emailsQuery.builder.copy();
        incoming.column("email_metadata", "seen");
        incoming.alias("seen");
        incoming.column("email_scores", "value");
        incoming.alias("score");
        // A left join keeps incoming emails without a score row, with score null.
        incoming.leftJoin();
        JoinRef scoresJoin = incoming.join("email_scores");
        Condition scoresCondition = ColumnConditions.columnsCompare("emails", "id", "==", "email_scores", "email_id");
        Object[] scoresArgs = new Object[0];
        JoinBuilder scoresOn = (JoinBuilder) scoresJoin;
        scoresOn.onWithArgs(scoresCondition, scoresArgs);
        Condition isIncoming = WhereClauses.tableColumn("email_metadata", "type");
        isIncoming.operator("==");
        // Restricts this copy to metadata type INCOMING.
        isIncoming.literal(EmailDirection.INCOMING.getValue());
        Object[] incomingArgs = new Object[0];
        SelectBuilder incomingFiltered = scoresOn.builder;
        incomingFiltered.whereWithArgs(isIncoming, incomingArgs);
        incomingEmailsQuery = incomingFiltered.build();

        // Needs no extra join, as the added columns all come from the already joined
        // email_metadata.
        SelectBuilder outgoing = emailsQuery.builder.copy();
        outgoing.column("email_metadata", "delivery_status");
        outgoing.alias("delivery_status");
        outgoing.column("email_metadata", "link_click_count");
        QueryHelpers.asThenColumnAs(outgoing, "link_click_count", "email_metadata", "email_view_count", "email_view_count");
        Condition isOutgoing = WhereClauses.tableColumn("email_metadata", "type");
        isOutgoing.operator("==");
        // Restricts this copy to metadata type OUTGOING.
        isOutgoing.literal(EmailDirection.OUTGOING.getValue());
        outgoing.where(isOutgoing);
        outgoingEmailsQuery = outgoing.build();
    }

}
