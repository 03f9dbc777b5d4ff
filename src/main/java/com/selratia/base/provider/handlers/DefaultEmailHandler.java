package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.email.EmailTab;
import provider.ChangeUriResolver;
import sql.SqlQuery;

/**
 * Table handler for default emails: the folder lists of EmailTabsHandler's queries (emails/inbox,
 * emails/sent, emails/archived: a sent email shows its recipients, the others their sender) and
 * each folder's unread count.
 */
public final class DefaultEmailHandler extends BaseTableHandler {
    public DefaultEmailHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
        for (EmailTab tab : EmailTabsHandler.TAB_NAMES.keySet()) {
            String name = EmailTabsHandler.TabNameLookup.getName(tab);
            SqlQuery folder = tab == EmailTab.SENT ? EmailTabsHandler.RECIPIENT_QUERY : EmailTabsHandler.SENDER_QUERY;
            register(pathFor("emails").appendSegment(name), new HandlerRegistrations().query(new TabQuery(folder, tab))
                    .mimeType("vnd.android.cursor.dir/vnd.pipejump.emails_for_index"));
            register(pathFor("emails").appendSegment(name).appendSegment("unread_count"), new HandlerRegistrations().query(new TabQuery(EmailTabsHandler.UNREAD_QUERY, tab)));
        }
    }

    /** A query of EmailTabsHandler narrowed to the emails of one tab. */
    public final class TabQuery extends EntityHandler {
        public final EmailTab tab;

        public TabQuery(SqlQuery query, EmailTab tab) {
            super(query.builder);
            this.tab = tab;
        }

        @Override
        public SqlQuery.Buildable buildQuery(Uri uri) {
            return query.copy().where("email_metadata.tab = ?", new String[]{tab.getValue()});
        }
    }
}
