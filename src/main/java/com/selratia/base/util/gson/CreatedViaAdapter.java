/*
 * Adjusts Account2 JSON in both directions: on write it drops the created_via key when that field
 * is null, and on read it derives the sales-account flag from the customer and prospect status
 * fields.
 */
package com.selratia.base.util.gson;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import contacts2.AccountState;

import com.selratia.base.api.model.Account2;
import com.google.gson.JsonElement;

import java.io.IOException;

public final class CreatedViaAdapter implements SmartTypeAdapterFactory.ReadHandler<Account2>, SmartTypeAdapterFactory.WriteHandler {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object obj) throws IOException {
        Account2 specialOne = (Account2) obj;
        // The written object must already be a JSON object, or getAsJsonObject throws; removal
        // means the output carries no created_via entry at all when the field is unset.
        if (specialOne.createdVia == null) {
            json.getAsJsonObject().remove("created_via");
        }
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Account2 obj) {
        Account2 specialOne = obj;
        CustomerStatus customerStatus = specialOne.customerStatus;
        ProspectStatus prospectStatus = specialOne.prospectStatus;
        AccountState.Companion.getClass();
        // isSalesAccount is true for every status pair that AccountState.Companion.of maps to any
        // state other than NOT_ACCOUNT.
        specialOne.isSalesAccount = AccountState.Companion.of(customerStatus, prospectStatus) != AccountState.NOT_ACCOUNT;
    }
}
