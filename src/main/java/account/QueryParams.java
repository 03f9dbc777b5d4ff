package account;

import android.net.Uri;

/**
 * One provider query: the uri to read, the columns, the where clause with its '?' arguments and
 * the sort order (null for the provider's default).
 */
public final class QueryParams {
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    /**
     * The role: 9 for a provider query; 2 and 3 for a screen's records loader, which the fragment
     * component builds from the loader's five dependencies (content resolver, ORM, records bundle,
     * schedulers and content changes for the call screens; content changes, ORM, resolver,
     * schedulers and the current user for the e-mail templates); 4 for the online search
     * (the permission source over the search intents, sync API, interactions and sync store, then
     * interactions, sync forcer, task tracker and schedulers).
     */
    public final int kind;
    public final Object[] dependencies;
    /**
     * Kind 0, the session's feature stores that sign-in turns on when their permission is
     * granted: the context, the call logging, voice and voice setup stores and the call overlay.
     */
    public final Object context;
    public final Object callLoggingPreferences;
    public final Object voicePreferences;
    public final Object voiceConfigStore;
    public final Object callOverlayPermissionView;

    /** Every caller passes 9 as the last argument; the query takes nothing from it. */
    public QueryParams(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, int flags) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.kind = flags;
        this.dependencies = new Object[0];
        this.context = null;
        this.callLoggingPreferences = null;
        this.voicePreferences = null;
        this.voiceConfigStore = null;
        this.callOverlayPermissionView = null;
    }

    public QueryParams(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.uri = null;
        this.projection = null;
        this.selection = null;
        this.selectionArgs = null;
        this.sortOrder = null;
        this.kind = kind;
        this.dependencies = new Object[] {first, second, third, fourth, fifth};
        this.context = first;
        this.callLoggingPreferences = second;
        this.voicePreferences = third;
        this.voiceConfigStore = fourth;
        this.callOverlayPermissionView = fifth;
    }
}
