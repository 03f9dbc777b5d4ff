/*
 * Writes currency settings straight into the currencies table, implementing SyncWriter directly
 * instead of extending a base handler. write and update both call applyPrimaryAddress. deleteById
 * ignores the id and clears the whole table. A finished sync resets the cached currency code.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.CurrencySettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import app.operations.ParcelReader;
import app.sync2.SyncData;

public final class PrimaryAddressSync implements SyncWriter<CurrencySettings> {
    // Rewrites all currencies and flags the primary one
    public static void applyPrimaryAddress(CurrencySettings currencySettings, BatchOperations2 batchOperations2) {
        Uri uri = ProviderContract.Currencies.CONTENT_URI;
        // No selection is set, so every currency row is deleted first and currencies absent from
        // the new settings disappear.
        batchOperations2.add(new DeleteBuilder(UriQueryUtils.withDontSync(uri)));
        batchOperations2.addAll(FluentIterable.from(currencySettings.currencies).transform(new ParcelReader(5)));
        // The primary value is appended as a path segment, so the update targets that single row.
        // It is queued after the inserts so the row exists when is_primary is set.
        Uri withDontSync = UriQueryUtils.withDontSync(Uri.withAppendedPath(uri, currencySettings.primary));
        ContentUpdate updateBuilder = new ContentUpdate(withDontSync);
        ContentValuesHelper.put(updateBuilder.values, Boolean.TRUE, "is_primary");
        batchOperations2.add(updateBuilder);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        CachedValues.currencyCode.reset();
    }

    @Override
    public final void write(CurrencySettings o, BatchOperations2 batch) {
        applyPrimaryAddress(o, batch);
    }

    @Override
    public final void update(CurrencySettings o, BatchOperations2 batch) {
        applyPrimaryAddress(o, batch);
    }

    @Override
    public final void deleteById(String str, BatchOperations2 batch) {
        Uri withDontSync = UriQueryUtils.withDontSync(ProviderContract.Currencies.CONTENT_URI);
        batch.add(new DeleteBuilder(withDontSync));
    }
}
