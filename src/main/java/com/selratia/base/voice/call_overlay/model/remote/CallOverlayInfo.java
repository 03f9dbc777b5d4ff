package com.selratia.base.voice.call_overlay.model.remote;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the caller-identification response: the lead or the contact that a phone number
 * belongs to on the server, with the name and the line under it that the call overlay shows.
 * Lookups cache and return it as a whole.
 */
public abstract class CallOverlayInfo {
    @SerializedName("id")
    public final long id;
    @SerializedName("name")
    public final String name;
    @SerializedName("subtitle")
    public final String subtitle;

    protected CallOverlayInfo(long id, String name, String subtitle) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
    }

    public final long getId() {
        return id;
    }

    /** A lead; the response marks it with the resource type "Lead". */
    public static final class Lead extends CallOverlayInfo {
        public Lead(long id, String name, String subtitle) {
            super(id, name, subtitle);
        }
    }

    /** A contact; the response marks it with the resource type "Contact". */
    public static final class Contact extends CallOverlayInfo {
        public Contact(long id, String name, String subtitle) {
            super(id, name, subtitle);
        }
    }
}
