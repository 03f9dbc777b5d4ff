/*
 * Reads, writes and deletes cached goal rows through the Android content resolver at the MitaVan
 * content URI. observeGoal loads rows via MitaVanQuery, which filters by company and owner, and
 * keeps the first entry of each result list. saveGoal serializes the model and adds updated_at and
 * company_id columns. deleteGoal removes every row whose company_id matches.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Context;

import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import contentops.DeleteBuilder;
import app.telderen.fetchers.CursorMapper;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;

import org.joda.time.DateTime;

/**
 * Implementation of {@link CustomerGoalStore} that interacts with the android data
 * storage in order to store or delete goals and define specific queries for their retrieval.
 */
public final class ContentProviderMitaVanStore implements CustomerGoalStore {
    public final Context context;
    public final LoaderObservable dataStore;

    public ContentProviderMitaVanStore(LoaderObservable dataStore, Context context) {
        this.dataStore = dataStore;
        this.context = context;
    }

    @Override
    public final rx.Observable<CustomerGoalCacheEntry> observeGoal(final CompanyInfo companyInfo) {
        // MitaVanQuery is handed to the loader observable and, when invoked, runs its query with
        // this store's context.
        rx.Observable goal = this.dataStore.observeLoader(6, true,
                new MitaVanQuery(companyInfo, this));

        // Each result list becomes its first entry, or null when empty, which CachedMitaVanSource
        // treats as a cache miss.
        return goal.map(new CursorMapper(27, FirstEntryMapper.INSTANCE));
    }

    @Override
    public final void saveGoal(CompanyInfo companyInfo, CustomerGoalModel customerGoalModel) {
        Intrinsics.checkNotNullParameter(customerGoalModel, "customerGoalModel");

        // Serializing the customerGoalModel object to be inserted.
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        ContentValues values = microOrm.toContentValues(customerGoalModel);
        // Stamps the write time in epoch millis; CachedMitaVanSource measures the one-day TTL from
        // it, so every save resets the entry's age.
        values.put("updated_at", new DateTime().getMillis());
        // company_id comes from companyInfo, matching the company_id filter used by the query and
        // the delete.
        values.put("company_id", companyInfo.companyId);

        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.MitaVan.CONTENT_URI);
        builder.values.putAll(values);

        builder.execute(this.context.getContentResolver());
    }

    @Override
    public final void deleteGoal(long companyId) {
        DeleteBuilder builder = new DeleteBuilder(ProviderContract.MitaVan.CONTENT_URI);
        // Only company_id is in the selection, so rows of every user in that company are removed.
        builder.selection.where("company_id=?", new Long[]{companyId});
        builder.execute(this.context);
    }
}
