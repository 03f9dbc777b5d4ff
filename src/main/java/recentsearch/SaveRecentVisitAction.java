/*
 * Inserts one recently visited row for an entity. It builds the recently visited object's URI with
 * a latest path segment, flags it with the prevent-instant-sync query, and fills the local
 * resource id and the polymorphic type name. The insert runs on the calling thread through the
 * saver's content resolver, and RecentVisitSaver calls it on its background scheduler.
 */
package recentsearch;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.RecentlyVisitedObject;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

import kotlin.NoWhenBranchMatchedException;

import com.selratia.base.provider.ProviderTables;

public final class SaveRecentVisitAction implements rx.functions.Action0 {
    public final RecentVisitSaver saver;
    public final EntityType entityType;
    public final Uri uri;

    public SaveRecentVisitAction(final RecentVisitSaver saver, final EntityType entityType, final Uri uri) {
        this.saver = saver;
        this.entityType = entityType;
        this.uri = uri;
    }

    @Override
    public final void call() {
        final RecentVisitSaver saver = this.saver;
        final EntityType entityType = this.entityType;
        final Uri uri = this.uri;
        final Uri latestUri = ProviderTables.modelRegistry.builderFor(RecentlyVisitedObject.class).appendPath("latest").build();
        // The prevent-instant-sync flag travels on the insert URI itself, so the insert carries it
        // to the provider.
        final ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.forUri(UriQueryUtils.withPreventInstantSync(latestUri));
        long localResourceId;
        // Each type's id is parsed with its own provider contract. Any type other than contact,
        // deal or lead throws NoWhenBranchMatchedException.
        switch (entityType) {
            case CONTACT: {
                localResourceId = ProviderContract.Contacts.parseId(uri);
                break;
            }
            case DEAL: {
                localResourceId = ProviderContract.Deals.parseId(uri);
                break;
            }
            case LEAD: {
                localResourceId = ProviderContract.Leads.parseId(uri);
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        final ContentValues values = contentInsertBuilder.values;
        // These column names must match what RecentItemsMapper reads back through
        // getLocalResourceId.
        ContentValuesHelper.put(values, Long.valueOf(localResourceId), "local_resource_id");
        ContentValuesHelper.put(values, EntityTypeKt.toPolymorphicName(entityType), "resource_type");
        contentInsertBuilder.insert(saver.contentResolver);
    }
}
