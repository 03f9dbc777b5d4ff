/*
 * Callable that fetches the details of one chat from the API. call() builds the chatDetails
 * endpoint URL on the client's domain, adds chat_id, entity_type, entity_id and an optional scope,
 * and sends a GET request through ChatApiComponents' client. The response body is parsed with its
 * Gson into ChatDetailsResponse, and a failed response is thrown as ApiResponseException. It is
 * meant to run off the main thread, since it declares IOException and blocks on the request.
 */
package app.chat;

import android.net.Uri;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.ApiResponseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.api.ApiEndpoints;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import api.ApiClient;

public final class ChatPreviewsLoader implements Callable {
    public final ChatApiComponents cache;
    public final String chatId;
    public final EntityType entityType;
    public final long entityId;
    public final ActivityPropagationFilterSettings filterSettings;

    /**
     * Arguments are stored unchecked; the null checks on the components, chatId and entityType
     * only happen once call() runs.
     */
    public ChatPreviewsLoader(ChatApiComponents chatApiComponents, String str, EntityType entityType, long j, ActivityPropagationFilterSettings activityPropagationFilterSettings) {
        this.cache = chatApiComponents;
        this.chatId = str;
        this.entityType = entityType;
        this.entityId = j;
        this.filterSettings = activityPropagationFilterSettings;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws NullAuthTokenException, ApiResponseException, IOException {
        String[] strArr;
        ChatApiComponents chatApiComponents = this.cache;
        Intrinsics.checkNotNullParameter(chatApiComponents, "this$0");
        String str = this.chatId;
        Intrinsics.checkNotNullParameter(str, "$chatId");
        EntityType entityType = this.entityType;
        Intrinsics.checkNotNullParameter(entityType, "$entityType");

        String str2;
        // The API expects capitalised type names here, unlike the lowercase names used for cache
        // keys; any other entity type throws.
        switch (entityType) {
            case LEAD:
                str2 = "Lead";
                break;
            case CONTACT:
                str2 = "Contact";
                break;
            case DEAL:
                str2 = "Deal";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String valueOf = String.valueOf(this.entityId);

        // Scope example: with no settings there is no scope, with both flags on the scope is
        // "Contact,Deal", and with only includeDeals on it is "Deal".
        if (this.filterSettings == null) {
            strArr = new String[0];
        } else {
            ArrayList arrayList = new ArrayList();
            if (this.filterSettings.getIncludeContacts()) {
                arrayList.add("Contact");
            }
            if (this.filterSettings.getIncludeDeals()) {
                arrayList.add("Deal");
            }
            strArr = (String[]) arrayList.toArray(new String[0]);
        }

        String[] copyOf = Arrays.copyOf(strArr, strArr.length);
        Uri.Builder appendQueryParameter = ApiEndpoints.chatDetails.buildUri(chatApiComponents.endpoints.getDomain()).buildUpon().appendQueryParameter("chat_id", str).appendQueryParameter("entity_type", str2).appendQueryParameter("entity_id", valueOf);

        String strJoin = com.google.common.base.Joiner.on(",").join(copyOf);
        // An empty join, whether from null settings or from both flags being false, leaves out the
        // scope parameter entirely rather than sending it empty.
        if (!strJoin.isEmpty()) {
            appendQueryParameter.appendQueryParameter("scope", strJoin);
        }
        String string = appendQueryParameter.build().toString();

        // This is a blocking request; transport failures surface as the IOException that call()
        // declares.
        ApiClient.ApiResponse apiResponse = chatApiComponents.client.get(string);
        // A non-success response becomes ApiResponseException with its status and message; success
        // parses the body into ChatDetailsResponse.
        if (apiResponse.isSuccessful()) {
            String body = apiResponse.body();

            return chatApiComponents.gson.fromJson(body, ChatDetailsResponse.class);
        }
        throw new ApiResponseException(apiResponse.code(), apiResponse.errorMessage());
    }
}
