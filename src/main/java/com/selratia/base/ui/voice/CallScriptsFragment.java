/*
 * Lists call scripts from the Uri in the fragment arguments and opens the one that is tapped.
 * onViewCreated builds the empty-state controller and the adapter, then starts a CursorLoader.
 * onCreateLoader shows the loading state, onLoadFinished hands the cursor to the adapter and
 * clears that state, and onLoaderReset detaches the cursor. A tap starts a VIEW intent on the
 * script's Uri and passes along the during_call flag read in onCreate.
 */
package com.selratia.base.ui.voice;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selratia.base.R;
import com.selratia.base.api.model.Snippet;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.ArgumentsIntentFragment;


public class CallScriptsFragment extends ArgumentsIntentFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    public CallScriptAdapter adapter;
    public boolean duringCall;
    public EmptyViewController emptyStateView;
    public Uri listUri;
    /**
     * CursorAdapter needs the _id column, and its value becomes the id passed to onListItemClick.
     */
    public static final String[] PROJECTION = {"_id", "name"};

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // emptyStateView must exist before the loader starts, and onViewCreated ensures this by
        // creating it first.
        this.emptyStateView.setLoading(true);
        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(getActivity());
        loader.setProjection(PROJECTION);
        Uri uri = this.listUri;
        loader.setUri(uri);
        return loader;
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        this.adapter.swapCursor((Cursor) data);
        this.emptyStateView.setLoading(false);
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {
        // Dropping the cursor here stops the adapter from reading a cursor the loader is about to
        // close.
        this.adapter.swapCursor(null);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        Uri contentUri = ProviderContract.CallScripts.CONTENT_URI;
        // The row's _id becomes the id of a Snippet Uri, so the VIEW intent targets that single
        // script.
        Uri uri = ProviderTables.modelRegistry.builderFor(Snippet.class).withId(id).build();
        startActivity(new Intent("android.intent.action.VIEW", uri).putExtra("during_call", this.duringCall));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = BaseActivity.argumentsToIntent(getArguments());
        this.listUri = intent.getData();
        this.duringCall = intent.getBooleanExtra("during_call", false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_call_scripts, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emptyStateView = new EmptyViewController(getActivity(), view, Integer.valueOf(R.drawable.ic_material_left_align_72dp), R.string.empty_title_call_scripts, R.string.empty_subtitle_call_scripts);
        // With autoRequery false, refreshes are left to the loader; the inflater is set before the
        // adapter is attached because newView needs it.
        CallScriptAdapter callScriptAdapter = new CallScriptAdapter(getActivity(), false);
        callScriptAdapter.inflater = LayoutInflater.from(getActivity());
        this.adapter = callScriptAdapter;
        setListAdapter(callScriptAdapter);
        getLoaderManager().initLoader(0, null, this);
    }
}
