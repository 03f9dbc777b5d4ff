/*
 * Stores an account plan during sync and refreshes plan-dependent state once the sync ends.
 * `write` queues deletes of the plan's stored limit and feature rows, then the plan row itself,
 * then fresh feature and limit rows, all through `SubscriptionSyncHelper` into one batch.
 * `onSyncFinished` clears cached values derived from the plan and updates the vCard import
 * activities for the application.
 */
package app.sync3;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import contacts.vcard.VCardImportToggle;

import app.sync2.SyncData;
import contentops.BatchOperations;
import contentops.BatchOperations2;

public final class AppSyncOperation extends BaseSyncHandler {

    public final BaseApplication application;

    @Override
    public final void onSyncFinished(SyncData syncData) {
        // Cached feature flags, and the products flag read with them, are cleared so later reads see the new plan.
        CachedValues.enabledFeatures.reset();
        CachedValues.uiEnabled.reset();
        VCardImportToggle.updateImportActivities(application);
    }

    public AppSyncOperation(BaseApplication application) {
        super(ProviderContract.Subscriptions.CONTENT_URI);
        this.application = application;
        BaseApplication.instance.appComponent.injectIntoPjFragment(this);
    }

    @Override
    public final void write(Object entity, BatchOperations2 batch) {
        AccountPlan plan = (AccountPlan) entity;
        // Deletes come before any insert in the same batch, so rows from an earlier sync that the
        // plan no longer lists are gone, while the rows inserted below survive.
        SubscriptionSyncHelper.deleteSubscriptionRecords(plan, batch);
        SubscriptionSyncHelper.deleteSubscriptionEntries(plan, batch);
        // The plan row is written between the deletes and the inserts; the child rows are keyed by
        // the same plan id.
        super.writeModel(plan, batch);
        SubscriptionSyncHelper.writeSubscriptionEntries(plan, batch);
        SubscriptionSyncHelper.writeSubscriptionRecords(plan, batch);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations operations) {
        // The cast throws ClassCastException if the batch is not a `BatchOperations2`.
        write(entity, (BatchOperations2) operations);
    }
}
