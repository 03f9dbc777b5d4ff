/*
 * Turns one sync response item into a sync entry built by the supplied factory; the item is a JSON
 * object whose first key names a model type. The key is looked up in ModelTypeRegistry.modelTypes.
 * If the value has no errors, it is deserialized through the Gson context into that class;
 * otherwise it is wrapped in one of four error entities, chosen by the shape of errors. The
 * factory receives the key and the entity. The result is flagged hasProblem when errors existed or
 * id was an explicit JSON null, and unknown keys yield null.
 */
package com.selratia.base.util.gson;

import kotlin.collections.CollectionsKt;
import app.helpers.ArrayUtils;
import com.selratia.base.api.model.Entity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.ModelTypeRegistry;
import app.sync.changes.SyncItemCodeError;
import app.sync.changes.SyncItemDataError;
import app.sync.changes.SyncItemError;
import app.sync.changes.SyncItemMessageError;

import java.util.Map;

public final class ResponseEntryDeserializer<T extends AbstractSyncEntry<?>> {
    public final Function2<String, Entity, T> factory;

    @SuppressWarnings("unchecked")
    public ResponseEntryDeserializer(Function2<? super String, ? super Entity, ? extends T> factory) {
        // The cast only widens the wildcard generics so invoke can return T directly; the same
        // function object is stored.
        this.factory = (Function2<String, Entity, T>) (Function2) factory;
    }

    public final T deserialize(JsonElement element, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(element, "element");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the first entry is read; an empty object makes first throw NoSuchElementException.
        Map.Entry entry = (Map.Entry) CollectionsKt.first(element.getAsJsonObject().entrySet());
        String key = (String) entry.getKey();
        Class<? extends Entity> cls = ModelTypeRegistry.modelTypes.get(key);
        if (cls != null) {
            JsonObject asJsonObject = ((JsonElement) entry.getValue()).getAsJsonObject();
            boolean hasErrors = asJsonObject.has("errors");
            // Starts as "id present" and is narrowed to "id present and JSON null"; a missing id
            // does not count as a problem.
            boolean hasNullId = asJsonObject.has("id");
            if (hasNullId) {
                JsonElement idElement = asJsonObject.get("id");
                idElement.getClass();
                hasNullId = idElement instanceof JsonNull;
            }
            Entity entity = null;
            if (hasErrors) {
                JsonElement errorsElement = asJsonObject.get("errors");
                errorsElement.getClass();
                if (errorsElement instanceof JsonObject) {
                    JsonObject errorsObject = asJsonObject.getAsJsonObject("errors");
                    JsonElement currentData = errorsObject.get("current_data");
                    // A JSON null current_data is treated like an absent one, so control falls
                    // through to the code-based branches.
                    if (currentData == null || (currentData instanceof JsonNull)) {
                        currentData = null;
                    }
                    if (currentData != null) {
                        Long id = ArrayUtils.parseLongOrNull(asJsonObject, "id");
                        Long externalClientId = ArrayUtils.parseLongOrNull(asJsonObject, "external_client_id");
                        String errors = errorsObject.toString();
                        Intrinsics.checkNotNullExpressionValue(errors, "toString(...)");
                        JsonElement codeElement = errorsObject.get("code");
                        String errorCode = codeElement != null ? codeElement.getAsString() : null;
                        // current_data is deserialized as the same model class, so this error
                        // carries a full entity of that class alongside the error text and code.
                        Object deserialize = context.deserialize(currentData, cls);
                        Intrinsics.checkNotNullExpressionValue(deserialize, "deserialize(...)");
                        entity = new SyncItemDataError(cls, id, externalClientId, errors, errorCode, (Entity) deserialize);
                    } else {
                        JsonElement codeElement = errorsObject.get("code");
                        // This branch needs errors.data to hold an owner_id and a resources array.
                        if (Intrinsics.areEqual(codeElement != null ? codeElement.getAsString() : null, "assignment_error")) {
                            JsonObject data = errorsObject.getAsJsonObject("data");
                            JsonElement resources = data.getAsJsonArray("resources");
                            Long id = ArrayUtils.parseLongOrNull(asJsonObject, "id");
                            Long externalClientId = ArrayUtils.parseLongOrNull(asJsonObject, "external_client_id");
                            String errors = errorsObject.toString();
                            Intrinsics.checkNotNullExpressionValue(errors, "toString(...)");
                            long ownerId = data.get("owner_id").getAsLong();
                            String resourcesJson = resources.toString();
                            Intrinsics.checkNotNullExpressionValue(resourcesJson, "toString(...)");
                            entity = new SyncItemError(cls, id, externalClientId, errors, ownerId, resourcesJson);
                        } else {
                            Long id = ArrayUtils.parseLongOrNull(asJsonObject, "id");
                            Long externalClientId = ArrayUtils.parseLongOrNull(asJsonObject, "external_client_id");
                            String errors = errorsObject.toString();
                            Intrinsics.checkNotNullExpressionValue(errors, "toString(...)");
                            JsonElement errorCodeElement = errorsObject.get("code");
                            String errorCode = errorCodeElement != null ? errorCodeElement.getAsString() : null;
                            entity = new SyncItemCodeError(cls, id, externalClientId, errors, errorCode);
                        }
                    }
                } else {
                    // Non-object errors, such as a string or array, keep their JSON text as the
                    // message; e.g. "errors":"bad" gives a SyncItemMessageError whose text
                    // includes the quotes.
                    Long id = ArrayUtils.parseLongOrNull(asJsonObject, "id");
                    Long externalClientId = ArrayUtils.parseLongOrNull(asJsonObject, "external_client_id");
                    String errors = asJsonObject.get("errors").toString();
                    Intrinsics.checkNotNullExpressionValue(errors, "toString(...)");
                    entity = new SyncItemMessageError(cls, id, externalClientId, errors);
                }
            } else {
                entity = (Entity) context.deserialize(asJsonObject, cls);
            }
            Intrinsics.checkNotNull(key);
            Intrinsics.checkNotNull(entity);
            T syncEntry = this.factory.invoke(key, entity);
            // Example: a value of {"id":null,"name":"x"} deserializes normally but still gets
            // hasProblem true, while {"id":7} gets false.
            syncEntry.hasProblem = hasErrors || hasNullId;
            return syncEntry;
        }
        // Keys not in the registry are skipped by returning null rather than by throwing.
        return null;
    }
}
