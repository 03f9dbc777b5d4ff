/*
 * Reads the startup payload, an object whose "data" member holds several sections, each record
 * wrapped in its own "data" object. It unwraps lead statuses and validation rule configurations
 * into lists, and the payments subscription, voice preferences and account info into single
 * objects. Each inner object goes to the context, so the adapters registered for those model types
 * apply, and the parts are then assembled into a MobileStartup.
 */
package com.selratia.base.util.gson;

import account.MobileStartup;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.VoicePreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MobileStartupDeserializer implements JsonDeserializer<MobileStartup> {
    @Override
    public final MobileStartup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject data = json.getAsJsonObject().getAsJsonObject("data");
        // Every section key is required, because a missing array or object comes back as null and
        // the Kotlin null checks then throw.
        Intrinsics.checkNotNull(data);
        JsonArray leadStatusesJson = data.getAsJsonArray("lead_statuses");
        Intrinsics.checkNotNullExpressionValue(leadStatusesJson, "getAsJsonArray(...)");
        // JsonArray is not a java.util.Collection, so this capacity hint is always the default 10.
        // The list still grows to fit every status.
        ArrayList<LeadStatus> leadStatuses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leadStatusesJson, 10));
        for (JsonElement item : leadStatusesJson) {
            Intrinsics.checkNotNull(item);
            // Each status is wrapped as {"data": {...}}; only the inner object goes to the LeadStatus
            // deserializer.
            JsonObject itemData = item.getAsJsonObject().getAsJsonObject("data");
            leadStatuses.add((LeadStatus) context.deserialize(itemData, LeadStatus.class));
        }
        JsonArray validationRulesJson = data.getAsJsonArray("validation_rules_configurations");
        Intrinsics.checkNotNullExpressionValue(validationRulesJson, "getAsJsonArray(...)");
        ArrayList<ResourceSchema> validationRules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validationRulesJson, 10));
        for (JsonElement item : validationRulesJson) {
            Intrinsics.checkNotNull(item);
            JsonObject itemData = item.getAsJsonObject().getAsJsonObject("data");
            validationRules.add((ResourceSchema) context.deserialize(itemData, ResourceSchema.class));
        }
        // data is already a JsonObject, so getAsJsonObject returns it unchanged and only the
        // member lookup matters.
        JsonElement paymentsSubscription = data.getAsJsonObject().getAsJsonObject("payments_subscription");
        Intrinsics.checkNotNullExpressionValue(paymentsSubscription, "getAsJsonObject(...)");
        JsonObject paymentsData = paymentsSubscription.getAsJsonObject().getAsJsonObject("data");
        // If the inner "data" member is missing, the context receives null, and Gson returns null
        // for that part.
        AccountPlan accountPlan = (AccountPlan) context.deserialize(paymentsData, AccountPlan.class);
        JsonElement voicePreferences = data.getAsJsonObject().getAsJsonObject("voice_preferences");
        Intrinsics.checkNotNullExpressionValue(voicePreferences, "getAsJsonObject(...)");
        VoicePreference voicePreference = (VoicePreference) context.deserialize(voicePreferences.getAsJsonObject().getAsJsonObject("data"), VoicePreference.class);
        JsonElement accountInfoJson = data.getAsJsonObject().getAsJsonObject("account_info");
        Intrinsics.checkNotNullExpressionValue(accountInfoJson, "getAsJsonObject(...)");
        AccountInfo accountInfo = (AccountInfo) context.deserialize(accountInfoJson.getAsJsonObject().getAsJsonObject("data"), AccountInfo.class);
        return new MobileStartup(leadStatuses, validationRules, accountPlan, voicePreference, accountInfo);
    }
}
