/*
 * ContentObserverLoader that reloads whenever any of the given URIs changes, and exposes a static
 * projection for actionable-item rows.
 */
package com.selratia.base.loaders;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class ActionableItemsLoader extends ContentObserverLoader {

    /**
     * _id and id are qualified by view_leads and aliased back to plain names; the four count
     * columns feed ActionableItemsCounts.
     */
    public static final String[] PROJECTION = new String[] {
            "view_leads._id AS _id",
            "view_leads.id AS id",
            "header",
            "subheader",
            "no_of_overdue_tasks",
            "no_of_unread_emails",
            "no_of_unread_text_messages",
            "no_of_missed_calls"
           };

    public ActionableItemsLoader(final FragmentActivity activity, final Uri[] notifyUris) {
        super(activity, notifyUris);
    }
}
