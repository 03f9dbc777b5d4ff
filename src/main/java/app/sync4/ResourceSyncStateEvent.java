/*
 * Analytics event about the outcome of syncing one resource, named after the ChangeOutcome subtype
 * it holds. Extras carry an entity resolver bundle for the resource, and metadata carries the
 * resource table plus that subtype's fields: error for four subtypes, delay and last_error for
 * Synced.
 */
package app.sync4;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import app.sync.ChangeResult;

public final class ResourceSyncStateEvent extends BaseAnalyticsEvent {

    public final InteractionsSource interactions;
    public final ChangeResult.ChangeOutcome syncState;

    public ResourceSyncStateEvent(final InteractionsSource interactions, final ChangeResult.ChangeOutcome syncState) {
        this.interactions = interactions;
        this.syncState = syncState;
    }


    @Override
    public final void addExtras(final Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");

        // Built like DetailScreenSyncStatusEvent's extras, but the id comes from the outcome's
        // resource table and local id.
        final EntityResolverInteractionProcessor.ResolutionInfo[] infos = {new EntityResolverInteractionProcessor.ResolutionInfo("resource_id",
                syncState.getResourceTable(), syncState.getResourceLocalId())};
        final Bundle bundle = new Bundle(EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader());
        final ArrayList list = new ArrayList<>(1);
        CollectionsKt.addAll(list, infos);
        bundle.putParcelableArrayList("entity_resolver", list);
        extras.putBundle("entity_resolver", bundle);
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // Written for every outcome; one matching none of the five subtypes gets only this key.
        metadata.addProperty("resource_table", syncState.getResourceTable());

        if (syncState instanceof ChangeResult.ChangeOutcome.SyncErrorChanged) {
            metadata.addProperty("error", ((ChangeResult.ChangeOutcome.SyncErrorChanged) syncState).error);
        } else if (syncState instanceof ChangeResult.ChangeOutcome.Synced) {
            final ChangeResult.ChangeOutcome.Synced synced = (ChangeResult.ChangeOutcome.Synced) syncState;
            // Synced alone writes no error key, only its delay and last_error.
            metadata.addProperty("delay", synced.delay);
            metadata.addProperty("last_error", synced.lastError);
        } else if (syncState instanceof ChangeResult.ChangeOutcome.Undeleted) {
            final ChangeResult.ChangeOutcome.Undeleted undeleted = (ChangeResult.ChangeOutcome.Undeleted) syncState;
            metadata.addProperty("error", undeleted.error);
        } else if (syncState instanceof ChangeResult.ChangeOutcome.DeletedOnError) {
            final ChangeResult.ChangeOutcome.DeletedOnError deletedOnError = (ChangeResult.ChangeOutcome.DeletedOnError) syncState;
            metadata.addProperty("error", deletedOnError.error);
        } else if (syncState instanceof ChangeResult.ChangeOutcome.RestoredOnError) {
            final ChangeResult.ChangeOutcome.RestoredOnError restoredOnError = (ChangeResult.ChangeOutcome.RestoredOnError) syncState;
            metadata.addProperty("error", restoredOnError.error);
        }
    }

    @Override
    public final String name() {
        // getClass throws NullPointerException when interactions is null, so no name is produced
        // for an event built without a source.
        interactions.getClass();
        // The checks run in a fixed order and the first match names the event; any other subtype
        // throws NoWhenBranchMatchedException, so a new subtype needs a branch here and in
        // addMetadata.
        if (syncState instanceof ChangeResult.ChangeOutcome.SyncErrorChanged) {
            return "SyncErrorChanged";
        } else if (syncState instanceof ChangeResult.ChangeOutcome.Synced) {
            return "Synced";
        } else if (syncState instanceof ChangeResult.ChangeOutcome.Undeleted) {
            return "Undeleted";
        } else if (syncState instanceof ChangeResult.ChangeOutcome.DeletedOnError) {
            return "DeletedOnError";
        } else if (syncState instanceof ChangeResult.ChangeOutcome.RestoredOnError) {
            return "RestoredOnError";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
