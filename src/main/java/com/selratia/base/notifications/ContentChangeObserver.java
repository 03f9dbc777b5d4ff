/*
 * Decides whether a content change should clear the app-wide cache. invalidateCacheForUri checks
 * its conditions left to right: UriQueryUtils.shouldSync on the URI, then a non-null MIME type
 * from the ContentResolver, then membership in OBSERVED_MIME_TYPES. Only when all three pass does
 * it call the application component's cache invalidator.
 */
package com.selratia.base.notifications;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableSet;

public final class ContentChangeObserver {

    /**
     * Ten entries: the directory and single-item MIME types for appointments, tasks, contacts,
     * deals and leads, so a change to either a list URI or a single-row URI of these kinds
     * matches.
     */
    public static final ImmutableSet OBSERVED_MIME_TYPES = new ImmutableSet.Builder().add(ProviderTables.mimeTypeBuilder.dirType(Appointment.class)).add(ProviderTables.mimeTypeBuilder.itemType(Appointment.class)).add("vnd.android.cursor.dir/vnd.pipejump.tasks").add("vnd.android.cursor.item/vnd.pipejump.tasks").add("vnd.android.cursor.item/vnd.pipejump.contacts").add("vnd.android.cursor.dir/vnd.pipejump.contacts").add("vnd.android.cursor.dir/vnd.pipejump.deals").add("vnd.android.cursor.item/vnd.pipejump.deals").add("vnd.android.cursor.item/vnd.pipejump.leads").add("vnd.android.cursor.dir/vnd.pipejump.leads").build();
    public final Context context;

    public ContentChangeObserver(Context context) {
        this.context = context;
    }

    public final void invalidateCacheForUri(Uri uri) {
        String type;
        if (UriQueryUtils.shouldSync(uri) && (type = context.getContentResolver().getType(uri)) != null && OBSERVED_MIME_TYPES.contains(type)) {
            BaseApplication.instance.appComponent.cacheInvalidator().invalidate();
        }
    }
}
