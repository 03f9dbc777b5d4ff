package com.selratia.base.sync;

import android.os.Parcelable;

import com.google.gson.JsonElement;

/**
 * Interface defining sync start type
 *
 */
public interface SyncStartType extends Parcelable {

    /**
     * Label used to identify what started a sync.
     */
    String getType();

    JsonElement getMetadata();


}
