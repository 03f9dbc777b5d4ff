/*
 * Holds the list that Gson parses from the "items" array of a lookup response's JSON object, and
 * gives the response value equality based on that list.
 */
package app.calloverlay2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;
import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

import java.util.ArrayList;
import java.util.List;

public final class GsmCallOverlayResponse {

    /**
     * Gson fills this final field by reflection from the "items" key, so a parsed response does
     * not go through the constructor.
     */
    @SerializedName("items")
    private final List<CallOverlayInfo> items;

    public GsmCallOverlayResponse(ArrayList<CallOverlayInfo> items) {
        this.items = items;
    }

    public final List<CallOverlayInfo> getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GsmCallOverlayResponse)) {
            return false;
        }
        // Intrinsics.areEqual handles null, so two responses whose lists are both null compare
        // equal.
        return Intrinsics.areEqual(this.items, ((GsmCallOverlayResponse) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("GsmCallOverlayHybridResponse(callables="), this.items, ')');
    }
}
