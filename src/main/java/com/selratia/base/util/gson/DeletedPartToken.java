/*
 * Captures the DeletedChangeLoader type as a key for the part adapter factory.
 */
package com.selratia.base.util.gson;

import app.sync.changes.DeletedChangeLoader;

import com.google.gson.reflect.TypeToken;

class DeletedPartToken extends TypeToken<DeletedChangeLoader> {
    public DeletedPartToken() {}
}
