/*
 * Loads the newest lead settings row and records whether to ask for an unqualified reason.
 * onCreateLoader builds a query loader over the lead settings table, and the loader manager later
 * delivers an optional LeadSettings to onLoadFinished, which copies askForUnqualifiedReason into
 * the shared flag.
 */
package app.gathering.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import account.QueryParams;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.selratia.base.api.model.LeadSettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.onboarding.MultiCallback;

import java.util.ArrayList;
import java.util.Collections;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import optional.Optional;

import loaders.QueryLoader;

public final class UnqualifiedReasonLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final Context context;
    /**
     * Reads true until a loaded row says otherwise; an empty result leaves it at its last value.
     */
    public boolean flag;

    public UnqualifiedReasonLoaderCallbacks(Context context2) {
        this.context = context2;
        this.flag = true;
    }

    @Override // loadermanager.LoaderManager.LoaderCallbacks
    public final Loader<Optional<LeadSettings>> onCreateLoader(int i, Bundle bundle) {
        Uri uri = ProviderContract.LeadSettingsTable.contentUri;
        // No arguments are ever added, so the loader receives an empty immutable list.
        ArrayList arrayList = new ArrayList<>();
        // The selection builder is left empty, so every row matches and only the sort order picks
        // one.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, ModelRegistry.adapters.getProjection(LeadSettings.class));
        // Sorting by id descending with LIMIT 1 keeps only the highest-id row, which is mapped
        // through the model adapters into a LeadSettings.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "id DESC LIMIT 1", 9), ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(ModelRegistry.adapters, LeadSettings.class))).withRowType(RowTypes.SECONDARY).build(this.context);
    }

    @Override // loadermanager.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(Loader loader, Object data) {
        Optional optional = (Optional) data;
        if (optional.isPresent()) {
            this.flag = ((LeadSettings) optional.get()).askForUnqualifiedReason;
        }
    }

    @Override // loadermanager.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader loader) {
    }
}
