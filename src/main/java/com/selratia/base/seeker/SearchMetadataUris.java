/*
 * Builds the sync-on-demand content URI for one search hit by appending five query parameters from
 * OnlineSearchMetadata; delaySync is not encoded. Example: a CONTACT 42 under DEAL 7 from SEARCH
 * gives data_id=42, data_type=Contact, searchable_id=7, searchable_type=Deal,
 * request_source=search.
 */
package com.selratia.base.seeker;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class SearchMetadataUris {

    public static Uri buildSearchUri(OnlineSearchMetadata searchMetadata) {
        Uri.Builder builder = ProviderContract.SyncOnDemand.CONTENT_URI.buildUpon();

        builder.appendQueryParameter("data_id", String.valueOf(searchMetadata.getObjectRemoteId()));
        builder.appendQueryParameter("data_type", searchMetadata.getObjectType().getStringType());
        builder.appendQueryParameter("searchable_id", String.valueOf(searchMetadata.getParentRemoteId()));
        builder.appendQueryParameter("searchable_type", searchMetadata.getParentType().getStringType());
        builder.appendQueryParameter("request_source", searchMetadata.getRequestSource().getSourceName());

        return builder.build();
    }
}
