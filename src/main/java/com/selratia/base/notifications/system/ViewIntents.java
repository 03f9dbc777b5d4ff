/*
 * Builds an ACTION_VIEW intent for an entity id, choosing the data URI according to the is_large
 * resource flag.
 */
package com.selratia.base.notifications.system;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

import app.email.EmailTab;

public final class ViewIntents {

    public static final Intent viewIntent(Context context, long id, EmailTab tab) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // On large configurations the URI carries the requested tab. Otherwise the id is simply
        // appended to the content URI and the tab is ignored.
        if (context.getResources().getBoolean(R.bool.is_large)) {
            intent.setData(ProviderContract.EntityUris.withTab(tab, id));
        } else {
            intent.setData(ContentUris.withAppendedId(ProviderContract.EntityUris.CONTENT_URI, id));
        }
        return intent;
    }
}
