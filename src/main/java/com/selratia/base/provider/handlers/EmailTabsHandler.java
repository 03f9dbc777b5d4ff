package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.collect.ImmutableMap;

import provider.ChangeUriResolver;
import app.email.EmailTab;
import app.email.RecipientType;
import conditions.ColumnConditions;
import agenda.ViewQueryHelpers;
import sql.SqlQuery;
import sql.WhereClauses;
import app.content.sources.FeedQueries;

public final class EmailTabsHandler extends BaseTableHandler {

    /**
     * Only three tabs have names; getName returns null for any other tab.
     */
    public static final ImmutableMap<EmailTab, String> TAB_NAMES = ImmutableMap.of(
            EmailTab.INBOX, "inbox",
            EmailTab.SENT, "sent",
            EmailTab.ARCHIVED, "archived"
    );

    public static final class TabNameLookup {

        public static String getName(EmailTab tab) {
            return TAB_NAMES.get(tab);
        }
    }

    public static final SqlQuery RECIPIENT_QUERY;

    public static final SqlQuery SENDER_QUERY;

    public static final SqlQuery UNREAD_QUERY;

    public EmailTabsHandler(SQLiteOpenHelper dbHelper, ContentResolver resolver, ChangeUriResolver changeResolver) {
        super(dbHelper, resolver, changeResolver);
    }

    static {
        // Emails with their content, metadata, deal flag and score.
        SqlQuery.SelectBuilder emailsBuilder = SqlQuery.select();
        emailsBuilder.columns("_id", "id");
        // Each columns() call is followed by setting defaultTable, so the table seems to apply to
        // the group just listed: _id and id from emails, the content fields from email_content,
        // the status fields from email_metadata.
        emailsBuilder.query.defaultTable = "emails";
        emailsBuilder.endColumnGroup();
        emailsBuilder.columns("subject", "date", "has_attachments");
        emailsBuilder.query.defaultTable = "email_content";
        emailsBuilder.columns("delivery_status", "tab", "seen", "email_view_count", "link_click_count");
        emailsBuilder.query.defaultTable = "email_metadata";
        // Only a preview of the plain body is selected, so the full content is never loaded into
        // the list.
        emailsBuilder.selectExpression(WhereClauses.raw("SUBSTR(email_content.content_plain, 0, 200)"));
        emailsBuilder.alias("content_plain");
        // Emails without deal associations come back with has_deals 0 instead of null.
        emailsBuilder.selectExpression(WhereClauses.ifNull(WhereClauses.tableColumn("deal_associations", "has_deals"), WhereClauses.literal(0)));
        emailsBuilder.alias("has_deals");
        SqlQuery.JoinRef contentJoin = ((SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(emailsBuilder, "email_scores", "value", "value", "emails")).builder.join("email_content");
        WhereClauses.Condition contentCondition = ColumnConditions.buildQueryWithColumns("emails", "id", "==", "email_content", "email_id");
        SqlQuery.SelectBuilder.JoinBuilder contentJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) contentJoin;
        contentJoinBuilder.on(contentCondition, new Object[0]);
        SqlQuery.JoinRef metadataJoin = contentJoinBuilder.builder.join("email_metadata");
        WhereClauses.Condition metadataCondition = ColumnConditions.buildQueryWithColumns("emails", "id", "==", "email_metadata", "email_id");
        SqlQuery.SelectBuilder.JoinBuilder metadataJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) metadataJoin;
        metadataJoinBuilder.on(metadataCondition, new Object[0]);
        SqlQuery.SelectBuilder emails = metadataJoinBuilder.builder;
        // Left outer joins keep emails that have no scores or deal rows.
        emails.leftOuter();

