/*
 * Converts filter settings to and from the include_contacts and include_deals query parameters of
 * a URI, so they can travel inside a content URI.
 */
package com.selratia.base.feeder.provider;

import android.net.Uri;

public final class ActivityPropagationFilterSettingsKt {
    public static final Uri appendToUri(ActivityPropagationFilterSettings settings, Uri uri) {
        // The flags are written as the strings true or false and appended after any query the URI
        // already has.
        Uri build = uri.buildUpon()
                .appendQueryParameter("include_contacts", String.valueOf(settings.getIncludeContacts()))
                .appendQueryParameter("include_deals", String.valueOf(settings.getIncludeDeals()))
                .build();
        return build;
    }

    public static final ActivityPropagationFilterSettings fromUri(Uri uri) {
        // getBooleanQueryParameter treats "false" and "0" (in any case) as false and any other
        // value as true; a missing key gives false, so a plain URI means neither contacts nor
        // deals.
        boolean booleanQueryParameter = uri.getBooleanQueryParameter("include_contacts", false);
        boolean booleanQueryParameter2 = uri.getBooleanQueryParameter("include_deals", false);
        return new ActivityPropagationFilterSettings(booleanQueryParameter, booleanQueryParameter2);
    }
}
