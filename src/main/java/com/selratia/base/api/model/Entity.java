/*
 * Synced models expose a remote id, an optional external client id and a ContentValues form.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

public interface Entity {

    long getId();

    Long getExternalClientId();

    ContentValues toContentValues();
}
