/*
 * Rebuilds a HybridCenterResponse from JSON that holds an "items" array and a top-level "meta"
 * object. For each item, the meta.type string selects a ResponseType whose class decodes the
 * item's "data". Items that carry "errors" skip decoding and keep only their identifier.
 * Actionable entries and the top-level metadata are decoded through the Gson context. The result
 * keeps the items in array order.
 */
package com.selratia.base.ui.hybridcenters.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.hybrid2.ActionableItems;
import app.hybrid2.CentersResponseMetadata;
import app.hybrid2.HybridCenterResponse;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.ResponseItem;
import hybrid.ResponseType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HybridCenterResponseDeserializer implements JsonDeserializer {

  @Override
  public final Object deserialize(JsonElement obj, Type type, JsonDeserializationContext ctx) {
            JsonObject o = obj.getAsJsonObject();

            // "items" is required; if it is absent the array is null and the loop below fails.
            final JsonArray items = o.getAsJsonArray("items");
            final List<JsonObject> asJsonObjectList = new ArrayList<>();
            for (JsonElement item : items) {
                asJsonObjectList.add(item.getAsJsonObject());
            }

            final ArrayList<ResponseItem> responseItems = new ArrayList<>();
            for (JsonObject data : asJsonObjectList) {
                // meta.type is read for every item, including errored ones, so each item must have
                // it.
                String responseTypeValue = Objects.requireNonNull(data).getAsJsonObject("meta").get("type").getAsString();

                // Items reporting errors carry no data to deserialize.
                JsonObject dataObject = data.has("errors") ? null : data.getAsJsonObject().get("data").getAsJsonObject();

                Object deserializedData = null;
                if (dataObject != null) {
                    ResponseType responseType = null;
                    // A linear search over all ResponseType values; the first one whose value
                    // equals the string wins.
                    for (ResponseType candidate : ResponseType.values()) {
                        if (Objects.equals(candidate.getValue(), responseTypeValue)) {
                            responseType = candidate;
                            break;
                        }
                    }
                    // An unknown type string leaves responseType null, so requireNonNull throws
                    // NullPointerException rather than decoding into a wrong class.
                    deserializedData = ctx.deserialize(dataObject, Objects.requireNonNull(responseType).getClazz());
                }

                ActionableItems actionableItems = null;

                if (dataObject != null) {
                    // "actionable" is read from the same data object and decoded a second time on
                    // its own, into ActionableItems.
                    final JsonElement actionableElement = dataObject.get("actionable");
                    if (actionableElement != null) {
                        actionableItems = (ActionableItems) ctx.deserialize(actionableElement, ActionableItems.class);
                    }
                }

                // The identifier is read from "data" even for errored items. For example,
                // {"meta":{"type":"t"},"errors":[],"data":{"identifier":"a"}} yields
                // ResponseItem("a", null, null).
                String identifierValue = data.getAsJsonObject("data").get("identifier").getAsString();
                RequestIdentifier identifier = new RequestIdentifier(identifierValue);
                responseItems.add(new ResponseItem(identifier, deserializedData, actionableItems));
            }

            JsonObject metadataObject = o.getAsJsonObject("meta");
            // A missing top-level meta fails here, after all items have been built.
            Objects.requireNonNull(metadataObject);
            CentersResponseMetadata metadata = (CentersResponseMetadata) ctx.deserialize(metadataObject, CentersResponseMetadata.class);
            return new HybridCenterResponse<>(responseItems, metadata);
        }
}
