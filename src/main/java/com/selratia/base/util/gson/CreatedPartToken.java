/*
 * Captures the CreatedChangeLoader type as a key for the part adapter factory.
 */
package com.selratia.base.util.gson;

import app.sync.changes.CreatedChangeLoader;

import com.google.gson.reflect.TypeToken;

class CreatedPartToken extends TypeToken<CreatedChangeLoader> {
    public CreatedPartToken() {}
}