        SqlQuery.SelectBuilder dealsBuilder = SqlQuery.select();
        dealsBuilder.column("email_id");
        dealsBuilder.selectLiteral(1);
        dealsBuilder.alias("has_deals");
        // One row per email that has any Deal association, each carrying has_deals 1.
        SqlQuery.FromClause dealAssociations = dealsBuilder.from("email_associations");
        WhereClauses.Condition dealTypeCondition = ColumnConditions.buildQuery("email_associations", "resource_type", "==");
        SqlQuery.SelectBuilder deals = ((SqlQuery.SelectQuery) dealAssociations).builder;
        deals.where(dealTypeCondition, new String[]{"Deal"});
        // Grouping by email_id keeps an email with several deals from appearing more than once in
        // the join.
        deals.groupBy(WhereClauses.column("email_id"));
        SqlQuery.SelectBuilder.JoinBuilder dealsJoin = (SqlQuery.SelectBuilder.JoinBuilder) emails.joinSubquery(deals);
        WhereClauses.Condition dealsCondition = ViewQueryHelpers.aliasedComparison(dealsJoin, "deal_associations", "emails", "id", "==");
        dealsCondition.rightColumn("deal_associations", "email_id");
        dealsJoin.onCondition(dealsCondition);
        SqlQuery.SelectBuilder withDeals = dealsJoin.builder;
        withDeals.leftOuter();
        SqlQuery.JoinRef scoresJoin = withDeals.join("email_scores");
        WhereClauses.Condition scoresCondition = WhereClauses.tableColumn("emails", "id");
        scoresCondition.equalTo(WhereClauses.tableColumn("email_scores", "email_id"));
        SqlQuery.SelectBuilder.JoinBuilder scoresJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) scoresJoin;
        scoresJoinBuilder.on(scoresCondition, new Object[0]);
        final SqlQuery emailsQuery = scoresJoinBuilder.builder.build();

        // Email associations with the name of the linked contact or lead.
        SqlQuery.SelectBuilder associations = SqlQuery.select();
        associations.selectColumn("email_associations", "email_id");
        WhereClauses.Condition nameColumn = WhereClauses.column("name");
        WhereClauses.Condition displayNameColumn = WhereClauses.tableColumn("email_associations", "display_name");
        // The contact or lead name wins; otherwise the default contact name, then the stored
        // display name.
        associations.selectExpression(WhereClauses.coalesce(nameColumn, FeedQueries.leadFullNameExpression, displayNameColumn));
        associations.alias("contact_name");
        SqlQuery.SelectBuilder fromAssociations = ((SqlQuery.SelectQuery) associations.from("email_associations")).builder;
        fromAssociations.leftOuter();
        SqlQuery.JoinRef contactsJoin = fromAssociations.join("contacts");
        WhereClauses.Condition contactTypeCondition = ColumnConditions.createSlotQuery("email_associations", "resource_type", "==", "Contact");
        SqlQuery.SelectBuilder.JoinBuilder contactsJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) contactsJoin;
        // The resource type is part of the join condition, so a contact and a lead sharing an id
        // are never mixed up.
        contactsJoinBuilder.on(contactTypeCondition, new Object[0]);
        contactsJoinBuilder.onCondition(ColumnConditions.buildQueryWithColumns("email_associations", "resource_id", "==", "contacts", "id"));
        WhereClauses.Condition contactNotDeleted = WhereClauses.tableColumn("contacts", "deleted_flag");
        contactNotDeleted.operator("==");
        // Deleted contacts fail the join and fall back to the default or display name.
        contactNotDeleted.sql.append(Integer.valueOf(0).toString());
        contactsJoinBuilder.onCondition(contactNotDeleted);
        SqlQuery.SelectBuilder withContacts = contactsJoinBuilder.builder;
        withContacts.leftOuter();
        SqlQuery.JoinRef leadsJoin = withContacts.join("leads");
        WhereClauses.Condition leadTypeCondition = ColumnConditions.createSlotQuery("email_associations", "resource_type", "==", "Lead");
        SqlQuery.SelectBuilder.JoinBuilder leadsJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) leadsJoin;
        leadsJoinBuilder.on(leadTypeCondition, new Object[0]);
        leadsJoinBuilder.onCondition(ColumnConditions.buildQueryWithColumns("email_associations", "resource_id", "==", "leads", "id"));
        WhereClauses.Condition leadNotDeleted = WhereClauses.tableColumn("leads", "deleted_flag");
        leadNotDeleted.operator("==");
        // Deleted leads are excluded the same way.
        leadNotDeleted.sql.append(Integer.valueOf(0).toString());
        leadsJoinBuilder.onCondition(leadNotDeleted);
        final SqlQuery associationsQuery = leadsJoinBuilder.builder.build();

        // Emails with the contact name of their sender.
        SqlQuery.SelectBuilder emailsBase = emailsQuery.builder;
        // Copies are used so the sender and recipient queries never change the shared email query.
        SqlQuery.SelectBuilder sender = emailsBase.copy();
        sender.selectColumn("sender_associations", "contact_name");
        sender.alias("contact_name");
        sender.leftOuter();
        SqlQuery.SelectBuilder associationsBase = associationsQuery.builder;
        SqlQuery.SelectBuilder senderAssociations = associationsBase.copy();
        // Only FROM associations, so each email gets its sender's name.
        senderAssociations.where(ColumnConditions.buildQuery("email_associations", "kind", "=="), new String[]{RecipientType.FROM.getValue()});
        SqlQuery.SelectBuilder.JoinBuilder senderJoin = (SqlQuery.SelectBuilder.JoinBuilder) sender.joinQuery(senderAssociations.build());
        WhereClauses.Condition senderCondition = ViewQueryHelpers.aliasedComparison(senderJoin, "sender_associations", "emails", "id", "==");
        senderCondition.rightColumn("sender_associations", "email_id");
        senderJoin.onCondition(senderCondition);
        final SqlQuery senderQuery = senderJoin.builder.build();

        SENDER_QUERY = senderQuery;

        // Emails with the contact name of their recipients.
        SqlQuery.SelectBuilder recipient = emailsBase.copy();
        recipient.selectColumn("recipient_associations", "contact_name");
        recipient.alias("contact_name");
        recipient.leftOuter();
        SqlQuery.SelectBuilder recipientAssociations = associationsBase.copy();
        // Added as an unnamed expression with the negated main flag.
        recipientAssociations.selectExpression(WhereClauses.not(WhereClauses.tableColumn("email_associations", "main")));
        WhereClauses.Condition kindColumn = WhereClauses.tableColumn("email_associations", "kind");
        // To, cc and bcc all count as recipients.
        kindColumn.in(WhereClauses.expressions(new String[]{
                RecipientType.TO.getValue(),
                RecipientType.CC.getValue(),
                RecipientType.BCC.getValue()
        }));
        recipientAssociations.whereCondition(kindColumn);
        // One row per email, so several recipients never duplicate an email in the join.
        recipientAssociations.groupBy(WhereClauses.tableColumn("email_associations", "email_id"));
        SqlQuery.SelectBuilder.JoinBuilder recipientJoin = (SqlQuery.SelectBuilder.JoinBuilder) recipient.joinSubquery(recipientAssociations);
        WhereClauses.Condition recipientCondition = ViewQueryHelpers.aliasedComparison(recipientJoin, "recipient_associations", "emails", "id", "==");
        recipientCondition.rightColumn("recipient_associations", "email_id");
        recipientJoin.onCondition(recipientCondition);
        RECIPIENT_QUERY = recipientJoin.builder.build();

        // Count of unseen emails belonging to the current user.
        SqlQuery.SelectBuilder unread = SqlQuery.select();
        // Counts emails, not metadata rows, after the joins.
        unread.selectExpression(WhereClauses.count(WhereClauses.tableColumn("emails", "_id")));
        unread.alias("unread_count");
        SqlQuery.JoinRef unreadContentJoin = ((SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(unread, "email_metadata", "tab", "tab", "emails")).builder.join("email_content");
        WhereClauses.Condition unreadContentCondition = ColumnConditions.buildQueryWithColumns("emails", "id", "==", "email_content", "email_id");
        SqlQuery.SelectBuilder.JoinBuilder unreadContentJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) unreadContentJoin;
        unreadContentJoinBuilder.on(unreadContentCondition, new Object[0]);
        SqlQuery.JoinRef unreadMetadataJoin = unreadContentJoinBuilder.builder.join("email_metadata");
        WhereClauses.Condition unreadMetadataCondition = ColumnConditions.buildQueryWithColumns("emails", "id", "==", "email_metadata", "email_id");
        SqlQuery.SelectBuilder.JoinBuilder unreadMetadataJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) unreadMetadataJoin;
        unreadMetadataJoinBuilder.on(unreadMetadataCondition, new Object[0]);
        WhereClauses.Condition seenCondition = ColumnConditions.buildQuery("email_metadata", "seen", "==");
        SqlQuery.SelectBuilder unreadEmails = unreadMetadataJoinBuilder.builder;
        // Only unseen emails whose metadata marks them as the current user's are counted.
        unreadEmails.where(seenCondition, new Integer[]{0});
        unreadEmails.where(ColumnConditions.buildQuery("email_metadata", "belongs_to_current_user", "=="), new Integer[]{1});
        UNREAD_QUERY = unreadEmails.build();
    }
}
