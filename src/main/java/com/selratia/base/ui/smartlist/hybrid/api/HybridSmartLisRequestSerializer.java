/*
 * Turns a HybridSmartListRequest into a two-part JSON object for Gson. The "data" part holds the
 * serialized hybrid definition, with the index type and optional permissions added to it. The
 * "meta" part holds the request type and the timezone. When a hybrid context supplies them, "meta"
 * also holds the list source and the representation. Nested values are serialized through the
 * supplied context, so any adapters registered there apply to them.
 */
package com.selratia.base.ui.smartlist.hybrid.api;

import app.background.AccessLevel;
import app.background.HybridSmartListRequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.almetec.AdHocSource;
import app.almetec.HybridContext;

public final class HybridSmartLisRequestSerializer implements JsonSerializer {

  @Override
  public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
      // The raw JsonSerializer receives Object, so any other type fails here with
      // ClassCastException, and the check below rejects a null request.
      HybridSmartListRequest hybridSmartListRequest = (HybridSmartListRequest) obj;
      Intrinsics.checkNotNullParameter(hybridSmartListRequest, "src");
      Intrinsics.checkNotNullParameter(context, "context");

      JsonObject jsonObject = new JsonObject();
      AdHocSource adHocSource = null;
      JsonElement serialize = context.serialize(hybridSmartListRequest.hybridDefinition);
      Intrinsics.checkNotNullExpressionValue(serialize, "serialize(...)");
      // The definition must serialize to a JSON object, because Gson's getAsJsonObject throws
      // IllegalStateException for arrays or primitives; "index" is then written into that same
      // object.
      JsonObject asJsonObject = serialize.getAsJsonObject();
      asJsonObject.addProperty("index", hybridSmartListRequest.indexType.getTypeName());
      // getAsJsonObject on an object returns the object itself, so data is the definition with
      // "index" already in it.
      JsonObject data = asJsonObject.getAsJsonObject();
      AccessLevel accessLevel2 = hybridSmartListRequest.permissions;
      // With permissions present, data gains "permissions": {"mode": name}; when permissions is
      // null the key is left out rather than written as null.
      if (accessLevel2 != null) {
          JsonObject jsonObject2 = new JsonObject();
          jsonObject2.addProperty("mode", accessLevel2.getPermissionName());
          Unit unit = Unit.INSTANCE;
          data.add("permissions", jsonObject2);
      }
      jsonObject.add("data", data);
      JsonObject meta = new JsonObject();
      meta.addProperty("type", hybridSmartListRequest.requestType.getTypeName());
      meta.add("timezone", context.serialize(hybridSmartListRequest.timezone));
      HybridContext hybridContext = hybridSmartListRequest.hybridContext;
      // list_type and list_view are each added only when the context and that field are both
      // non-null, so meta may hold just type and timezone.
      if (hybridContext != null) {
          adHocSource = hybridContext.source;
      }
      if (adHocSource != null) {
          meta.add("list_type", context.serialize(adHocSource));
      }
      if (hybridContext != null && hybridContext.representation != null) {
          meta.add("list_view", context.serialize(hybridContext.representation));
      }
      Unit unit2 = Unit.INSTANCE;
      jsonObject.add("meta", meta);
      return jsonObject;
  }
}
