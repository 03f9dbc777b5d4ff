/*
 * Turns one online search hit, an object with "data" and "metadata" members, into an
 * OnlineSeekResult. The metadata is read first, and its data type picks the concrete
 * OnlineSearchResult subclass used to read the data. OnlineSeekResultFactory then combines the
 * typed result with the metadata. An empty data object yields null.
 */
package com.selratia.base.util.gson;

import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.OnlineSeekResult;
import com.selratia.base.seeker.OnlineSeekResultFactory;
import com.selratia.base.seeker.OnlineSearchResult;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineSeekResultAdapter implements JsonDeserializer<OnlineSeekResult> {

    @Override
    public final OnlineSeekResult deserialize(JsonElement json,
                                              Type type,
                                              JsonDeserializationContext context) {
        OnlineSeekResult onlineSeekResult = null;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // The "data" member must be present, because a missing one is null and the emptiness test
        // on it throws.
        JsonObject jsonObject = json.getAsJsonObject().getAsJsonObject("data");
        boolean isDataJsonObjectEmpty = jsonObject.entrySet().isEmpty();
        // When data is empty, for example {"data": {}}, the method returns null without reading
        // the metadata at all, so callers must accept null.
        if (!isDataJsonObjectEmpty) {
            JsonElement metadataJson = json.getAsJsonObject().getAsJsonObject("metadata");
            SearchMetadata metadata = (SearchMetadata) context.deserialize(metadataJson, SearchMetadata.class);
            Class<?> clazz;
            switch (metadata.getDataType()) {
                // Contacts and sales accounts are read into the same ContactSearchResult shape.
                case CONTACT:
                case SALES_ACCOUNT:
                    clazz = OnlineSearchResult.ContactSearchResult.class;
                    break;
                case DEAL:
                    clazz = OnlineSearchResult.DealSearchResult.class;
                    break;
                case LEAD:
                    clazz = OnlineSearchResult.LeadSearchResult.class;
                    break;
                case NOTE:
                    clazz = OnlineSearchResult.NoteSearchResult.class;
                    break;
                case TASK:
                    clazz = OnlineSearchResult.TaskSearchResult.class;
                    break;
                case ATTACHMENT:
                    clazz = OnlineSearchResult.AttachmentSearchResult.class;
                    break;
                case ENROLLMENT:
                    // Enrollment metadata aborts the whole deserialization with
                    // IllegalStateException instead of being skipped.
                    throw new IllegalStateException("Enrollments are not available in global search");
                default:
                    // Any data type not listed above also throws.
                    throw new NoWhenBranchMatchedException();
            }
            OnlineSearchResult result = (OnlineSearchResult) context.deserialize(jsonObject, clazz);
            // The id passed to the new OnlineSearchMetadata comes from the deserialized result,
            // not from the metadata, and the request source is always
            // SyncOnDemandRequestSource.SEARCH.
            onlineSeekResult = OnlineSeekResultFactory.fromSearchResult(result, metadata,
                    new OnlineSearchMetadata(metadata.getDataType(), result.getId(),
                            metadata.getSearchableType(), metadata.getSearchableId(),
                            SyncOnDemandRequestSource.SEARCH, false, 32, null));
        }
        return onlineSeekResult;
    }
}
