package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.selratia.base.ui.BaseActivity;

/**
 * Fragment that rebuilds its intent and data URI from the arguments it was created with.
 */
public class ArgumentsIntentFragment extends androidx.fragment.app.ListFragment {
    public Intent intent;
    public Uri uri;

    /**
     * The fragment's list view, kept by ensureList() for the subclasses that read it.
     */
    public ListView listView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must have been produced by intentToFragmentArguments, or the intent and URI
        // will not match.
        Intent argumentsIntent = BaseActivity.argumentsToIntent(getArguments());
        this.intent = argumentsIntent;
        this.uri = argumentsIntent.getData();
    }

    /**
     * Makes sure the content view holds the list and keeps it in listView, as ListFragment's own
     * ensureList() does for its private field; throws if the content view is not created yet.
     */
    public final void ensureList() {
        this.listView = getListView();
    }
}
