/*
 * Loader callbacks that query the given URI for its "_id" column through a CursorQueryLoader. The
 * rows are reduced to a single Boolean by the row function. When the loader delivers false, the
 * finish action is run, and true leaves everything as it is.
 */
package app.notes.loader;

import kotlin.jvm.internal.Intrinsics;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import account.QueryParams;

import com.selratia.base.ui.notes.FinishActivityAction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collections;

import loaders.CursorQueryLoader;

import androidx.loader.content.Loader;

import filter.ui.MultiFunction;

public final class NoteRelatedLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {

    public final FinishActivityAction fragment;
    public final Uri uri;
    public final Context context;

    public NoteRelatedLoaderCallbacks(Context context, Uri uri, FinishActivityAction fragment) {
        this.context = context;
        this.uri = uri;
        this.fragment = fragment;
    }

    @Override
    public final Loader<Boolean> onCreateLoader(int id, Bundle bundle) {
        // Stays empty, so the loader receives an empty immutable list.
        ArrayList arrayList = new ArrayList();
        Uri uri = this.uri;
        // No clauses are added, so the selection places no filter on the URI's rows.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = {"_id"};
        Collections.addAll(projectionBuilder.columns, strArr);
        MultiFunction multiFunction = new MultiFunction(22);
        // The query reads only the "_id" column.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
        ImmutableList listCopy = ImmutableList.copyOf(arrayList);
        // Wraps the reducing function so that it applies to the cursor's list of rows.
        RowListFunction wrapped = new RowListFunction(multiFunction);
        Context context = this.context;
        return new CursorQueryLoader<>(context, queryParams, listCopy, wrapped);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        boolean val;
        val = ((Boolean) obj).booleanValue();
        Intrinsics.checkNotNullParameter(loader, "loader");
        // Only a false result triggers the finish action, and it can run again on each new load
        // that delivers false.
        if (!val) {
            this.fragment.invoke();
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Nothing held by these callbacks needs releasing when the loader resets.
        Intrinsics.checkNotNullParameter(loader, "loader");
    }
}
