/*
 * Shows one call script. It loads the name and HTML content of the script whose Uri arrives in the
 * fragment arguments, puts the name in the activity title and renders the content in a WebView.
 * onCreate reads the Uri and logs an analytics event, onViewCreated finds the WebView, and
 * onActivityCreated starts the loader whose first row fills both. onLoadFinished needs
 * mContentView to be set already, and that order of lifecycle calls ensures it.
 */
package com.selratia.base.ui.voice;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.analytics.GatheringReporter;
import app.analytics.events.VariantBooleanEvent;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;

public class CallScriptFragment extends CallScriptFragmentBase implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    public static final String[] PROJECTION = {"content", "name"};
    public GatheringReporter eventLogger;
    public WebView mContentView;
    public Uri mScriptUri;

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Queries mScriptUri for only the content and name columns; the id and bundle arguments
        // are ignored.
        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(getActivity());
        loader.setProjection(PROJECTION);
        Uri uri = this.mScriptUri;
        loader.setUri(uri);
        return loader;
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Only the first row is read, and an empty cursor leaves the title and the WebView
        // untouched.
        if (cursor.moveToFirst()) {
            String string = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            getActivity().setTitle(string);
            String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            // Passing the script Uri as the base URL makes relative references in the HTML resolve
            // against it.
            this.mContentView.loadDataWithBaseURL(this.mScriptUri.toString(), content, "text/html", null, null);
        }
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = BaseActivity.argumentsToIntent(getArguments());
        this.mScriptUri = intent.getData();
        // A null bundle means a fresh creation, so the event is not logged again when a
        // configuration change restores the fragment.
        if (bundle == null) {
            boolean booleanExtra = intent.getBooleanExtra("during_call", false);
            this.eventLogger.buildActivityUiReport(getActivity(), new VariantBooleanEvent(4, booleanExtra));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_call_script, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WebView webView = (WebView) view.findViewById(R.id.call_script_content);
        this.mContentView = webView;
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
}
