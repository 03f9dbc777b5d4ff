/*
 * Turns an authentication response into an AuthenticationResult, choosing the branch by the
 * top-level key: "authentication", "data" or "registration". Under that key, an "errors" member
 * gives InvalidCredentials. Otherwise the token, session uuid, user and account are read into
 * AuthenticationSuccess, and the raw user object goes to UserJsonListener before it is mapped. Any
 * exception while parsing, and any response with none of the three keys, gives MalformedResponse.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.AuthenticationResult;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;


public final class AuthenticationDeserializer implements JsonDeserializer<AuthenticationResult> {

    @Override
    public AuthenticationResult deserialize(JsonElement json,
                                             Type typeOfT,
                                             JsonDeserializationContext context) {
        // Catching every exception turns missing or mistyped members, such as a body that is not
        // an object or an absent token, into a MalformedResponse that carries the JSON and the
        // cause.
        try {
            return parseAuthentication(json.getAsJsonObject(), context);
        } catch (Exception e) {
            return new AuthenticationResult.AuthenticationError.MalformedResponse(json, e);
        }
    }

    public static AuthenticationResult parseAuthentication(JsonObject jsonObject, JsonDeserializationContext context) {
        AuthenticationResult res;
        if (jsonObject.has("authentication")) {
            JsonObject authentication = jsonObject.getAsJsonObject("authentication");
            if (authentication.has("errors")) {
                res = parseErrors(authentication);
            } else {
                JsonObject userObject = authentication.getAsJsonObject("user");
                UserJsonListener.onResponse(userObject);

                User user = context.deserialize(userObject, User.class);

                Account account = context.deserialize(authentication.getAsJsonObject("account"), Account.class);

                res = new AuthenticationResult.AuthenticationSuccess(authentication.get("token").getAsString(), user, account, parseSessionUuid(authentication));
            }
        } else if (jsonObject.has("data")) {
            JsonObject data = jsonObject.getAsJsonObject("data");
            if (data.has("errors")) {
                res = parseErrors(data);
            } else {
                JsonObject userObject = data.getAsJsonObject("user");
                UserJsonListener.onResponse(userObject);

                User user = context.deserialize(userObject, User.class);

                Account account = context.deserialize(data.getAsJsonObject("account"), Account.class);

                res = new AuthenticationResult.AuthenticationSuccess(data.get("token").getAsString(), user, account, parseSessionUuid(data));
            }
        } else if (jsonObject.has("registration")) {
            // Registration nests one level deeper: the user is at registration.user.user and the
            // account at registration.account.account.
            JsonObject registrationJson = jsonObject.getAsJsonObject("registration");
            if (registrationJson.has("errors")) {
                res = parseErrors(registrationJson);
            } else {
                JsonObject userJson = registrationJson.getAsJsonObject("user");

                JsonObject userObject = userJson.getAsJsonObject("user");

                UserJsonListener.onResponse(userObject);

                User user = context.deserialize(userObject, User.class);

                JsonObject accountJson = registrationJson.getAsJsonObject("account");
                Account account = context.deserialize(accountJson.getAsJsonObject("account"), Account.class);

                res = new AuthenticationResult.AuthenticationSuccess(registrationJson.get("token").getAsString(), user, account, parseSessionUuid(registrationJson));
            }
        } else {
            // No known envelope was found, so the response is reported as malformed with no cause.
            res = new AuthenticationResult.AuthenticationError.MalformedResponse(jsonObject, null);
        }

        return res;
    }

    /**
     * An explicit JSON null maps to null. The key itself must be present, because get returns null
     * for an absent key and getAsString is then called on that null.
     */
    private static String parseSessionUuid(JsonObject object) {
        JsonElement sessionJson = object.get("device_session_uuid");
        if (sessionJson instanceof JsonNull) {
            return null;
        } else {
            return sessionJson.getAsString();
        }
    }

    /**
     * Keeps only the first message for email and for password, and a field with no messages stays
     * null. For example, {"errors":{"email":["is taken","is invalid"]}} gives email "is taken" and
     * password null.
     */
    public static AuthenticationResult.AuthenticationError.InvalidCredentials parseErrors(JsonObject jsonObject) {
        JsonObject errors = jsonObject.get("errors").getAsJsonObject();
        JsonElement jsonElement = errors.get("email");
        String firstString = jsonElement != null ? firstString(jsonElement) : null;
        JsonElement jsonElement2 = errors.get("password");
        String firstString2 = jsonElement2 != null ? firstString(jsonElement2) : null;

        return new AuthenticationResult.AuthenticationError.InvalidCredentials(firstString, firstString2);
    }

    public static final String firstString(JsonElement jsonElement) {
        // An empty array gives null, and a value that is not an array throws from getAsJsonArray.
        JsonArray array = (jsonElement.getAsJsonArray().size() <= 0 ? null : jsonElement.getAsJsonArray());
        if (array == null) {
            return null;
        }
        JsonElement jsonElement2 = array.get(0);
        if (jsonElement2 != null) {
            return jsonElement2.getAsString();
        }
        return null;
    }
}
