package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.telderen.HybridId;

import java.util.List;

import provider.ChangeUriResolver;

/**
 * The table handler of rows that hang under another item's uri (its feed, its notifications):
 * the handlers below it read the parent item from the uri.
 */
public class ChildRelation extends BaseTableHandler {
    public ChildRelation(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
        // The feeds: the directory, whose type FeedEventTypes and FeedsFragment read, the whole
        // account's feed of one event type (feeds/TASK_CREATED) and an item's (contacts/5/feeds/...).
        FeedQueryHandler feeds = new FeedQueryHandler(this);
        register(pathFor("feeds"), new HandlerRegistrations().query(feeds).mimeType("vnd.android.cursor.dir/vnd.pipejump.feed"));
        register(pathFor("feeds").appendWildcardSegment(), new HandlerRegistrations().query(feeds));
        register(pathFor("*").appendWildcardSegment().appendSegment("feeds").appendWildcardSegment(), new HandlerRegistrations().query(feeds));
    }

    /**
     * The parent item that the uri names first (contacts/5 in contacts/5/feeds/NOTE_CREATED_FOR_CONTACT):
     * its local id and, when it is synced, its server id; empty when the uri names none.
     */
    public static HybridId boundsFor(ChildRelation relation, Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) {
            return new HybridId();
        }
        try {
            long localId = Long.parseLong(segments.get(1));
            return new HybridId(localId, relation.idMapper.toServerId(localId, segments.get(0)));
        } catch (NumberFormatException e) {
            return new HybridId();
        }
    }
}
