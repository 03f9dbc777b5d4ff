/*
 * Loads the newest loss-reason settings row and keeps two flags taken from it. onCreateLoader
 * builds a query on the deal account settings uri, using MicroOrm's projection for
 * LossReasonSettings and a row function that maps the result into an Optional. onLoadFinished
 * copies the settings' two ask flags into isEnabled and isVisible, which read true until a row
 * arrives.
 */
package app.deals4;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.LossReasonSettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import loaders.QueryLoader;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import optional.Optional;

import account.QueryParams;

import java.util.ArrayList;
import java.util.Collections;

public final class LatestEntityLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<Optional<LossReasonSettings>> {

    public final Context context;
    /**
     * Mirrors askForLossReason from the last settings row that was loaded.
     */
    public boolean isEnabled;
    /**
     * Mirrors askForUnqualifiedReason from the last settings row that was loaded.
     */
    public boolean isVisible;

    public LatestEntityLoaderCallbacks(Context context) {
        this.context = context;
        this.isEnabled = true;
        this.isVisible = true;
    }

    @Override
    public final androidx.loader.content.Loader<Optional<LossReasonSettings>> onCreateLoader(int id, Bundle bundle) {
        Uri uri = ProviderContract.DealAccountSettingsUris.CONTENT_URI;
        // Stays empty, so the loader receives no extra selection args.
        ArrayList selectionArgs = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(LossReasonSettings.class);
        // The projection columns come from MicroOrm's mapping for LossReasonSettings, so they
        // follow that class rather than a fixed list.
        Collections.addAll(projectionBuilder.columns, columns);
        MultiCallback multiCallback = new MultiCallback(microOrm, LossReasonSettings.class);
        // Only the most recent settings row is loaded.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "id DESC LIMIT 1", 9), ImmutableList.copyOf(selectionArgs), new RowListFunction(multiCallback)).withRowType(RowTypes.SECONDARY).build(this.context);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader<Optional<LossReasonSettings>> loader, Optional<LossReasonSettings> data) {
        Optional<LossReasonSettings> settings = data;
        // An empty result leaves both flags unchanged, which means true if no row has ever loaded.
        if (settings.isPresent()) {
            this.isEnabled = settings.get().askForLossReason;
            this.isVisible = settings.get().askForUnqualifiedReason;
        }
    }

    /**
     * Nothing is cleared on reset; both flags keep their last values.
     */
    @Override
    public final void onLoaderReset(androidx.loader.content.Loader<Optional<LossReasonSettings>> loader) {
    }
}
