/*
 * Static helpers that `AppSyncOperation` uses to keep a plan's feature and limit rows in step with
 * the plan. The delete helpers remove rows whose `subscription_id` equals the plan's id. The write
 * helpers map the plan's feature map and limit list into models and insert one row each. Callers
 * must queue the deletes before the inserts in the same batch, or the new rows would be removed.
 * Every URI passes through `FuxListener.toSyncUri`.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.SubscriptionFeature;
import com.selratia.base.api.model.MappingFunction;
import com.selratia.base.api.model.SubscriptionLimit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;
import uris.FuxListener;

public final class SubscriptionSyncHelper {

    public static final void writeSubscriptionEntries(AccountPlan model, BatchOperations batch) {
        // Each feature map entry is mapped together with the plan by `MappingFunction` mode 0. The
        // cast below throws if the mapping yields anything but a `SubscriptionFeature`.
        for (Object item : FluentIterable.from(model.features.entrySet()).transform(new MappingFunction(model, 0)).toList()) {
            SubscriptionFeature feature = (SubscriptionFeature) item;
            Uri uri = ProviderContract.SubscriptionFeatures.CONTENT_URI;
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(FuxListener.toSyncUri(uri));
            ContentValues values = ModelRegistry.adapters.toContentValues(feature);
            builder.values.putAll(values);

            batch.add(builder);
        }
    }

    public static final void writeSubscriptionRecords(AccountPlan model, BatchOperations batch) {
        // The limits list is mapped with mode 1 of the same function, yielding one
        // `SubscriptionLimit` per element. An empty list inserts nothing.
        for (Object item : FluentIterable.from(model.limits).transform(new MappingFunction(model, 1)).toList()) {
            SubscriptionLimit limit = (SubscriptionLimit) item;
            Uri uri = ProviderContract.SubscriptionLimits.CONTENT_URI;
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(FuxListener.toSyncUri(uri));
            ContentValues values = ModelRegistry.adapters.toContentValues(limit);
            builder.values.putAll(values);

            batch.add(builder);
        }
    }

    public static final void deleteSubscriptionEntries(AccountPlan subscription, BatchOperations batch) {
        Uri uri = FuxListener.toSyncUri(ProviderContract.SubscriptionFeatures.CONTENT_URI);
        DeleteBuilder delete = new DeleteBuilder(uri);
        // Rows are matched by the plan's `getId()` in the `subscription_id` column.
        Long[] args = {subscription.getId()};
        delete.selection.where("subscription_id=?", args);
        batch.add(delete);
    }

    public static final void deleteSubscriptionRecords(AccountPlan subscription, BatchOperations batch) {
        Uri uri = FuxListener.toSyncUri(ProviderContract.SubscriptionLimits.CONTENT_URI);
        DeleteBuilder delete = new DeleteBuilder(uri);
        Long[] args = {subscription.getId()};
        delete.selection.where("subscription_id=?", args);
        batch.add(delete);
    }
}
