package app.badges;

import android.content.Context;
import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.EmailTabsHandler;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;
import app.email.EmailTab;
import cursors.SortOrder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;

/**
 * Builds the loader of the inbox's unread email count, read from the inbox folder's unread_count
 * path as the email folder list reads it; the loader gives the count rows as a list.
 */
public final class InboxUnreadCountLoader extends Lambda implements Function1 {
    public static final InboxUnreadCountLoader INSTANCE = new InboxUnreadCountLoader();

    public InboxUnreadCountLoader() {
        super(1);
    }

    @Override
    public final Object invoke(Object context) {
        Uri uri = ProviderContract.Emails.CONTENT_URI.buildUpon().appendPath(EmailTabsHandler.TabNameLookup.getName(EmailTab.INBOX)).appendPath("unread_count").build();
        QueryParams query = new QueryParams(uri, null, null, null, null, 9);
        return new QueryLoader<>(query, ImmutableList.of(uri), new RowListFunction(new SortOrder("unread_count", 1))).load((Context) context);
    }
}
