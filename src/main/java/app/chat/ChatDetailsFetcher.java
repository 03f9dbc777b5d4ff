/*
 * Callable that FlowableFromCallable runs in ChatDetailsRepository.fetchRemote to make the
 * blocking remote request for one entity's chat preview. It builds the chats preview URL from the
 * API domain, the entity type and id, and an optional scope. It then sends a GET through the
 * shared client and parses the body into a ChatFeedItemResponse. The result is wrapped in an
 * Optional, so ChatDetailsCacheWriter and ChatDetailsSyncAction see either a response or absence,
 * while HTTP and IO failures surface as stream errors.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.OptionalKt;

import app.api.ApiEndpoints;
import api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

public final class ChatDetailsFetcher implements Callable {
    public final ChatDetailsRepository repository;
    public final EntityType entityType;
    public final long entityId;
    public final ActivityPropagationFilterSettings filterSettings;

    public ChatDetailsFetcher(ChatDetailsRepository repository, EntityType entityType, long entityId, ActivityPropagationFilterSettings filterSettings) {
        this.repository = repository;
        this.entityType = entityType;
        this.entityId = entityId;
        this.filterSettings = filterSettings;
    }

    @Override
    public final Object call() throws ApiResponseException, IOException {
        ChatDetailsRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        EntityType entityType = this.entityType;
        Intrinsics.checkNotNullParameter(entityType, "$entityType");
        ChatApiComponents api = repository.api;
        api.getClass();
        String entityTypeName;
        // Only leads, contacts and deals are mapped; any other entity type throws
        // NoWhenBranchMatchedException before a request is sent.
        switch (entityType) {
            case LEAD:
                entityTypeName = "Lead";
                break;
            case CONTACT:
                entityTypeName = "Contact";
                break;
            case DEAL:
                entityTypeName = "Deal";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String entityIdText = String.valueOf(entityId);
        ActivityPropagationFilterSettings settings = this.filterSettings;
        String[] scopes;
        // Null settings and settings with both flags off both give an empty scope list. Example:
        // includeContacts true and includeDeals true gives Contact then Deal, always in that
        // order.
        if (settings == null) {
            scopes = new String[0];
        } else {
            ArrayList list = new ArrayList<>();
            if (settings.getIncludeContacts()) {
                list.add("Contact");
            }
            if (settings.getIncludeDeals()) {
                list.add("Deal");
            }
            scopes = (String[]) list.toArray(new String[0]);
        }
        String[] scopeArgs = Arrays.copyOf(scopes, scopes.length);
        Uri.Builder builder = ApiEndpoints.chatsPreview.buildUri(api.endpoints.getDomain()).buildUpon()
                .appendQueryParameter("entity_type", entityTypeName)
                .appendQueryParameter("entity_id", entityIdText);
        // Joined with commas, for example Contact,Deal. An empty join leaves the scope parameter
        // out instead of sending it with no value.
        String scope = com.google.common.base.Joiner.on(",").join(scopeArgs);
        if (!scope.isEmpty()) {
            builder.appendQueryParameter("scope", scope);
        }
        String url = builder.build().toString();
        ChatFeedItemResponse response = null;
        try {
            ApiClient.ApiResponse apiResponse = api.client.get(url);
            // A non-success status is thrown with its code and message. The exception ends the
            // Flowable with an error, which ChatDetailsLoader's error mapper replaces with the
            // cached state.
            if (!apiResponse.isSuccessful()) {
                throw new ApiResponseException(apiResponse.code(), apiResponse.message());
            }
            response = api.gson.fromJson(apiResponse.body(), ChatFeedItemResponse.class);
        } catch (NullAuthTokenException e) {
            // Without an auth token the result stays empty.
        }
        // A null response, as after a missing auth token, becomes an absent Optional, which
        // ChatDetailsSyncAction maps to FeedResult.Empty.
        return OptionalKt.fromNullable(response);
    }
}
