/*
 * Watches one content URI and closes the host activity depending on the loaded result. onCreate
 * rebuilds the launch intent from the fragment arguments. Only when that intent carries a data URI
 * does it store the URI in dataUri and start loader 0. onCreateLoader queries that URI for the
 * deleted_flag column, and onLoadFinished reacts to the mapped Optional<Boolean>.
 */
package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import cursors.SortOrder;
import optional.Optional;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public class DeletedFlagFragment extends IntentFragment implements
    LoaderManager.LoaderCallbacks<Optional<Boolean>> {

    public Uri dataUri;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Intent i = BaseActivity.argumentsToIntent(getArguments());
        if (i.getData() != null) {
            dataUri = i.getData();
            // Without a data URI no loader is started, so this fragment never finishes the
            // activity.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public final Loader<Optional<Boolean>> onCreateLoader(int id,
        Bundle args) {
        Uri dataUri = this.dataUri;
        ArrayList<Object> list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Only deleted_flag is projected, and nothing is added to the selection builder, so the
        // query has no conditions of its own.
        Collections.addAll(projection.columns, "deleted_flag");
        SortOrder deletedFlag = new SortOrder("deleted_flag", 3);
        return new QueryLoader<>(new QueryParams(dataUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new com.selratia.base.util.RowListFunction(deletedFlag)).withMapper(FinishingResultMapper.MAPPER).bindTo(getActivity());
    }

    @Override
    public final void onLoadFinished(Loader<Optional<Boolean>> loader,
        Optional<Boolean> data) {
        // An absent result or a true value finishes the activity; a present false is the only
        // outcome that keeps it open.
        if (!data.isPresent() || data.get()) {
            getActivity().finish();
        }
    }

    @Override
    public final void onLoaderReset(Loader<Optional<Boolean>> loader) {
    }

}
