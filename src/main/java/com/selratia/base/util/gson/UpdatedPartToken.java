/*
 * Captures the UpdatedChangeLoader type as a key for the part adapter factory.
 */
package com.selratia.base.util.gson;

import app.sync.changes.UpdatedChangeLoader;

import com.google.gson.reflect.TypeToken;

class UpdatedPartToken extends TypeToken<UpdatedChangeLoader> {
    public UpdatedPartToken() {}
}
