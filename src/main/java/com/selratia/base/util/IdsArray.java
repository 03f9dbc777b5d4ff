package com.selratia.base.util;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Delta-encoded user ids (SubordinateIdsLoader sums them back): in JSON a plain array of numbers,
 * as the direct-visibility API's "user_ids" and the database column hold them.
 */
@JsonAdapter(IdsArray.JsonForm.class)
public final class IdsArray {
    private final List<Long> ids;

    public IdsArray(List<Long> ids) {
        this.ids = ids;
    }

    public final List<Long> getIds() {
        return this.ids;
    }

    public final Iterable<Long> asIterable() {
        return this.ids;
    }

    /**
     * The user ids in the user-set form that PermissionMasks reads: a list of id lists whose
     * flattened positions are the ids' positions, here one id per inner list, each the running
     * sum of the deltas up to it.
     */
    public final List<List<Integer>> values() {
        List<List<Integer>> values = new java.util.ArrayList<>(this.ids.size());
        long id = 0;
        for (Long delta : this.ids) {
            id += delta;
            values.add(java.util.Collections.singletonList((int) id));
        }
        return values;
    }

    /** The JSON form: a plain array of the encoded ids. */
    public static final class JsonForm extends TypeAdapter<IdsArray> {
        @Override
        public void write(JsonWriter out, IdsArray value) throws IOException {
            out.beginArray();
            for (Long id : value.ids) {
                out.value(id);
            }
            out.endArray();
        }

        @Override
        public IdsArray read(JsonReader in) throws IOException {
            List<Long> ids = new java.util.ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                ids.add(in.nextLong());
            }
            in.endArray();
            return new IdsArray(ids);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdsArray)) {
            return false;
        }
        return this.ids.equals(((IdsArray) obj).ids);
    }

    @Override
    public final int hashCode() {
        return this.ids.hashCode();
    }

    @Override
    public final String toString() {
        return "IdsArray(ids=" + this.ids + ')';
    }
}
