/*
 * Holds a Context and a ContentResolver together as one value, each set once at construction and
 * exposed as a public final field.
 */
package com.selratia.base.seeker.intents;

import android.content.ContentResolver;
import android.content.Context;

public final class SearchIntentDependencies {

    public final Context context;
    public final ContentResolver contentResolver;

    public SearchIntentDependencies(Context context, ContentResolver contentResolver) {
        this.context = context;
        this.contentResolver = contentResolver;
    }
}
