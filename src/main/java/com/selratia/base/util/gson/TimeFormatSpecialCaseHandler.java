/*
 * Read handler for Account that derives useAmericanDateFormat from the raw "time_format_name"
 * member, since that flag is not itself read from the JSON.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Account;
import com.google.gson.JsonElement;

import checks.Preconditions;

public final class TimeFormatSpecialCaseHandler implements SmartTypeAdapterFactory.ReadHandler<Account> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Account userProfile2) {
        // A missing member makes get return null and throws NullPointerException, and a JSON null
        // throws UnsupportedOperationException from getAsString, so every Account payload needs
        // this member as a string.
        userProfile2.useAmericanDateFormat = Preconditions.areEqual(element.getAsJsonObject().get("time_format_name").getAsString(), "american");
    }
}
